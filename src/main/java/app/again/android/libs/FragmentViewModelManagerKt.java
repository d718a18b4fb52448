package app.again.android.libs;

public final class FragmentViewModelManagerKt {
    /**
     * Both keys are private, so only this class can read them.
     */
    private static final String VIEW_MODEL_ID_KEY = "fragment_view_model_id";
    private static final String VIEW_MODEL_STATE_KEY = "fragment_view_model_state";

    /**
     * Package-private access to the keys, for the manager object of the same name.
     */
    static String viewModelIdKey() {
        return VIEW_MODEL_ID_KEY;
    }

    static String viewModelStateKey() {
        return VIEW_MODEL_STATE_KEY;
    }
}
