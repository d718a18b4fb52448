/*
 * Holds no state itself; each subclass supplies isEnable, often with a default.
 */
package app.again.android.models.appconfig.features

/**
 * Base of every feature flag of the app config: each feature says whether it is on, and adds its
 * own settings.
 */
abstract class Feature {
    abstract val isEnable: Boolean
}
