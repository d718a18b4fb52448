/*
 * Declares only a private copy of the loading dialog's fragment tag.
 */
package app.again.android.libs.ui;

public final class LoadingDialogKt {
  private static final String LOADING_DIALOG_TAG = "LOADING_DIALOG_TAG";
}
