package app.again.android.libs.calltoactions

/**
 * Both fields default to zero, so a fresh state means never shown.
 */
data class CallToActionState(
  val dateInMillis: Long = 0,
  val displayCount: Int = 0
)
