/*
 * Dialog shown for a match who liked the user or wrote first. It fills a name, picture, subtitle,
 * message and gift or charm image, and the choice depends on the match's first message. The match
 * arrives as a parcel in the arguments and is read back in onCreate. onResume then builds the
 * views from it. The accept and not-interested buttons report click flags to an optional listener,
 * which is also told when the dialog enters and disappears. After an accept,
 * startCongratzAnimation hides the secondary views, shrinks and lifts the picture, and then
 * cancels the dialog.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.OnceApplication;
import app.again.android.R;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.MessageExtraUtils;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.UiUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.appconfig.MessageExtra;
import app.again.android.models.match.Match;
import app.again.android.ui.customview.OnceTextCenteredCoinsButton;
import app.again.android.ui.fragments.dialogs.basedialogs.AnimationDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import javax.inject.Inject;

public class AcceptLikeMessageInChatDialogFragment extends AnimationDialogFragment {

    /**
     * Argument key under which newInstance stores the parcelled match and onCreate reads it back.
     */
    private static final String KEY_MATCH = "KEY_MATCH";

    @BindView(R.id.mPictureContainerRelativeLayout)
    RelativeLayout mPictureContainerRelativeLayout;

    @BindView(R.id.mLikeMessagePictureSimpleDraweeView)
    SimpleDraweeView mLikeMessagePictureSimpleDraweeView;

    @BindView(R.id.mLikeMessageNameTextView)
    TextView mLikeMessageNameTextView;

    @BindView(R.id.mLikeMessageSubtitleTextView)
    TextView mLikeMessageSubtitleTextView;

    @BindView(R.id.mCharmSubtitleTextView)
    TextView mCharmSubtitleTextView;

    @BindView(R.id.mLikeMessageMessageTextView)
    TextView mLikeMessageMessageTextView;

    @BindView(R.id.mLikeMessageGiftSimpleDraweeView)
    SimpleDraweeView mLikeMessageGiftSimpleDraweeView;

    @BindView(R.id.mCharmSimpleDraweeView)
    SimpleDraweeView mCharmSimpleDraweeView;

    @BindView(R.id.mLikeMessageAcceptButton)
    OnceTextCenteredCoinsButton mLikeMessageAcceptButton;

    @BindView(R.id.mLikeMessageNotInterestedButton)
    TextView mLikeMessageNotInterestedButton;

    /**
     * Set only from the arguments in onCreate. onResume and the click handlers use it without a
     * null check, so the fragment has to be built through newInstance.
     */
    public Match mMatch;

    /**
     * Reset in every onResume and set by the two button handlers. Both values go to the listener
     * on each click and again when the dialog disappears.
     */
    private boolean mAcceptClicked = false;
    private boolean mNotInterestedClicked = false;

    /**
     * Rebuilt on each call to acceptLikeMessageAnimation.
     */
    private Animation mReduceSizeAnimation;
    private Animation mMoveToTopAnimation;

    /**
     * Optional; every call to it is guarded by a null check.
     */
    private AcceptLikeMessageDialogFragmentListener mAcceptLikeMessageDialogFragmentListener;

    @Inject
    protected Router mRouter;

    /**
     * The match must be non-null because toParcel is called on it. Storing it in the arguments
     * lets the fragment rebuild its state from the bundle when it is re-created.
     */
    public static AcceptLikeMessageInChatDialogFragment newInstance(final Match match) {
        AcceptLikeMessageInChatDialogFragment fragment = new AcceptLikeMessageInChatDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_MATCH, match.toParcel());
        fragment.setArguments(bundle);


        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate, so they are already set while the base class's
        // onCreate runs.
        mAnimationInResource = R.anim.fade_in_full_instant;
        mAnimationOutResource = R.anim.fade_out_full;

        super.onCreate(savedInstanceState);
        ((OnceApplication) getActivity().getApplication()).component().inject(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMatch = Match.fromParcel(bundle.getParcelable(KEY_MATCH));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each new showing starts with no button recorded as clicked.
        mAcceptClicked = false;
        mNotInterestedClicked = false;

        String fn = mMatch.getUser().getFirstName();
        mLikeMessageNameTextView.setText(fn);

        String pictureUrl = UserUtils.getMainUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), mMatch.getUser());
        FrescoUtils.stream(pictureUrl, mLikeMessagePictureSimpleDraweeView, 300, 300);

        // The reference time is in seconds. It is the first message's creation time when the match
        // has written, and the match date otherwise.
        long time = OnceAppUtils.userHasBeenMessagedByHisMatch(mMatch) ? mMatch.getMessage()[0].getCreated_at() : mMatch.getMatch_date();

        // more than one day (in milliseconds) has passed
        boolean veryOld = (time * 1000L + 86400000L) < System.currentTimeMillis();

        // There are four layouts: a charm message, a gift message (only with the message-extra
        // feature enabled), a plain message, and a like without any message.
        if (OnceAppUtils.userHasBeenMessagedByHisMatch(mMatch)) {
            if (mMatch.getMessage()[0].getExtras() != null && mMatch.getMessage()[0].getExtras().size() > 0 && OnceAppUtils.isCharm(mMatch.getMessage()[0].getExtras())) {

                mLikeMessageSubtitleTextView.setVisibility(View.GONE);

                // Only "m" in any letter case counts as male; every other gender value gets the
                // female wording.
                if (mMatch.getUser().getGender().equalsIgnoreCase("m")) {
                    mCharmSubtitleTextView.setText(getString(R.string.com_once_strings_label_connections_he_sent_you_a_charm));
                } else {
                    mCharmSubtitleTextView.setText(getString(R.string.com_once_strings_label_connections_she_sent_you_a_charm));
                }
                mCharmSubtitleTextView.setVisibility(View.VISIBLE);


                mLikeMessageMessageTextView.setVisibility(View.GONE);
                mLikeMessageGiftSimpleDraweeView.setVisibility(View.GONE);
                mCharmSimpleDraweeView.setVisibility(View.VISIBLE);
                FrescoUtils.loadResource(R.drawable.banner_charm, mCharmSimpleDraweeView);

            } else if (mMatch.getMessage()[0].getExtras() != null && mMatch.getMessage()[0].getExtras().size() > 0 && environment().getCurrentAppConfig().features().getFeatureMessageExtra().isEnable()) {

                // Once more than a day has passed, the make-a-call text replaces the gift wording.
                if (veryOld) {
                    mLikeMessageSubtitleTextView.setText(getString(R.string.com_once_strings_label_connections_make_a_call));
                } else {
                    if (mMatch.getUser().getGender().equalsIgnoreCase("m")) {
                        mLikeMessageSubtitleTextView.setText(getString(R.string.com_once_strings_label_connections_he_sent_you_a_gift));
                    } else {
                        mLikeMessageSubtitleTextView.setText(getString(R.string.com_once_strings_label_connections_she_sent_you_a_gift));
                    }
                }

                mCharmSubtitleTextView.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(mMatch.getMessage()[0].getMessage())) {
                    mLikeMessageMessageTextView.setVisibility(View.VISIBLE);
                    // The text is wrapped in HTML entities and rendered as HTML, so the message
                    // appears between guillemets.
                    String messageWithBrackets = "&laquo; " + mMatch.getMessage()[0].getMessage() + " &raquo;";
                    mLikeMessageMessageTextView.setText(UiUtils.getTextWithHtmlFormatting(messageWithBrackets));
                } else {
                    // INVISIBLE rather than GONE keeps the message's space in the layout.
                    mLikeMessageMessageTextView.setVisibility(View.INVISIBLE);

                }

                mCharmSimpleDraweeView.setVisibility(View.GONE);

                // Uses the first key of the extras map as the extra id. With several keys, which
                // one comes first depends on the map's iteration order.
                MessageExtra messageExtra = MessageExtraUtils.getExtraById(environment().getCurrentAppConfig().messageExtras(), (String) mMatch.getMessage()[0].getExtras().keySet().toArray()[0]);

                mLikeMessageGiftSimpleDraweeView.setVisibility(View.VISIBLE);
                // An id not found in the app config falls back to the charm banner.
                if (messageExtra != null) {
                    String giftUrl = messageExtra.getPictureUrl();
                    FrescoUtils.stream(giftUrl, mLikeMessageGiftSimpleDraweeView);
                } else {
                    FrescoUtils.loadResource(R.drawable.banner_charm, mLikeMessageGiftSimpleDraweeView);
                }
            } else {

                if (veryOld) {
                    mLikeMessageSubtitleTextView.setText(getString(R.string.com_once_strings_label_connections_make_a_call));
                } else {
                    if (mMatch.getUser().getGender().equalsIgnoreCase("m")) {
                        mLikeMessageSubtitleTextView.setText(getString(R.string.com_once_strings_label_connections_he_wrote_you));
                    } else {
                        mLikeMessageSubtitleTextView.setText(getString(R.string.com_once_strings_label_connections_she_wrote_you));
                    }
                }

                mCharmSubtitleTextView.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(mMatch.getMessage()[0].getMessage())) {
                    mLikeMessageMessageTextView.setVisibility(View.VISIBLE);
                    String messageWithBrackets = "&laquo; " + mMatch.getMessage()[0].getMessage() + " &raquo;";
                    mLikeMessageMessageTextView.setText(UiUtils.getTextWithHtmlFormatting(messageWithBrackets));
                } else {
                    mLikeMessageMessageTextView.setVisibility(View.INVISIBLE);
                }

                mCharmSimpleDraweeView.setVisibility(View.GONE);

            }
        } else {

            // Like without a message: the subtitle appears only in the very-old case, and the
            // liked-you line goes into the message view.
            if (veryOld) {
                mLikeMessageSubtitleTextView.setText(getString(R.string.com_once_strings_label_connections_make_a_call));
            } else {
                mLikeMessageSubtitleTextView.setVisibility(View.GONE);
            }

            if (mMatch.getUser().getGender().equalsIgnoreCase("m")) {
                mLikeMessageMessageTextView.setText(getString(R.string.com_once_strings_label_connections_he_liked_you));
            } else {
                mLikeMessageMessageTextView.setText(getString(R.string.com_once_strings_label_connections_she_liked_you));
            }

            // The illustration picked depends on the same gender check.
            if (mMatch.getUser().getGender().equalsIgnoreCase("m")) {
                FrescoUtils.loadResource(R.drawable.like_no_message_bottle, mLikeMessageGiftSimpleDraweeView);
            } else {
                FrescoUtils.loadResource(R.drawable.like_no_message_post_it, mLikeMessageGiftSimpleDraweeView);
            }

        }

        // A match already passed gets the changed-my-mind label whatever the gender.
        if (mMatch.isPassed()) {
            mLikeMessageAcceptButton.setText(R.string.com_once_strings_label_connections_changed_my_mind);
        } else {
            if (mMatch.getUser().getGender().equalsIgnoreCase("m")) {
                mLikeMessageAcceptButton.setText(R.string.com_once_strings_button_match_like_him_too);
            } else {
                mLikeMessageAcceptButton.setText(R.string.com_once_strings_button_match_like_her_too);
            }
        }

    }

    @OnClick(R.id.mLikeMessagePictureSimpleDraweeView)
    void onPictureClicked() {
        // Ignored while detached, since the router needs an activity.
        if (getActivity() != null)
            mRouter.goToMatchDetails(getActivity(), "receive like message", mMatch.getId(), true);
    }

    @OnClick(R.id.mLikeMessageAcceptButton)
    void onAcceptClicked() {
        // The flag is never cleared before the next onResume. A later not-interested click
        // therefore reports both flags as true.
        mAcceptClicked = true;
        if (mAcceptLikeMessageDialogFragmentListener != null) {
            mAcceptLikeMessageDialogFragmentListener.onAcceptLikeMessageDialogFragmentButtonClicked(mAcceptClicked, mNotInterestedClicked, mMatch);
        }
    }

    @OnClick(R.id.mLikeMessageNotInterestedButton)
    void onNotInterestedClicked() {
        mNotInterestedClicked = true;
        if (mAcceptLikeMessageDialogFragmentListener != null) {
            mAcceptLikeMessageDialogFragmentListener.onAcceptLikeMessageDialogFragmentButtonClicked(mAcceptClicked, mNotInterestedClicked, mMatch);
        }
    }

    @Override
    public void initDialog() {
    }

    /**
     * The message view stays INVISIBLE if it was shown, so the layout does not shift during the
     * animation. If it was already hidden it becomes GONE.
     */
    public void hideUselessViewsBeforeAnimation() {
        mLikeMessageAcceptButton.setVisibility(View.INVISIBLE);
        mLikeMessageNotInterestedButton.setVisibility(View.INVISIBLE);
        mLikeMessageSubtitleTextView.setVisibility(View.INVISIBLE);

        if (mLikeMessageMessageTextView.getVisibility() == View.VISIBLE) {
            mLikeMessageMessageTextView.setVisibility(View.INVISIBLE);
        } else {
            mLikeMessageMessageTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shrinks and lifts the picture container over 500 ms and runs onAnimationEnd 1000 ms later.
     * That delay is timed separately from the animation. The container must already be laid out,
     * because its height and y position are read here.
     */
    public void acceptLikeMessageAnimation(Runnable onAnimationEnd) {

        AnimationSet animationSet = new AnimationSet(false);
        // With fill after on the set, the container keeps its shrunken, raised state once the
        // animation finishes.
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);

        // The scale factor is the small picture size divided by the huge one. For example, 60 /
        // 180 gives 0.333. Both axes scale around the centre.
        mReduceSizeAnimation = new ScaleAnimation(1f, (float) getResources().getDimensionPixelSize(R.dimen.circular_picture_small) / (float) getResources().getDimensionPixelSize(R.dimen.inside_huge_circular_picture),
                1f, (float) getResources().getDimensionPixelSize(R.dimen.circular_picture_small) / (float) getResources().getDimensionPixelSize(R.dimen.inside_huge_circular_picture),
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mReduceSizeAnimation.setDuration(500);
        mReduceSizeAnimation.setFillAfter(true);
        mReduceSizeAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(mReduceSizeAnimation);

        // For example, container height 400 and small size 60 give heightDifference (400 - 60) / 2
        // = 170. With margin_mini 8 and y 300, the shift is 8 - 300 - 170 = -462 pixels, which
        // moves the container up.
        int heightDifference = (mPictureContainerRelativeLayout.getHeight() - getResources().getDimensionPixelSize(R.dimen.circular_picture_small)) / 2;
        mMoveToTopAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                getResources().getDimensionPixelSize(R.dimen.margin_mini) - mPictureContainerRelativeLayout.getY() - heightDifference);
        mMoveToTopAnimation.setDuration(500);
        mMoveToTopAnimation.setFillAfter(true);
        animationSet.addAnimation(mMoveToTopAnimation);

        mPictureContainerRelativeLayout.startAnimation(animationSet);

        mLikeMessagePictureSimpleDraweeView.postDelayed(onAnimationEnd, 1000);
    }

    /**
     * Hides the secondary views, waits 100 ms, then runs the picture animation. The dialog is
     * cancelled about one second after that.
     */
    public void startCongratzAnimation() {

        hideUselessViewsBeforeAnimation();

        mLikeMessageSubtitleTextView.postDelayed(
                () -> acceptLikeMessageAnimation(
                        () -> cancel()
                ), 100);


    }

    public void setAcceptLikeMessageDialogFragmentListener(AcceptLikeMessageDialogFragmentListener acceptLikeMessageDialogFragmentListener) {
        mAcceptLikeMessageDialogFragmentListener = acceptLikeMessageDialogFragmentListener;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_like_message_in_chat_request;
    }

    @Override
    public int getDialogPriority() {
        // A fixed priority of 1 for this dialog.
        return 1;
    }

    /**
     * Callbacks for the dialog's entry, its disappearance and each button click. The last two
     * receive both click flags and the match.
     */
    public interface AcceptLikeMessageDialogFragmentListener {
        void onAcceptLikeMessageDialogFragmentEntered();

        void onAcceptLikeMessageDialogFragmentDisappeared(boolean mAcceptClicked, boolean mNotInterestedClicked, Match match);

        void onAcceptLikeMessageDialogFragmentButtonClicked(boolean mAcceptClicked, boolean mNotInterestedClicked, Match match);
    }

    @Override
    public void onDialogEntered() {
        super.onDialogEntered();
        if (mAcceptLikeMessageDialogFragmentListener != null) {
            mAcceptLikeMessageDialogFragmentListener.onAcceptLikeMessageDialogFragmentEntered();
        }
    }

    @Override
    public void onDialogDisappeared() {
        if (mAcceptLikeMessageDialogFragmentListener != null) {
            // Reports the flags as they stand when the dialog leaves, so the listener learns which
            // button, if any, ended it.
            mAcceptLikeMessageDialogFragmentListener.onAcceptLikeMessageDialogFragmentDisappeared(mAcceptClicked, mNotInterestedClicked, mMatch);
        }
    }

}
