package app.again.android.libs;

public final class FragmentViewModelManagerKt {
    /**
     * Both keys are private, so only this class can read them.
     */
    private static final String VIEW_MODEL_ID_KEY = "fragment_view_model_id";
    private static final String VIEW_MODEL_STATE_KEY = "fragment_view_model_state";
}
