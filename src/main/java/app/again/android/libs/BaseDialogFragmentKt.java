/*
 * Holds a single private string constant, the key "viewModel", and no methods.
 */
package app.again.android.libs;

public final class BaseDialogFragmentKt {
    private final static String VIEW_MODEL_KEY = "viewModel";
}
