/*
 * Runs the signup match step: when the view is created it asks the view model to create the user,
 * then acts on view-model outputs. Those outputs fade the intro text out, swap in the match title
 * and text, fade it back, slide it up, play a countdown video and show the fetched matches in a
 * dialog. Each animation or playback reports its end through a view-model input, so the view model
 * decides what comes next and the fragment only runs the visuals. Help dialogs pass a confirmed
 * like or pass to the match dialog, and the delegate clears background activity or advances the
 * step. A failed user creation shows a snackbar with a retry action.
 */
package app.again.android.ui.fragments.signup;

import android.animation.Animator;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import app.again.android.R;
import app.again.android.libs.BaseFragment;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.models.match.Match;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.fragments.dialogs.MatchDialogFragment;
import app.again.android.ui.fragments.dialogs.MatchHelpDialogFragment;
import app.again.android.viewmodels.signup.SignupStepMatchFragmentViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Predicate;

import java.util.List;

public class SignupStepMatchFragment extends BaseFragment<SignupStepMatchFragmentViewModel> {


    /**
     * Host callbacks. Both are called only when a delegate is set, because their subscriptions
     * filter out emissions while mDelegate is null.
     */
    public interface Delegate {
        void clearBackgroundActivity();

        void matchShowNextStep();
    }

    // Views
    @BindView(R.id.mStepMatchCoordinatorLayout)
    protected CoordinatorLayout mStepMatchCoordinatorLayout;
    @BindView(R.id.mIntroTextLinearLayout)
    protected LinearLayout mIntroTextLinearLayout;
    @BindView(R.id.mCountDownVideoView)
    protected VideoView mCountDownVideoView;
    @BindView(R.id.mMatchTitleTextView)
    protected TextView mMatchTitleTextView;
    @BindView(R.id.mMatchTextView)
    protected TextView mMatchTextView;
    // Strings
    @BindString(R.string.com_once_strings_signup_match_title_2)
    protected String mMatchTitleText;
    @BindString(R.string.com_once_strings_signup_match_2)
    protected String mMatchText;

    /**
     * The single match dialog. displayMatch creates it only while this is null, and the like and
     * pass help dialogs send confirmed actions to it.
     */
    private MatchDialogFragment mMatchDialogFragment;
    private Delegate mDelegate;

    /**
     * Fragment-manager tags for the match dialog and the like/pass help dialog.
     */
    private static final String DIALOG_MATCHES = "DIALOG_MATCHES";
    private static final String MATCH_HELP_DIALOG = "MATCH_HELP_DIALOG";

    /**
     * Durations in milliseconds: 300 for each fade of the intro block and 500 for its slide.
     */
    private static final long ANIMATION_ALPHA_DURATION = 300L;
    private static final long ANIMATION_POSITION_DURATION = 500L;


    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment SignupStepMatchFragment.
     */
    public static SignupStepMatchFragment newInstance() {
        return new SignupStepMatchFragment();
    }

    /**
     * Must be set before the view model emits clearBackgroundActivity or launchNextStep, because
     * this fragment's subscriptions drop those emissions while mDelegate is null.
     */
    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // The view model is attached before any subscription below reads viewModel.outputs,
        // viewModel.errors or viewModel.inputs.
        attachViewModel(SignupStepMatchFragmentViewModel::new, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_signup_match, container, false);

        // Views and strings are bound before the subscriptions and the createUser call, since
        // every handler below touches the bound fields.
        ButterKnife.bind(this, rootView);
        component().inject(this);

        // Keeps the video surface on top until playback begins. launchVideo drops it once prepared
        // and raises it again after the video finishes. Each subscription below observes on the UI
        // thread and is disposed with the fragment's scope provider.
        mCountDownVideoView.setZOrderOnTop(true);

        // Animations

        // Title animation : remove title to prepare animation
        viewModel.outputs.launchTitleAnimationChangeAlpha()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(obj -> launchTitleAnimationChangeAlpha());

        // Title animation : change the title and the text
        viewModel.outputs.launchTitleAnimationChangeTextAndAlpha()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(obj -> launchTitleAnimationChangeTextAndAlpha());

        // Title animation : change position
        viewModel.outputs.launchTitleAnimationChangePosition()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(obj -> launchTitleAnimationChangePosition());

