/*
 * Declares only private copies of the two rate dialog fragment tags.
 */
package app.again.android.libs.ui;

public final class RateOurAppDialogKt {
  private static final String RATE_THE_APP_DIALOG_STARS = "RATE_THE_APP_DIALOG_STARS";
  private static final String RATE_THE_APP_DIALOG_ROCKET = "RATE_THE_APP_DIALOG_ROCKET";
}
