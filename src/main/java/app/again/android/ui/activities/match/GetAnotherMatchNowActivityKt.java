/*
 * Holds only one private string constant, DIALOG_MATCHES, and no methods.
 */
package app.again.android.ui.activities.match;

public final class GetAnotherMatchNowActivityKt {
    private static final String DIALOG_MATCHES = "DIALOG_MATCHES";

}
