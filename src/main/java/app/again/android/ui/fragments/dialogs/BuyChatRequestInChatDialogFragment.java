/*
 * Shows an incoming chat request as a dialog with the requester's picture, name and age, and a
 * distance line. It also shows an accept button carrying a coin price, a decline button and an
 * optional countdown until the request expires. newInstance stores the arguments and onCreate
 * reads them; onResume builds the views and starts the countdown, which onPause stops. Entry,
 * clicks and disappearance go to a single listener along with the current flags. When time runs
 * out the dialog switches to an expired look and cancels itself; a matching purchase event instead
 * plays a shrink-and-lift reveal and then cancels.
 */
package app.again.android.ui.fragments.dialogs;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.OnceApplication;
import app.again.android.R;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.match.User;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.customview.OnceTextCenteredCoinsButton;
import app.again.android.ui.fragments.dialogs.basedialogs.AnimationDialogFragment;
import app.again.android.ui.misc.AnimationEndListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class BuyChatRequestInChatDialogFragment extends AnimationDialogFragment {

    /**
     * The expiry is an epoch time in seconds, because onResume compares it with the current time
     * converted to seconds. It is stored only when non-null, so onCreate can use containsKey to
     * tell a missing expiry from a real value.
     */
    public static BuyChatRequestInChatDialogFragment newInstance(@NonNull final User user,
                                                                 final int price,
                                                                 @Nullable Long expiry,
                                                                 int distance,
                                                                 String estimatedDistance) {
        BuyChatRequestInChatDialogFragment fragment = new BuyChatRequestInChatDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_CHAT_REQUEST_USER, user.toParcel());
        args.putInt(KEY_PRICE_DISCOVER_FEATURE, price);
        if (expiry != null) {
            args.putLong(KEY_CHAT_REQUEST_EXPIRY, expiry);
        }
        args.putInt(KEY_CHAT_REQUEST_DISTANCE, distance);
        args.putString(KEY_CHAT_REQUEST_ESTIMATED_DISTANCE, estimatedDistance);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String KEY_CHAT_REQUEST_EXPIRY = "KEY_CHAT_REQUEST_EXPIRY";
    private static final String KEY_CHAT_REQUEST_USER = "KEY_CHAT_REQUEST_USER";
    private static final String KEY_PRICE_DISCOVER_FEATURE = "KEY_PRICE_DISCOVER_FEATURE";
    private static final String KEY_CHAT_REQUEST_DISTANCE = "KEY_CHAT_REQUEST_DISTANCE";
    private static final String KEY_CHAT_REQUEST_ESTIMATED_DISTANCE = "KEY_CHAT_REQUEST_ESTIMATED_DISTANCE";

    @BindView(R.id.mBuyChatRequestPictureSimpleDraweeView)
    SimpleDraweeView mBuyChatRequestPictureSimpleDraweeView;
    @BindView(R.id.mBuyChatRequestScarcityProgressBar)
    ProgressBar mBuyChatRequestScarcityProgressBar;
    @BindView(R.id.mPictureContainerRelativeLayout)
    RelativeLayout mPictureContainerRelativeLayout;
    @BindView(R.id.mChatRequestSubtitleTextView)
    TextView mChatRequestSubtitleTextView;
    @BindView(R.id.mChatRequestCountdownTextView)
    TextView mChatRequestCountDownTextView;
    @BindView(R.id.mChatRequestNameTextView)
    TextView mChatRequestNameTextView;
    @BindView(R.id.mChatRequestAcceptButton)
    OnceTextCenteredCoinsButton mChatRequestAcceptButton;
    @BindView(R.id.mChatRequestNotInterestedButton)
    TextView mChatRequestNotInterestedButton;
    @BindView(R.id.mChatRequestDetailsTextView)
    TextView mChatRequestDetailsTextView;
    /**
     * Set from the arguments in onCreate, then read by onResume, both picture loaders and the
     * gender checks.
     */
    public User mChatRequestUser;

    /**
     * Non-null only while a countdown runs. stopCountDown clears it so that the next
     * startCountDown, called from onResume, can build a fresh timer with the time left at that
     * moment.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Expiry in epoch seconds, or null when none was passed; with null, onResume hides the
     * progress ring and the countdown text.
     */
    private Long mChatRequestExpiry;
    /**
     * Both click flags are passed to the listener on each click and again on disappearance.
     */
    private boolean mAcceptClicked = false;
    private boolean mNotInterestedClicked = false;
    private int mPrice;
    private int mChatRequestDistance;
    private String mChatRequestEstimatedDistance;
    /**
     * Set through setPurchaseSuccessfully, notably by startCongratzAnimation, and reported in
     * onDialogDisappeared.
     */
    private boolean mIsPurchaseSuccessfully = false;
    /**
     * Set by chatRequestExpired and reported in onDialogDisappeared.
     */
    private boolean mChatRequestExpired = false;
    private Animation mFadeOutAnimation;
    private Animation mReduceSizeAnimation;
    private Animation mMoveToTopAnimation;
    @Inject
    protected Router mRouter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Enter and exit animation resources for the base dialog, assigned before the base
        // onCreate runs.
        mAnimationInResource = R.anim.fade_in_full_instant;
        mAnimationOutResource = R.anim.fade_out_full;
        super.onCreate(savedInstanceState);
        ((OnceApplication) getActivity().getApplication()).component().inject(this);
        Bundle args = getArguments();
        if (args != null) {
            mChatRequestUser = User.fromParcel(args.getParcelable(KEY_CHAT_REQUEST_USER));
            mChatRequestDistance = args.getInt(KEY_CHAT_REQUEST_DISTANCE);
            mChatRequestEstimatedDistance = args.getString(KEY_CHAT_REQUEST_ESTIMATED_DISTANCE);
            mPrice = args.getInt(KEY_PRICE_DISCOVER_FEATURE);
            // A missing key leaves the expiry null, so onResume skips the countdown; getLong would
            // otherwise return 0, which reads as already expired.
            if (args.containsKey(KEY_CHAT_REQUEST_EXPIRY)) {
                mChatRequestExpiry = args.getLong(KEY_CHAT_REQUEST_EXPIRY);
            } else {
                mChatRequestExpiry = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling and nulling the timer here lets onResume restart it with whatever time
        // remains.
        stopCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clicks are reset on every resume, so a click made before a pause is not reported again.
        mAcceptClicked = false;
        mNotInterestedClicked = false;
        // Age is appended only when positive, giving e.g. "first name, 27".
        String chatRequestName = mChatRequestUser.getFirstName();
        if (mChatRequestUser.getAge() > 0) {
            chatRequestName += ", " + mChatRequestUser.getAge();
        }
        mChatRequestNameTextView.setText(chatRequestName);

        // When the estimate feature is on and an estimate was passed, "close" and "mid" pick their
        // own strings and any other value picks the far string. Each has a "him" variant for
        // gender "m" and a "her" variant otherwise. Without an estimate, a positive numeric
        // distance is formatted instead; otherwise the line is hidden.
        if (environment().getCurrentAppConfig().features().getFeatureChatRequest().isEstimateDistanceEnable() && mChatRequestEstimatedDistance != null) {
            String estimatedDistanceText = mChatRequestUser.getGender().equals("m")
                    ? mChatRequestEstimatedDistance.equals("close") ? getString(R.string.com_once_strings_label_chat_request_close_him) : mChatRequestEstimatedDistance.equals("mid") ? getString(R.string.com_once_strings_label_chat_request_mid_him) : getString(R.string.com_once_strings_label_chat_request_far_him)
                    : mChatRequestEstimatedDistance.equals("close") ? getString(R.string.com_once_strings_label_chat_request_close_her) : mChatRequestEstimatedDistance.equals("mid") ? getString(R.string.com_once_strings_label_chat_request_mid_her) : getString(R.string.com_once_strings_label_chat_request_far_her);
            mChatRequestDetailsTextView.setText(estimatedDistanceText);
            mChatRequestDetailsTextView.setVisibility(View.VISIBLE);
        } else if (mChatRequestDistance > 0) {
            String stringDistance = "";
            if (mChatRequestDistance > 0) {
                mChatRequestUser.setLocationName(null);
                stringDistance += OnceAppUtils.getUserLocationString(getContext(), mChatRequestDistance, false);
            }
            mChatRequestDetailsTextView.setText(stringDistance);
            mChatRequestDetailsTextView.setVisibility(View.VISIBLE);
        } else {
            mChatRequestDetailsTextView.setVisibility(View.GONE);
        }
        mChatRequestAcceptButton.setCrownsNb(mPrice);
        mChatRequestAcceptButton.setBackgroundResource(R.drawable.selector_rounded_orange_gradient);

        // A zero price swaps a chat bubble icon onto the accept button.
        if (mPrice == 0) {
            mChatRequestAcceptButton.setImageResource(R.drawable.ic_simple_bubble_chat);
        }

        if (mChatRequestUser.getGender().equalsIgnoreCase("m")) {
            mChatRequestSubtitleTextView.setText(getString(R.string.com_once_strings_label_chat_request_subtitle_him));
        } else {
            mChatRequestSubtitleTextView.setText(getString(R.string.com_once_strings_label_chat_request_subtitle));
        }
        // The decline label follows the current user's gender, while the subtitle above follows
        // the requester's.
        if (GenderPredicate.isAMan(environment().getCurrentUser().getUser())) {
            mChatRequestNotInterestedButton.setText(getString(R.string.com_once_strings_button_chat_request_not_interested_him));
        } else {
            mChatRequestNotInterestedButton.setText(getString(R.string.com_once_strings_button_chat_request_not_interested));
        }
        displayUnbluredChatRequest();

        // Both values are in seconds: with 90 seconds left the countdown starts, and at zero or
        // below the expired state is shown at once.
        if (mChatRequestExpiry != null) {
            if ((mChatRequestExpiry - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) > 0) {
                startCountDown();
            } else {
                chatRequestExpired();
            }
        } else {
            mBuyChatRequestScarcityProgressBar.setVisibility(View.INVISIBLE);
            mChatRequestCountDownTextView.setVisibility(View.GONE);
        }
    }

    private void displayUnbluredChatRequest() {
        // Loads the requester's main picture capped at 300 by 300.
        FrescoUtils.stream(UserUtils.getMainUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), mChatRequestUser), mBuyChatRequestPictureSimpleDraweeView, 300, 300);
    }

    @Override
    public void onDialogEntered() {
        super.onDialogEntered();
        if (null != mChatRequestDialogFragmentListener) {
            mChatRequestDialogFragmentListener.onChatRequestDialogFragmentEntered();
        }
    }

    @Override
    public void onDialogDisappeared() {

        // Hands the listener the final state of all four flags once the dialog has gone.
        if (mChatRequestDialogFragmentListener != null) {
            mChatRequestDialogFragmentListener.onChatRequestDialogFragmentDisappeared(mAcceptClicked, mNotInterestedClicked, mIsPurchaseSuccessfully, mChatRequestExpired);
            stopCountDown();
        }
    }

    public void setPurchaseSuccessfully(boolean isPurchaseSuccessfully) {
        mIsPurchaseSuccessfully = isPurchaseSuccessfully;
    }

    @OnClick(R.id.mChatRequestAcceptButton)
    void onAcceptClicked() {
        // The listener receives both flags, so it can tell which button was pressed.
        mAcceptClicked = true;
        if (mChatRequestDialogFragmentListener != null) {
            mChatRequestDialogFragmentListener.onChatRequestDialogFragmentButtonClicked(mAcceptClicked, mNotInterestedClicked);
        }
    }


    @OnClick(R.id.mChatRequestNotInterestedButton)
    void onNotInterestedClicked() {
        mNotInterestedClicked = true;
        if (mChatRequestDialogFragmentListener != null) {
            mChatRequestDialogFragmentListener.onChatRequestDialogFragmentButtonClicked(mAcceptClicked, mNotInterestedClicked);
        }
    }

    private void startCountDown() {
        // The difference is in seconds and is converted to milliseconds for the timer, which ticks
        // once a second. A timer is built only when none exists and time remains.
        long countDownInMillis = mChatRequestExpiry - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        if (mCountDownTimer == null && countDownInMillis > 0) {
            mCountDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(countDownInMillis), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into hh:mm:ss. For example, 3,725,000 ms gives 1
                    // hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, shown as "01:02:05".
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.MILLISECONDS.toMinutes(TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                    String diff = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    mChatRequestCountDownTextView.setText(diff);

                    // The ring's scale is the configured lifetime in whole minutes; for example,
                    // 86400 seconds gives 1440.
                    int maxTime = (int) TimeUnit.SECONDS.toMinutes(environment().getCurrentAppConfig().features().getFeatureChatRequest().getTimeToLiveInSeconds());
                    int orange = ContextCompat.getColor(getContext(), R.color.com_once_color_orange);
                    int red = ContextCompat.getColor(getContext(), R.color.com_once_color_red);
                    ArgbEvaluator eval = new ArgbEvaluator();
                    // The fraction of that lifetime left, in whole minutes, blends the color from
                    // red at 0 to orange at 1. With 720 of 1440 minutes left, the color is halfway
                    // between the two.
                    int color = (int) eval.evaluate((float) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) / maxTime, red, orange);
                    mBuyChatRequestScarcityProgressBar.setMax(maxTime);
                    // Progress is the minutes left clamped to 0..maxTime, so a remaining time
                    // longer than the configured lifetime still shows a full ring.
                    int howLong = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    if (howLong <= 0) {
                        mBuyChatRequestScarcityProgressBar.setProgress(0);
                    } else if (howLong >= maxTime) {
                        mBuyChatRequestScarcityProgressBar.setProgress(maxTime);
                    } else {
                        mBuyChatRequestScarcityProgressBar.setProgress(howLong);
                    }
                    // Recolors the rotated gradient inside the progress layer directly, so the
                    // ring follows the blended color on each tick.
                    LayerDrawable layers = (LayerDrawable) mBuyChatRequestScarcityProgressBar.getProgressDrawable();
                    RotateDrawable rorataryDrawable = (RotateDrawable) layers.findDrawableByLayerId(android.R.id.progress);
                    GradientDrawable gradientDrawable = (GradientDrawable) rorataryDrawable.getDrawable();
                    gradientDrawable.setColor(color);
                }

                @Override
                public void onFinish() {
                    chatRequestExpired();
                    stopCountDown();
                }
            };
            mCountDownTimer.start();
        } else {
            chatRequestExpired();
        }
    }

    /**
     * Switches to the expired look: the flag is set for the listener, and the ring is tinted red
     * and filled (max 1, progress 1). The buttons, name and subtitle are hidden, and the countdown
     * text becomes the expired label.
     */
    private void chatRequestExpired() {
        //Save the last connections loading timestamp
        OnceNetwork.getInstance().connectionsTimestamp(SharedPrefsUtils.getInstance().getLastConnectionsLoading());

        mChatRequestExpired = true;
        LayerDrawable layers = (LayerDrawable) mBuyChatRequestScarcityProgressBar.getProgressDrawable();
        RotateDrawable rorataryDrawable = (RotateDrawable) layers.findDrawableByLayerId(android.R.id.progress);
        rorataryDrawable.setTint(getResources().getColor(R.color.com_once_color_red));
        mBuyChatRequestScarcityProgressBar.setMax(1);
        mBuyChatRequestScarcityProgressBar.setProgress(1);
        mChatRequestAcceptButton.setVisibility(View.GONE);
        mChatRequestNotInterestedButton.setVisibility(View.GONE);
        mChatRequestNameTextView.setVisibility(View.GONE);
        mChatRequestSubtitleTextView.setVisibility(View.GONE);
        mChatRequestCountDownTextView.setText(getString(R.string.com_once_strings_label_chat_request_expired));
        // Cancels the dialog two seconds later, so the expired label stays visible until then.
        new Handler().postDelayed(this::cancel, 2000);
    }

    /**
     * Does nothing when no timer exists, so the repeated calls from onPause, onFinish and
     * onDialogDisappeared have no further effect.
     */
    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    public void hideButtons() {
        mChatRequestAcceptButton.setVisibility(View.INVISIBLE);
        mChatRequestNotInterestedButton.setVisibility(View.INVISIBLE);
    }

    public void showCongratzText() {
        mChatRequestSubtitleTextView.setText(getString(R.string.com_once_strings_label_dialog_congratulations));
    }

    /**
     * Plays the post-purchase reveal. It reloads the picture without the size cap, hides the ring,
     * shrinks and lifts the picture container together and fades out the countdown. The given
     * runnable runs one second later.
     */
    public void unblurPicture(Runnable runnable) {
        FrescoUtils.stream(UserUtils.getMainUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), mChatRequestUser), mBuyChatRequestPictureSimpleDraweeView);
        mBuyChatRequestScarcityProgressBar.setVisibility(View.INVISIBLE);
        AnimationSet animationSet = new AnimationSet(false);
        // Fill-after keeps the final size and position once the animations end.
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);
        // Both axes scale by the ratio of the small to the huge picture size around the center;
        // for example, 100 px over 300 px gives one third.
        mReduceSizeAnimation = new ScaleAnimation(1, (float) getResources().getDimensionPixelSize(R.dimen.circular_picture_small) / getResources().getDimensionPixelSize(R.dimen.inside_huge_circular_picture), 1, (float) getResources().getDimensionPixelSize(R.dimen.circular_picture_small) / getResources().getDimensionPixelSize(R.dimen.inside_huge_circular_picture), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mReduceSizeAnimation.setDuration(500);
        mReduceSizeAnimation.setFillAfter(true);
        mReduceSizeAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(mReduceSizeAnimation);

        // Moves the top of the centered, scaled picture to margin_mini below the parent's top. For
        // example, with margin 8, container Y 200, height 300 and small size 100, the top starts
        // at 300 and the shift is 8 − 200 − 100 = −292 px.
        mMoveToTopAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, ((getResources().getDimensionPixelSize(R.dimen.margin_mini)) - mPictureContainerRelativeLayout.getY() - ((mPictureContainerRelativeLayout.getHeight() - getResources().getDimensionPixelSize(R.dimen.circular_picture_small)) / 2)));
        mMoveToTopAnimation.setDuration(500);
        mMoveToTopAnimation.setFillAfter(true);
        animationSet.addAnimation(mMoveToTopAnimation);

        mPictureContainerRelativeLayout.startAnimation(animationSet);

        mFadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_full);
        mFadeOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // After the fade, the countdown is removed from the layout, so clearing the
                // animation does not bring it back.
                mChatRequestCountDownTextView.clearAnimation();
                mChatRequestCountDownTextView.setVisibility(View.GONE);
            }
        });
        mChatRequestCountDownTextView.startAnimation(mFadeOutAnimation);

        // Posted on the picture view, so the runnable runs on its thread after the animations have
        // had time to play.
        mBuyChatRequestPictureSimpleDraweeView.postDelayed(runnable, 1000);
    }

    /**
     * Text and buttons change first. The purchase flag is then set so that disappearance reports
     * success. After 100 ms the reveal starts, and its runnable cancels the dialog about a second
     * later.
     */
    public void startCongratzAnimation() {
        showCongratzText();
        hideButtons();
        setPurchaseSuccessfully(true);
        BuyChatRequestInChatDialogFragment fragment = this;
        mChatRequestSubtitleTextView.postDelayed(() -> fragment.unblurPicture(() -> fragment.cancel()), 100);
    }

    public void onEventMainThread(OnceUiEvents.PurchaseSucessFullyFinished event) {
        // Only a purchase with id "discover" starts the success animation; any other id is
        // ignored.
        if (event.oncePremiumId.equals("discover")) {
            startCongratzAnimation();
        }
    }

    @Override
    public int getDialogPriority() {
        return 1;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_chat_request;
    }

    @Override
    public void initDialog() {
    }

    private ChatRequestDialogFragmentListener mChatRequestDialogFragmentListener;

    /**
     * Callbacks to the host; each call site skips them while no listener is set.
     */
    public interface ChatRequestDialogFragmentListener {

        void onChatRequestDialogFragmentDisappeared(boolean acceptClicked, boolean notInterestedClicked, boolean isPurchaseSuccessful, boolean chatRequestExpired);

        void onChatRequestDialogFragmentButtonClicked(boolean acceptClicked, boolean notInterestedClicked);

        void onChatRequestDialogFragmentEntered();
    }

    /**
     * Keeps a single listener; setting a new one replaces the previous one.
     */
    public void setChatRequestDialogFragmentListener(ChatRequestDialogFragmentListener chatRequestDialogFragmentListener) {
        this.mChatRequestDialogFragmentListener = chatRequestDialogFragmentListener;
    }
}
