package app.again.android.libs;

public final class ActivityViewModelManagerKt {
    /**
     * Bundle keys for saving view model state and its id.
     */
    private final static String VIEW_MODEL_STATE_KEY = "view_model_state";
    private final static String VIEW_MODEL_ID_KEY = "view_model_id";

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