        // Launch the video countdown
        viewModel.outputs.launchVideo()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) obj -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(obj -> launchVideo());

        // Show the matches
        viewModel.outputs.fetchMatchSuccessfully()
                .compose(Transformers.observeForUI())
                .filter((Predicate<List>) obj -> isOnForeground())
                .filter((Predicate<List>) obj -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::displayMatch);

        // Clear background activity
        viewModel.outputs.clearBackgroundActivity()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) obj -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(obj -> mDelegate.clearBackgroundActivity());

        // Start message to match flow
        viewModel.outputs.startLikeMessageFlow()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::startLikeMessageFlow);

        // Launch next step
        viewModel.outputs.launchNextStep()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) obj -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(obj -> mDelegate.matchShowNextStep());

        // Show like help
        viewModel.outputs.showLikHelp()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Match>) obj -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showLikeHelp);

        // Show pass help
        viewModel.outputs.showPassHelp()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Match>) obj -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showPassHelp);

        // Errors

        // Create user error
        viewModel.errors.createUserError()
                .compose(Transformers.observeForUI())
                .filter((Predicate<ErrorEnvelope>) obj -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(responseError -> showCreateUserErrorSnackbar());

        // Inputs
        viewModel.inputs.createUser();

        // createUser is the only input sent here. The animations, video and matches follow as the
        // view model emits each step.
        return rootView;

    }

    /**
     * First animation step: fades the intro block to transparent, then tells the view model so it
     * can emit the text-change step. A cancelled fade reports nothing, so the sequence stops
     * there.
     */
    private void launchTitleAnimationChangeAlpha() {
        ViewCompat.animate(mIntroTextLinearLayout)
                .alpha(0f)
                .setDuration(ANIMATION_ALPHA_DURATION)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        viewModel.inputs.endTitleAnimationChangeAlpha();
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                })
                .start();
    }

    /**
     * Sets the match title and text while the block is invisible, then fades it back to opaque and
     * reports the end so the position step can follow.
     */
    private void launchTitleAnimationChangeTextAndAlpha() {

        mMatchTitleTextView.setText(mMatchTitleText);
        mMatchTextView.setText(mMatchText);

        ViewCompat.animate(mIntroTextLinearLayout)
                .alpha(1f)
                .setDuration(ANIMATION_ALPHA_DURATION)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        viewModel.inputs.endTitleAnimationChangeTextAndAlpha();
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                })
                .start();

    }

    /**
     * Moves the intro block with a decelerating 500 ms animation and reports both its start and
     * its end to the view model. The y target is set on the view's own animator, and the duration,
     * interpolator and listener on the compat animator for the same view.
     */
    private void launchTitleAnimationChangePosition() {

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(mIntroTextLinearLayout);
        // Passed to y(), so it is an absolute top position in pixels, not an offset from where the
        // block sits.
        float translationY = getResources().getDimensionPixelSize(R.dimen.margin_medium_big);

        View animatedView = mIntroTextLinearLayout;
        if (animatedView != null) {
            animatedView.animate().y(translationY);
        }

        animator
                .setDuration(ANIMATION_POSITION_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        viewModel.inputs.startTitleAnimationChangePosition();
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        viewModel.inputs.endTitleAnimationChangePosition();
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                })
                .start();
    }

    /**
     * Plays the countdown video from an android.resource URI built from the package name and a
     * fixed numeric id, starting it only once it is prepared. On completion it fades the view out
     * over 250 ms, hides it, puts it back on top, stops playback and reports the countdown end.
     */
    private void launchVideo() {

        // getActivity() is non-null here only because the launchVideo subscription filters on it.
        Uri video = Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131689491");
        mCountDownVideoView.setVideoURI(video);

        mCountDownVideoView.setOnPreparedListener(mp -> {

            // Fades in over 250 ms, drops the surface out of top z-order, and rewinds to the start
            // before playing.
            mCountDownVideoView.animate().alpha(1f).setDuration(250);
            mCountDownVideoView.setZOrderOnTop(false);
            mCountDownVideoView.seekTo(0);
            mCountDownVideoView.start();

        });

        mCountDownVideoView.setOnCompletionListener(mp -> {

            mCountDownVideoView.animate()
                    .alpha(0)
                    .setDuration(250)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // Hiding the view and putting it back on top restores the state set in
                            // onCreateView before playback.
                            mCountDownVideoView.setVisibility(View.GONE);
                            mCountDownVideoView.setZOrderOnTop(true);
                            mCountDownVideoView.stopPlayback();

                            // This report lets the view model continue once the video has fully
                            // faded out, not when playback ends.
                            viewModel.inputs.endCountdownAnimation();

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

        });

    }

    /**
     * Shows the match list in a dialog at most once per fragment instance, because later emissions
     * find the field set and do nothing. The dialog's callbacks go to viewModel.inputs. The
     * subscription only delivers here while the fragment is in the foreground and the activity is
     * non-null.
     */
    private void displayMatch(List<Match> matchList) {

        if (mMatchDialogFragment == null) {
            mMatchDialogFragment = new MatchDialogFragment();
            mMatchDialogFragment = MatchDialogFragment.newInstance(matchList,
                    false, false, true, false);
            mMatchDialogFragment.setMatchDialogFragmentListener(viewModel.inputs);
            mMatchDialogFragment.show(getActivity().getSupportFragmentManager(), DIALOG_MATCHES);
        }

    }

    /**
     * Posts a StartLikeMessageFlow event on the default EventBus with the match, true and the
     * source label "signup match". Whatever subscribes to that event type handles the flow.
     */
    private void startLikeMessageFlow(Match match) {
        de.greenrobot.event.EventBus.getDefault().post(new OnceUiEvents.StartLikeMessageFlow(match, true, "signup match"));
    }

    /**
     * Shows the like help dialog (second argument true). When the user confirms, the like is
     * applied through the match dialog. If no match dialog exists, the confirmation is dropped.
     */
    private void showLikeHelp(Match match) {

        MatchHelpDialogFragment matchHelpDialogFragment = MatchHelpDialogFragment
                .newInstance(match, true);
        matchHelpDialogFragment.setMatchHelpDialogFragmentListener(actionDone -> {
            if (actionDone) {
                if (mMatchDialogFragment != null) {
                    mMatchDialogFragment.onLikeClick(null);
                }
            }
        });
        matchHelpDialogFragment.show(getActivity().getSupportFragmentManager(),
                MATCH_HELP_DIALOG);

    }

    /**
     * Same as showLikeHelp but for passing (second argument false), applying a confirmed pass
     * through the match dialog.
     */
    private void showPassHelp(Match match) {

        MatchHelpDialogFragment matchHelpDialogFragment = MatchHelpDialogFragment
                .newInstance(match, false);
        matchHelpDialogFragment.setMatchHelpDialogFragmentListener(actionDone -> {
            if (actionDone) {
                if (mMatchDialogFragment != null) {
                    mMatchDialogFragment.onPassClick(null);
                }
            }
        });
        matchHelpDialogFragment.show(getActivity().getSupportFragmentManager(),
                MATCH_HELP_DIALOG);

    }

    /**
     * CREATE USER ERROR : Snackbar with a retry action
     */
    private void showCreateUserErrorSnackbar() {
        // LENGTH_INDEFINITE keeps the bar on screen with no timeout. Its action asks the view
        // model to run user creation again.
        final Snackbar snackbar = Snackbar.make(mStepMatchCoordinatorLayout, R.string.com_once_strings_label_match_error_create_user, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(snackbar.getContext().getText(R.string.com_once_strings_button_match_retry), view -> {
            viewModel.inputs.retryCreateUser();
        });
        snackbar.setActionTextColor(androidx.core.content.ContextCompat.getColorStateList(getActivity(), R.color.selector_error_text));
        snackbar.show();

        final View snackbarView = snackbar.getView();
        // Before the snackbar is first drawn, clears its layout behavior in the coordinator layout
        // params. This stops the coordinator applying the snackbar's behavior, such as swipe to
        // dismiss, so the retry stays reachable.
        snackbarView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver
                .OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it runs for one pre-draw only. Returning
                // true lets that draw go ahead.
                snackbarView.getViewTreeObserver().removeOnPreDrawListener(this);
                CoordinatorLayout.LayoutParams lp =
                        (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
                lp.setBehavior(null);
                return true;
            }
        });
    }

}
