/*
 * Mutable holder for warning dialog values; the text fields start null until set.
 */
package app.again.android.models.settings

data class WarningDialogParams(
    var title: String? = null,
    var reason: String? = null,
    var buttonText: String? = null,
    var isAWoman: Boolean = false
)
