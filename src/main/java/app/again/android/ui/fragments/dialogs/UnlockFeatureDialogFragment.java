/*
 * Shows a dialog that either invites the user to unlock a feature (pick tomorrow or get another
 * match) or congratulates them after an unlock, depending on which output the view model emits.
 * onCreateView attaches the view model. onViewCreated subscribes to its outputs through
 * observeForUI, scoped by AutoDispose, and only then calls couldInitViews. Each init method
 * rewrites the same shared layout (texts, Lottie animation, button background and click handler)
 * and schedules playback 400 ms later. Button clicks go back to the view model, whose navigation
 * outputs cancel the dialog and notify an optional Delegate.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.BlurFallingDialogFragment;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.misc.UnlockFeatureDialogViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;

import io.reactivex.functions.Consumer;

/**
 * The type parameter ties getViewModel to UnlockFeatureDialogViewModel, whose inputs and outputs
 * drive every state shown here.
 */
public final class UnlockFeatureDialogFragment extends BlurFallingDialogFragment<UnlockFeatureDialogViewModel> {

    /**
     * Optional listener set through setDelegate. Each subscriber null-checks it, so events are
     * dropped when none is set, but the show streams still cancel the dialog.
     */
    private Delegate mDelegate;
    /**
     * Feature codes that callers pass to newInstance, which stores them in the arguments. Only 0
     * and 1 are named here.
     */
    public final static int FEATURE_GET_ANOTHER_MATCH = 0;
    public final static int FEATURE_PICK_TOMORROW = 1;
    /**
     * Holds the factory method; the static newInstance on the outer class forwards to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is attached before the base class builds the view, using the shared
        // factory that receives the environment and scope.
        this.attachViewModel(UnlockFeatureDialogFragment$onCreateView$1.INSTANCE, savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base setup runs first. From here on getView returns the created hierarchy, which
        // every init method reads.
        super.onViewCreated(view, savedInstanceState);

        // Four view-setup streams follow, one per dialog state. The emitted value is ignored, and
        // each emission rewrites the layout for that state. AutoDispose ends each subscription
        // when the lifecycle scope ends.
        this.getViewModel().getOutputs().initPickTomorrowToUnlockViews()
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()))
                .subscribe(lockPickTomorrow -> UnlockFeatureDialogFragment.this.initPickTomorrowToUnlockViews());

        this.getViewModel().getOutputs().initPickTomorrowUnlockCongratzViews()
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()))
                .subscribe(unlockPickTomorrow -> UnlockFeatureDialogFragment.this.initPickTomorrowUnlockCongratzViews());

        this.getViewModel().getOutputs().initGetAnotherMatchToUnlockViews()
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()))
                .subscribe(lockFeatureGetAnotherMatch -> UnlockFeatureDialogFragment.this.initGetAnotherMatchToUnlockViews());

        this.getViewModel().getOutputs().initGetAnotherMatchUnlockCongratzViews()
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()))
                .subscribe(unlockFeatureGetAnotherMatch -> UnlockFeatureDialogFragment.this.initGetAnotherMatchUnlockCongratzViews());

        // The navigation streams call cancel in doOnNext before the subscriber runs, so the dialog
        // closes even when no delegate is set.
        this.getViewModel().getOutputs().showUserProfile()
                .compose(Transformers.observeForUI())
                .doOnNext((Consumer<Boolean>) open -> UnlockFeatureDialogFragment.this.cancel())
                .as(com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()))
                .subscribe(show -> {
                    // mDelegate is null when setDelegate was never called, and the event is then
                    // lost.
                    if(mDelegate != null){
                        UnlockFeatureDialogFragment.this.mDelegate.openProfileClicked();
                    }
                });

        // Same pattern as the profile stream: cancel first, then tell the delegate to open pick
        // tomorrow.
        this.getViewModel().getOutputs().showPickTomorrow()
                .compose(Transformers.observeForUI())
                .doOnNext((Consumer<Boolean>) open -> UnlockFeatureDialogFragment.this.cancel())
                .as(com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()))
                .subscribe(show -> {
                    if(mDelegate != null){
                        UnlockFeatureDialogFragment.this.mDelegate.openPickTomorrowClicked();
                    }
                });

        // Same pattern again: cancel first, then the delegate opens get another match.
        this.getViewModel().getOutputs().showGetAnotherMatch()
                .compose(Transformers.observeForUI())
                .doOnNext((Consumer<Boolean>) open -> UnlockFeatureDialogFragment.this.cancel())
                .as(com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()))
                .subscribe(show -> {
                    if(mDelegate != null){
                        UnlockFeatureDialogFragment.this.mDelegate.openGetAnotherMatchClicked();
                    }
                });

        // Unlike the show streams, this one does not cancel. It forwards the emitted boolean to
        // the delegate as aFeatureUnlocked.
        this.getViewModel().getOutputs().dialogDisappear()
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()))
                .subscribe(toMatch -> {
                    if(mDelegate != null){
                        UnlockFeatureDialogFragment.this.mDelegate.onDialogDisappear(toMatch);
                    }
                });

        // The view model is signalled only after every subscription exists, so outputs it emits in
        // response already have subscribers.
        this.getViewModel().getInputs().couldInitViews();
    }

    @Override
    public void onDialogDisappear() {
        // Relays the base class's disappear callback to the view model's inputs.
        this.getViewModel().getInputs().onDialogDisappear();
    }


    /**
     *  LOCK FEATURE PICK TOMORROW LOGIC VIEWS
     */

