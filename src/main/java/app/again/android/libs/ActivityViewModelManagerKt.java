package app.again.android.libs;

public final class ActivityViewModelManagerKt {
    /**
     * Bundle keys for saving view model state and its id.
     */
    private final static String VIEW_MODEL_STATE_KEY = "view_model_state";
    private final static String VIEW_MODEL_ID_KEY = "view_model_id";
}
