package app.again.android.libs.calltoactions

/**
 * Both fields default to zero, so a fresh state means never shown.
 */
data class CallToActionState(
  val dateInMillis: Long = 0,
  val displayCount: Int = 0
) {

  /**
   * Kotlin's default-argument constructor in the form that EventStore calls, as javac
   * can't see Kotlin's own (it is synthetic): each bit set in mask, bit 0 for the first
   * parameter, gives that parameter its default instead of the value passed.
   */
  constructor(dateInMillis: Long, displayCount: Int, mask: Int, marker: Nothing?) : this(
    if (mask and 1 != 0) 0 else dateInMillis,
    if (mask and 2 != 0) 0 else displayCount
  )
}