    /**
     * Initialize the pick tomorrow to unlock views
     */
    private void initPickTomorrowToUnlockViews(){
        ((LinearLayout) this.getView().findViewById(R.id.mContainerCongratzTextLinearLayout)).setVisibility(View.GONE);
        ((TextView)this.getView().findViewById(R.id.mUnlockFeatureTitleTextView)).setText(R.string.com_once_strings_pick_lock_title);

        // Set the animation of the lottie animation view
        LottieAnimationView unlockFeatureLottieAnimationView = this.getView().findViewById(R.id.mCongratzUnlockLottieAnimationView);
        // Only the composition is set here; playback waits for the delayed runnable.
        unlockFeatureLottieAnimationView.setAnimation(R.raw.animation_lock_feature_pick_tomorrow);

        // Wait until views appears for playing the animation
        final Handler handler = new Handler();
        // After 400 ms the runnable moves to the UI thread through the activity and plays this
        // view's animation. The delay lets the dialog appear first, and a detached fragment skips
        // playback.
        handler.postDelayed(new UnlockFeatureDialogFragment$initPickTomorrowToUnlockViews$1(this), 400);

        // Show the subtitle text view
        ((TextView)this.getView().findViewById(R.id.mUnlockFeatureDescriptionTextView)).setText(R.string.com_once_strings_pick_lock_subtitle);

        // Show the continue button
        ((OnceTextCenteredButton)this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setText(R.string.com_once_strings_pick_lock_button);
        // getContext is null once the fragment is detached. The background is then left unchanged,
        // while the text and click listener are still applied.
        if(this.getContext() != null){
            ((OnceTextCenteredButton) this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setBackground(androidx.core.content.ContextCompat.getDrawable(this.getContext(), R.drawable.selector_rounded_purple_gradient));
        }
        // Launch onClick event
        ((OnceTextCenteredButton) this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setOnClickListener(view -> UnlockFeatureDialogFragment.this.getViewModel().onClickUpdateProfileDescription());
    }

    /**
     * Initialize after a pick tomorrow unlock
     */
    private void initPickTomorrowUnlockCongratzViews(){
        ((LinearLayout) this.getView().findViewById(R.id.mContainerCongratzTextLinearLayout)).setVisibility(View.VISIBLE);
        ((TextView)this.getView().findViewById(R.id.mCongratzUnlockTitleTextView)).setText(R.string.com_once_strings_pick_unlock_title);
        ((TextView)this.getView().findViewById(R.id.mCongratzUnlockSubtitleTextView)).setText(R.string.com_once_strings_pick_unlock_subtitle1);
        // In the congratulation state the text container is shown and the lock title hidden, the
        // reverse of the lock state, because both states share one layout.
        this.getView().findViewById(R.id.mUnlockFeatureTitleTextView).setVisibility(View.GONE);

        // Set the animation of the lottie animation view
        LottieAnimationView unlockFeatureLottieAnimationView = this.getView().findViewById(R.id.mCongratzUnlockLottieAnimationView);
        // This swaps the lock composition for the unlock one on the same view that the lock state
        // used.
        unlockFeatureLottieAnimationView.setAnimation(R.raw.animation_unlock_feature_pick_tomorrow);

        // Wait until views appears for playing the animation
        final Handler handler = new Handler();
        // The 400 ms delay and the UI-thread step match the lock state; only the animation set
        // above differs.
        handler.postDelayed(new UnlockFeatureDialogFragment$initPickTomorrowUnlockCongratzViews$1(this), 400);

        // Show the subtitle text view
        ((TextView)this.getView().findViewById(R.id.mUnlockFeatureDescriptionTextView)).setText(R.string.com_once_strings_pick_unlock_subtitle2);

        // Show the continue button
        ((OnceTextCenteredButton)this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setText(R.string.com_once_strings_pick_unlock_button);
        // The purple gradient matches the pick-tomorrow lock state; the get-another-match states
        // use red.
        if(this.getContext() != null){
            ((OnceTextCenteredButton) this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setBackground(androidx.core.content.ContextCompat.getDrawable(this.getContext(), R.drawable.selector_rounded_purple_gradient));
        }
        // Launch onClick event
        ((OnceTextCenteredButton) this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setOnClickListener(view -> UnlockFeatureDialogFragment.this.getViewModel().getInputs().onClickOkPickTomorrowUnlock());
    }

    /**
     *  LOCK FEATURE GET ANOTHER MATCH LOGIC VIEWS
     */

    /**
     * Initialize the get another match to unlock views
     */
    private void initGetAnotherMatchToUnlockViews(){
        ((LinearLayout) this.getView().findViewById(R.id.mContainerCongratzTextLinearLayout)).setVisibility(View.GONE);
        ((TextView)this.getView().findViewById(R.id.mUnlockFeatureTitleTextView)).setText(R.string.com_once_strings_another_lock_title);

        // Set the animation of the lottie animation view
        LottieAnimationView unlockFeatureLottieAnimationView = this.getView().findViewById(R.id.mCongratzUnlockLottieAnimationView);
        // The get-another-match lock state loads its own composition into the shared Lottie view.
        unlockFeatureLottieAnimationView.setAnimation(R.raw.animation_lock_feature_get_another_match);

        // Wait until views appears for playing the animation
        final Handler handler = new Handler();
        // Playback is posted 400 ms later through the activity, and it is skipped if the fragment
        // has detached by then.
        handler.postDelayed(new UnlockFeatureDialogFragment$initGetAnotherMatchToUnlockViews$1(this), 400);

        // Show the subtitle text view
        ((TextView)this.getView().findViewById(R.id.mUnlockFeatureDescriptionTextView)).setText(R.string.com_once_strings_another_lock_subtitle);

        // Show the continue button
        ((OnceTextCenteredButton)this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setText(R.string.com_once_strings_another_lock_button);
        // Red gradient for the get-another-match states, with a null check on the context as in
        // the other states.
        if(this.getContext() != null){
            ((OnceTextCenteredButton) this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setBackground(androidx.core.content.ContextCompat.getDrawable(this.getContext(), R.drawable.selector_rounded_red_gradient));
        }
        // Launch onClick event
        ((OnceTextCenteredButton) this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setOnClickListener(view -> UnlockFeatureDialogFragment.this.getViewModel().onClickUpdateProfileDetails());
    }

    /**
     * Initialize after a get another match unlock
     */
    private void initGetAnotherMatchUnlockCongratzViews(){
        ((LinearLayout) this.getView().findViewById(R.id.mContainerCongratzTextLinearLayout)).setVisibility(View.VISIBLE);
        ((TextView)this.getView().findViewById(R.id.mCongratzUnlockTitleTextView)).setText(R.string.com_once_strings_another_unlock_title);
        ((TextView)this.getView().findViewById(R.id.mCongratzUnlockSubtitleTextView)).setText(R.string.com_once_strings_another_unlock_subtitle1);
        // The lock title is hidden and the congratulation container shown instead, mirroring the
        // pick-tomorrow unlock state.
        this.getView().findViewById(R.id.mUnlockFeatureTitleTextView).setVisibility(View.GONE);

        // Set the animation of the lottie animation view
        LottieAnimationView unlockFeatureLottieAnimationView = this.getView().findViewById(R.id.mCongratzUnlockLottieAnimationView);
        // The unlock composition replaces whatever the shared view held before.
        unlockFeatureLottieAnimationView.setAnimation(R.raw.animation_unlock_feature_get_another_match);

        // Wait until views appears for playing the animation
        final Handler handler = new Handler();
        // The same 400 ms delayed playback as the other three states.
        handler.postDelayed(new UnlockFeatureDialogFragment$initGetAnotherMatchUnlockCongratzViews$1(this), 400);

        // Show the subtitle text view
        ((TextView)this.getView().findViewById(R.id.mUnlockFeatureDescriptionTextView)).setText(R.string.com_once_strings_another_unlock_subtitle2);

        // Show the continue button
        ((OnceTextCenteredButton)this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setText(R.string.com_once_strings_another_unlock_button);
        // The red background is skipped when the fragment has no context, as in the lock state.
        if(this.getContext() != null){
            ((OnceTextCenteredButton) this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setBackground(androidx.core.content.ContextCompat.getDrawable(this.getContext(), R.drawable.selector_rounded_red_gradient));
        }
        // Launch onClick event
        ((OnceTextCenteredButton) this.getView().findViewById(R.id.mUnlockFeatureOnceTextCenteredButton)).setOnClickListener(view -> UnlockFeatureDialogFragment.this.getViewModel().getInputs().onClickOkGetAnotherMatchUnlock());
    }

    /**
     * Delegate interface
     */
    public interface Delegate {

        /**
         * Open profile action clicked
         */
        void openProfileClicked();

        /**
         * Open pick tomorrow action clicked
         */
        void openPickTomorrowClicked();

        /**
         * Open get another match action clicked
         */
        void openGetAnotherMatchClicked();

        /**
         * Dialog disappear
         */
        void onDialogDisappear(boolean aFeatureUnlocked);
    }

    /**
     * Setter
     * @param delegate The delegate
     */
    public void setDelegate(Delegate delegate){
        // Replaces any earlier delegate. Passing null silences all four delegate callbacks.
        this.mDelegate = delegate;
    }

    /**
     * @return The layout resource id view to inflate on the {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} method
     */
    @Override
    public int layoutResourceToInflate() {
        // The layout shared by all four states. Every init method looks up its views by id inside
        // it.
        return R.layout.dialog_unlock_feature;
    }

    /**
     * Static shortcut that forwards to Companion.newInstance with the same feature code.
     */
    public static UnlockFeatureDialogFragment newInstance(int lockFeaturesGetAnotherMatchPickTomorrow) {
        return Companion.newInstance(lockFeaturesGetAnotherMatchPickTomorrow);
    }

    public static final class Companion {

        /**
         * The constructor is private, so the Companion field holds the only instance.
         */
        private Companion() {}

        /**
         * Create a new dialog
         * @param lockFeaturesGetAnotherMatchPickTomorrow FEATURE_GET_ANOTHER_MATCH = 0, FEATURE_PICK_TOMORROW = 1
         * @return The {@link UnlockFeatureDialogFragment}
         */
        public UnlockFeatureDialogFragment newInstance(int lockFeaturesGetAnotherMatchPickTomorrow){
            // Each call returns a new fragment that has no delegate yet; callers set one with
            // setDelegate.
            UnlockFeatureDialogFragment dialogFragment = new UnlockFeatureDialogFragment();
            Bundle extras = new Bundle();
            // The code is stored under KEY_EXTRAS without any check, so any int is accepted, for
            // example 1 for FEATURE_PICK_TOMORROW.
            extras.putInt("KEY_EXTRAS", lockFeaturesGetAnotherMatchPickTomorrow);
            // Values passed through setArguments survive recreation of the fragment by the system,
            // unlike constructor parameters.
            dialogFragment.setArguments(extras);

            return dialogFragment;
        }
    }

}
