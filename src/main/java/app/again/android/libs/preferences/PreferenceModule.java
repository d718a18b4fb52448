/*
 * Declares an empty final class with no fields, methods or provider bindings.
 */
package app.again.android.libs.preferences;

public final class PreferenceModule {}
