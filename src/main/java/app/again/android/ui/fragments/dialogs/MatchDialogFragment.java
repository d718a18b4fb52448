/*
 * Shows a list of matches one page at a time in a pager the user cannot swipe, and lets the user
 * like, pass or send a message on the current match before moving to the next page or closing the
 * dialog. Matches arrive as parcels in the arguments or saved state and are rebuilt in onCreate.
 * updateDisplay sorts them, then builds one page and one coloured indicator dot for each.
 * mMovingOnceMatchRelativeLayout tracks the current card, which enlargeMatch and reduceMatch move
 * between its pager page and an overlay container. Each action chains animations through end
 * listeners, roughly button slide, coloured pulse, card exit, listener call, then
 * displayNextMatch, while a touch-blocking layout keeps input off until the chain ends.
 */
package app.again.android.ui.fragments.dialogs;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.again.android.OnceApplication;
import app.again.android.R;
import app.again.android.libs.OLog;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.UiUtils;
import app.again.android.models.match.Match;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.adapters.ViewPagerAdapter;
import app.again.android.ui.customview.NonSwipeViewPager;
import app.again.android.ui.customview.OnceFAB;
import app.again.android.ui.customview.OnceMatchRelativeLayout;
import app.again.android.ui.customview.TouchDisablableRelativeLayout;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment;
import app.again.android.ui.misc.AnimationEndListener;

import butterknife.BindView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Inject;

public class MatchDialogFragment extends BlurAlphaInDialogFragment {

    /**
     * Argument keys written by newInstance. KEY_LIST_MATCHES is also the saved-state key, so a
     * recreated dialog reads the list from saved state in preference to the arguments.
     */
    private static final String KEY_LIST_MATCHES = "KEY_LIST_MATCHES";
    private static final String KEY_ALLOW_BACK = "KEY_ALLOW_BACK";
    private static final String KEY_AUTO_ENLARGE = "KEY_AUTO_ENLARGE";
    private static final String KEY_CATCH_FIRST_CLICK_SEPARATELY = "KEY_CATCH_FIRST_CLICK_SEPARATELY";
    private static final String KEY_DISPLAY_LIKE_MESSAGE = "KEY_DISPLAY_LIKE_MESSAGE";

    @BindView(R.id.mMatchDialogLikeFAB)
    OnceFAB mMatchDialogLikeFAB;
    @BindView(R.id.mMatchDialogPassFAB)
    OnceFAB mMatchDialogPassFAB;
    @BindView(R.id.mMatchDialogSendFAB)
    OnceFAB mMatchDialogSendFAB;
    @BindView(R.id.mMatchDialogPageIndicatorLinearLayout)
    LinearLayout mMatchDialogPageIndicatorLinearLayout;
    @BindView(R.id.mMatchDialogActionTextView)
    TextView mMatchDialogActionTextView;
    @BindView(R.id.mMatchDialogLikeAnimationView)
    View mMatchDialogLikeAnimationView;
    @BindView(R.id.mMatchDialogViewPager)
    NonSwipeViewPager mMatchViewPager;
    @BindView(R.id.mOnceAgainLogoImageView)
    ImageView mOnceAgainLogoImageView;
    @BindView(R.id.mMatchDialogFABRelativeLayout)
    RelativeLayout mMatchDialogFABRelativeLayout;
    @BindView(R.id.mAnimationContainerRelativeLayout)
    RelativeLayout mAnimationContainerRelativeLayout;
    @BindView(R.id.mMatchDialogDisableTouchRelativeLayout)
    TouchDisablableRelativeLayout mMatchDialogDisableTouchRelativeLayout;

    @Inject
    protected Router mRouter;

    private RelativeLayout mMatchProfileRelativeLayoutInPager;

    /**
     * Saved-state key for mPositionInMatchList. It is never put in the arguments, so a fresh
     * dialog starts at index 0.
     */
    private static final String POSITION_IN_LIST_MATCHES = "POSITION_IN_LIST_MATCHES";

    private ViewPagerAdapter mMatchViewAdapter;

    /**
     * One dot per pager page, in the same index order as the adapter, so
     * mMatchViewPager.getCurrentItem() picks the dot for the shown match. It is set to null when
     * there is exactly one match, and startMatchActionAnimation checks for that null.
     */
    private List<ImageView> mPageIndicators = new ArrayList<>();

    private Animation mAnimateMatchActionTextView;
    Animation mAnimateMatchActionBackground;
    private Animation mAnimateFABBackgroundTransparentAlpha;
    private Animation mAnimateFABBackgroundTransparentAlphaReverse;
    private Animation mAnimateMatchActionPassFAB;
    private Animation mAnimateMatchActionSendFAB;

    /**
     * Stays null when neither saved state nor arguments hold a list; onCreate then cancels, and
     * updateDisplay and the auto-enlarge checks test for null.
     */
    private List<Match> mMatches;

    private MatchDialogFragmentListener mMatchDialogFragmentListener;

    /**
     * The card of the current page. While enlarged it is detached from its page and lives in
     * mAnimationContainerRelativeLayout, and reduceMatch puts it back. It is null until
     * initCurrentMatchLayout first runs.
     */
    private OnceMatchRelativeLayout mMovingOnceMatchRelativeLayout;
    /**
     * Set at the start of enlargeMatch or reduceMatch and cleared in their end callbacks, so a
     * second resize request during a running one is ignored.
     */
    private boolean mProfileExpandOrReduceAnimationInProgress = false;
    /**
     * Index of the page to show. It is restored from saved state, used by updateDisplay to decide
     * which pages start disabled, and incremented by displayNextMatch.
     */
    private int mPositionInMatchList = 0;

    /**
     * With back allowed and the card in mini format, the first back press only shows a toast and
     * clears this flag; the second press dismisses.
     */
    private boolean mIsFirstBackTry = true;
    private boolean mIsAllowBack = true;
    private boolean mIsAutoEnlarge = true;
    private boolean mCatchFirstClickSeparately = true;
    /**
     * Cleared after the first like click whichever branch ran, so only one like click is diverted
     * to onMatchLikedFirstClick. mIsFirstPassClick does the same for pass, separately.
     */
    private boolean mIsFirstLikeClick = true;
    private boolean mIsFirstPassClick = true;
    private boolean mIsDisplayLikeMessage = true;


    /**
     * A null list leaves KEY_LIST_MATCHES out of the arguments, which makes onCreate cancel the
     * dialog. The four flags are always stored and are read back from the arguments on every
     * onCreate.
     */
    public static MatchDialogFragment newInstance(List<Match> matches, boolean isAllowBack, boolean isAutoEnlarge, boolean isCatchFirst, boolean isDisplayMessage) {
        MatchDialogFragment matchDialogFragment = new MatchDialogFragment();
        Bundle args = new Bundle();
        if (matches != null) {
            ArrayList<Parcelable> matchesParcel = new ArrayList<>();
            for (Match match : matches) {
                matchesParcel.add(match.toParcel());
            }
            args.putParcelableArrayList(KEY_LIST_MATCHES, matchesParcel);
        }
        args.putBoolean(KEY_ALLOW_BACK, isAllowBack);
        args.putBoolean(KEY_AUTO_ENLARGE, isAutoEnlarge);
        args.putBoolean(KEY_CATCH_FIRST_CLICK_SEPARATELY, isCatchFirst);
        args.putBoolean(KEY_DISPLAY_LIKE_MESSAGE, isDisplayMessage);
        matchDialogFragment.setArguments(args);
        return matchDialogFragment;
    }

    public void setMatchDialogFragmentListener(MatchDialogFragmentListener matchDialogFragmentListener) {
        mMatchDialogFragmentListener = matchDialogFragmentListener;
    }

    public List<Match> getMatches() {
        return mMatches;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_match;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OnceApplication) getActivity().getApplication()).component().inject(this);

        ArrayList<Parcelable> matchesArray;

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LIST_MATCHES)) {
            matchesArray = savedInstanceState.getParcelableArrayList(KEY_LIST_MATCHES);
        } else {
            matchesArray = getArguments().getParcelableArrayList(KEY_LIST_MATCHES);
        }

        mIsAllowBack = getArguments().getBoolean(KEY_ALLOW_BACK);
        mIsAutoEnlarge = getArguments().getBoolean(KEY_AUTO_ENLARGE);
        mCatchFirstClickSeparately = getArguments().getBoolean(KEY_CATCH_FIRST_CLICK_SEPARATELY);
        mIsDisplayLikeMessage = getArguments().getBoolean(KEY_DISPLAY_LIKE_MESSAGE);

        if (matchesArray != null) {
            mMatches = new ArrayList<>();
            for (Parcelable match : matchesArray) {
                mMatches.add(Match.fromParcel(match));
            }
        } else {
            // Without a list the dialog cancels itself and mMatches stays null.
            cancel();
        }

        if (savedInstanceState != null) {
            mPositionInMatchList = savedInstanceState.getInt(POSITION_IN_LIST_MATCHES);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mMatches is saved in its current order, which updateDisplay sorted in place, so the
        // restored position still points at the same match after recreation.
        outState.putInt(POSITION_IN_LIST_MATCHES, mPositionInMatchList);

        if (mMatches != null) {
            ArrayList<Parcelable> matchesParcel = new ArrayList<>();
            for (Match match : mMatches) {
                matchesParcel.add(match.toParcel());
            }
            outState.putParcelableArrayList(KEY_LIST_MATCHES, matchesParcel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked because onResume can run several times; the check keeps the fragment registered
        // only once. onPause unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Rebinding the same match refreshes the card when coming back to the foreground.
        if (mMovingOnceMatchRelativeLayout != null) {
            // We re-bind in order to display last received message instead of first if it is a like charm
            mMovingOnceMatchRelativeLayout.bind(mMovingOnceMatchRelativeLayout.getMatch(), environment());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because of this pairing, the purchase and picture events below are handled only while
        // the fragment is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDialog() {
        // Loaded first because listeners attached during updateDisplay start these animations on
        // touch.
        initAnimations();

        // Plain grey background behind the dialog
        setCustomTargetDrawable(new ColorDrawable(getResources().getColor(R.color.com_once_color_match_dialog_grey_background)));

        // Deactivate the dark overlay
        setDarkOverlayEnabled(false);

        // Deactivate back from outside dialog
        setBackgroundDismissable(false);

        // By default, hide text from screen, it appears at some time
        mMatchDialogActionTextView.setTranslationY((float) mMatchDialogActionTextView.getHeight());

        // Add proper mPadding in order to fix spacing in
        // in order to have space between ViewPager and the dialog border
        int spacingBetweenItem = getContext().getResources().getDimensionPixelSize(R.dimen.margin_large);
        mMatchViewPager.setPadding(spacingBetweenItem, 0, spacingBetweenItem, 0);
        // No margin between pages
        mMatchViewPager.setPageMargin(0);

        mMatchViewAdapter = new ViewPagerAdapter();

        mMatchViewPager.setAdapter(mMatchViewAdapter);
        // Keeps up to ten pages on each side of the current one attached, so cards stay built as
        // the pager moves forward.
        mMatchViewPager.setOffscreenPageLimit(10);

        // Show the message button with the icon matching the enabled message feature
        if (mIsDisplayLikeMessage) {
            mMatchDialogSendFAB.setVisibility(View.VISIBLE);
            // The charm feature takes precedence over the plain message-extra feature. If neither
            // is on, the default send icon is used.
            if (environment().getCurrentAppConfig().features().getFeatureMessageExtra().isCharmEnable()) {
                mMatchDialogSendFAB.setIcon(R.drawable.ic_charm);
            } else if (environment().getCurrentAppConfig().features().getFeatureMessageExtra().isEnable()) {
                mMatchDialogSendFAB.setIcon(R.drawable.ic_gift);
            } else {
                mMatchDialogSendFAB.setIcon(R.drawable.ic_send);
            }
        } else {
            mMatchDialogSendFAB.setVisibility(View.GONE);
        }

        // Builds the pages now; later calls do nothing once the adapter has pages.
        updateDisplay();
    }

    @Override
    public void onDialogAppeared() {
        super.onDialogAppeared();
        initAnimationsAfterDraw();
        // displayMatch also sets mMovingOnceMatchRelativeLayout, which the auto-enlarge test below
        // reads. Both places may post an enlargeMatch, but enlargeMatch returns at once while a
        // resize runs or once the card is no longer mini.
        displayMatch(mPositionInMatchList);
        for (int i = 0; i < mMatchViewAdapter.getCount(); i++) {
            View viewPagerItem = mMatchViewAdapter.getView(i);
            OnceMatchRelativeLayout matchRelativeLayout = viewPagerItem.findViewById(R.id.mMatchRelativeLayout);
            if (matchRelativeLayout != null && !matchRelativeLayout.isMiniFormat()) {

                // Mini height comes from the space above the indicator row, less the card's
                // small-format container size, divided by 1.3. Example: indicator Y 1300 and small
                // size 260 give (1300 - 260) / 1.3 = 800 px.
                int newMiniHeight = (int) ((mMatchDialogPageIndicatorLinearLayout.getY() - matchRelativeLayout.sizeMatchContainerSmallFormat()) / 1.3f);
                // Dynamically set newMiniHeight
                ((OnceMatchRelativeLayout) viewPagerItem.findViewById(R.id.mMatchRelativeLayout)).setToMiniDisplayFormat(newMiniHeight);
                ViewGroup.MarginLayoutParams paramsText = (ViewGroup.MarginLayoutParams) mOnceAgainLogoImageView.getLayoutParams();

                // The logo margin is set only while it is still 0, so only the first page
                // processed decides it. Example: mini height 800 and logo height 100 give
                // max(margin_small, 350) = 350 px.
                if (paramsText.topMargin == 0) {
                    paramsText.topMargin = Math.max(getResources().getDimensionPixelSize(R.dimen.margin_small), (newMiniHeight - mOnceAgainLogoImageView.getHeight()) / 2);
                    mOnceAgainLogoImageView.setLayoutParams(paramsText);
                }
            }
        }

        // Auto-enlarge happens when there is a single match, or when the current match (first
        // after sorting) has already messaged the user.
        if (mMatches != null && isMatchMiniFormat() && mIsAutoEnlarge) {
            // Only for 1 match OR after the other has spoken first
            if ((mMatches.size() == 1) || (mMatches.size() > 1 && OnceAppUtils.userHasBeenMessagedByHisMatch(mMovingOnceMatchRelativeLayout.getMatch()))) {
                final MatchDialogFragment fragment = this;
                // Touches stay blocked during the one-second wait; the enlarge end callback turns
                // them back on.
                disableTouches();
                new Handler().postDelayed(() -> {
                    // The posted enlarge is skipped if mUnbinder has been cleared by the time it
                    // runs.
                    if (fragment.mUnbinder != null) {
                        fragment.enlargeMatch(new AnimationEndListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                fragment.enableTouches();
                            }
                        });
                    }
                }, 1000);
            }
        }

        // Now animate the new location of the FAB
        mMatchDialogFABRelativeLayout.setVisibility(View.VISIBLE);

        // The row's laid-out Y is the spring target.
        float desiredXPosition = mMatchDialogFABRelativeLayout.getY();
        SpringAnimation matchDialogFABRelativeLayoutSpringAnimation = new SpringAnimation(mMatchDialogFABRelativeLayout, androidx.dynamicanimation.animation.DynamicAnimation.Y, desiredXPosition);
        matchDialogFABRelativeLayoutSpringAnimation.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
        matchDialogFABRelativeLayoutSpringAnimation.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
        // The spring starts below the resting position by the row height plus a margin, so the row
        // bounces up into place. Example: Y 1500, height 200, margin 40 gives a start of 1740,
        // springing to 1500.
        matchDialogFABRelativeLayoutSpringAnimation.setStartValue(desiredXPosition + mMatchDialogFABRelativeLayout.getHeight() + getResources().getDimensionPixelSize(R.dimen.margin_medium_big));

        matchDialogFABRelativeLayoutSpringAnimation.start();
    }

    @Override
    public void onDialogDisappeared() {
        super.onDialogDisappeared();
        if (mMatchDialogFragmentListener != null) {
            if (mMovingOnceMatchRelativeLayout != null) {
                mMatchDialogFragmentListener.onMatchDialogFragmentDisappeared(mMovingOnceMatchRelativeLayout.getMatch());
            } else {
                mMatchDialogFragmentListener.onMatchDialogFragmentDisappeared(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!isMatchMiniFormat()) {
            reduceMatch(null);
        } else {
            if (mIsAllowBack) {
                if (mIsFirstBackTry) {
                    mIsFirstBackTry = false;
                    ToastUtils.showToastShort(this.getActivity(), getString(R.string.com_once_strings_label_match_trap_user_toast));
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    private void initAnimations() {
        // These four come from resources and need no sizes. The two button slides depend on
        // measured positions and are built in initAnimationsAfterDraw.
        mAnimateMatchActionBackground = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_match_action_background);
        mAnimateMatchActionTextView = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_match_action_text);
        mAnimateFABBackgroundTransparentAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_fade_match_profile_buttons);
        mAnimateFABBackgroundTransparentAlphaReverse = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_fade_match_profile_buttons_reverse);
    }

    private void initAnimationsAfterDraw() {

        // Now that views have been draw, we can evaluate their initial position
        float centerX = mMatchDialogLikeFAB.getX() + mMatchDialogLikeFAB.getWidth() / 2;
        float passX = centerX - mMatchDialogPassFAB.getWidth() / 2;

        // Slides the pass button sideways so its centre meets the like button's centre. Example:
        // like X 500 and width 120 give centre 560; a pass button 120 wide at X 200 gets passX
        // 500, so it moves 300 px.
        mAnimateMatchActionPassFAB = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, passX - mMatchDialogPassFAB.getX(),
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0
        );
        mAnimateMatchActionPassFAB.setDuration(getResources().getInteger(R.integer.anim_match_action_fab_horizontal));
        // fillAfter keeps the button at its slid position until clearFABAnimations runs.
        mAnimateMatchActionPassFAB.setFillAfter(true);

        float sendX = centerX - mMatchDialogSendFAB.getWidth() / 2;
        // Same centring slide for the send button, used by doAnimationSendLikeMessage.
        mAnimateMatchActionSendFAB = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, sendX - mMatchDialogSendFAB.getX(),
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0
        );
        mAnimateMatchActionSendFAB.setDuration(getResources().getInteger(R.integer.anim_match_action_fab_horizontal));
        mAnimateMatchActionSendFAB.setFillAfter(true);
    }

    /**
     * Builds pages only while the adapter is empty, so a second call cannot add duplicate pages.
     */
    private void updateDisplay() {
        // Empêche de lancer l'affichage des matches plusieurs lors de changement d'orientation
        if (mMatchViewPager != null && mMatches != null && mMatchViewAdapter.getCount() == 0) {
            // Add one layout by match for the ViewPagerAdapter
            LayoutInflater inflater = getActivity().getLayoutInflater();

            // Matches that already messaged the user come first
            if (mMatches.size() > 1) {
                // Matches that have messaged the user sort ahead of those that have not.
                // Collections.sort is stable, so the original order holds within each group. The
                // in-place sort is what onSaveInstanceState later saves.
                Collections.sort(mMatches, (match1, match2) -> {
                    if (OnceAppUtils.userHasBeenMessagedByHisMatch(match1)
                            && !OnceAppUtils.userHasBeenMessagedByHisMatch(match2)) {
                        return -1;
                    } else if (!OnceAppUtils.userHasBeenMessagedByHisMatch(match1)
                            && OnceAppUtils.userHasBeenMessagedByHisMatch(match2)) {
                        return 1;
                    }
                    return 0;
                });
            }

            for (int i = 0; i < mMatches.size(); i++) {
                // Each page is a touch-disablable wrapper around one match card, which
                // displayMatch turns back on for the page it shows.
                TouchDisablableRelativeLayout layout = (TouchDisablableRelativeLayout) inflater.inflate(R.layout.view_match, null);
                OnceMatchRelativeLayout matchRelativeLayout = layout.findViewById(R.id.mMatchRelativeLayout);
                matchRelativeLayout.setVisibility(View.INVISIBLE);

                matchRelativeLayout.bind(mMatches.get(i), environment());

                // The touch and release callbacks fade the action buttons only while the card is
                // enlarged; in mini format they do nothing.
                matchRelativeLayout.setOnceMatchRelativeLayoutListener(new OnceMatchRelativeLayout.OnceMatchRelativeLayoutListener() {
                    @Override
                    public void isTouched() {
                        if (!isMatchMiniFormat()) {
                            // Animate the fact that the background becomes transparent
                            mMatchDialogLikeFAB.startAnimation(mAnimateFABBackgroundTransparentAlpha);
                            mMatchDialogPassFAB.startAnimation(mAnimateFABBackgroundTransparentAlpha);
                            mMatchDialogSendFAB.startAnimation(mAnimateFABBackgroundTransparentAlpha);
                        }
                    }

                    @Override
                    public void isReleased() {
                        if (!isMatchMiniFormat()) {
                            // Animate the fact that the background becomes fully opaque
                            mMatchDialogLikeFAB.startAnimation(mAnimateFABBackgroundTransparentAlphaReverse);
                            mMatchDialogPassFAB.startAnimation(mAnimateFABBackgroundTransparentAlphaReverse);
                            mMatchDialogSendFAB.startAnimation(mAnimateFABBackgroundTransparentAlphaReverse);
                        }
                    }

                    @Override
                    public void isGoingUp() {
                    }

                    @Override
                    public void isGoingDown() {
                    }

                    // Tapping the profile toggles between mini and large; the in-progress guard
                    // ignores taps during a resize.
                    @Override
                    public void onProfileClicked() {
                        // Toggle between mini/large formats
                        if (isMatchMiniFormat()) {
                            enlargeMatch(null);
                        } else {
                            reduceMatch(null);
                        }
                    }

                    @Override
                    public void onReportClicked() {
                        // We do not need to handle it on this dialog
                    }
                });

                // Pages before the starting position are hidden and inert. Pages after it are
                // inert until displayMatch reaches them.
                if (i < mPositionInMatchList) {
                    // Disable touches for all views located before the one we want to display first
                    layout.disableTouch();
                    layout.setVisibility(View.GONE);
                } else if (i > mPositionInMatchList) {
                    // Disable touches for all views located after the one we want to display first
                    layout.disableTouch();
                }

                mMatchViewAdapter.addView(layout);
                // With a single match no dots are built, and the list is dropped so later code
                // skips dot tinting.
                if (mMatches.size() == 1) {
                    // PageIndicators only appear if there is more than one match
                    mPageIndicators = null;
                } else {
                    // Créer le pagerIndicator avec les images
                    ImageView pageIndicator = new ImageView(getActivity());
                    Drawable circle = UiUtils.getDrawable(getActivity(), R.drawable.background_round_shape_purple_fab);
                    int colorId;
                    // Colour precedence is green if the user already messaged and liked this
                    // match, then red if passed, then orange if only liked, otherwise transparent.
                    // Example: liked without a message gives orange.
                    if (OnceAppUtils.userHasMessagedHisMatch(matchRelativeLayout.getMatch()) && matchRelativeLayout.getMatch().isLiked()) {
                        colorId = R.color.com_once_color_green;
                    }
                    // Page indicator is red on pass
                    else if(matchRelativeLayout.getMatch().isPassed()) {
                        colorId = R.color.com_once_color_red;
                    }
                    else if (matchRelativeLayout.getMatch().isLiked()) {
                        colorId = R.color.com_once_color_orange;
                    } else {
                        colorId = android.R.color.transparent;
                    }
                    circle.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), colorId), PorterDuff.Mode.SRC_ATOP);
                    pageIndicator.setBackground(circle);
                    int pageIndicatorSize = getResources().getDimensionPixelSize(R.dimen.page_indicator_large);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pageIndicatorSize, pageIndicatorSize);
                    int margin = getResources().getDimensionPixelSize(R.dimen.margin_mini);
                    params.setMargins(margin, margin, margin, margin);
                    pageIndicator.setElevation(getResources().getDimension(R.dimen.elevation_tiny_small));
                    // Added in page order, so dot i belongs to page i.
                    mPageIndicators.add(pageIndicator);
                    mMatchDialogPageIndicatorLinearLayout.addView(pageIndicator, params);
                }
            }
        }
    }

    @OnClick(R.id.mMatchDialogLikeFAB)
    public void onLikeClick(OnceFAB likeFAB) {
        // Je peux intercepter la premiere action liker ou passer
        if (mCatchFirstClickSeparately && mIsFirstLikeClick
                && mMatchDialogFragmentListener != null && mMovingOnceMatchRelativeLayout != null) {
            mMatchDialogFragmentListener.onMatchLikedFirstClick(mMovingOnceMatchRelativeLayout.getMatch());
        } else {
            // Default behavior
            if (isMatchMiniFormat()) {
                likeMatch();
            } else {
                reduceMatch(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        likeMatch();
                    }
                });
            }
        }
        mIsFirstLikeClick = false;
    }

    @OnClick(R.id.mMatchDialogPassFAB)
    public void onPassClick(OnceFAB passFAB) {
        // Je peux intercepter la premiere action liker ou passer
        if (mCatchFirstClickSeparately && mIsFirstPassClick
                && mMatchDialogFragmentListener != null && mMovingOnceMatchRelativeLayout != null) {
            mMatchDialogFragmentListener.onMatchPassedFirstClick(mMovingOnceMatchRelativeLayout.getMatch());
        } else {
            // Default behavior
            if (isMatchMiniFormat()) {
                passMatch();
            } else {
                reduceMatch(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        passMatch();
                    }
                });
            }
        }
        mIsFirstPassClick = false;
    }

    @OnClick(R.id.mMatchDialogSendFAB)
    void sendMessageToMatch(OnceFAB sendFAB) {
        if (mMatchDialogFragmentListener != null && mMovingOnceMatchRelativeLayout != null) {
            mMatchDialogFragmentListener.onMatchLikedWithMessage(mMovingOnceMatchRelativeLayout.getMatch());
        } else if (mMatchDialogFragmentListener == null) {
            OLog.reportText("Send message failed: null pointer in match dialog z\u0327", Thread.currentThread().getStackTrace());
        } else if (mMovingOnceMatchRelativeLayout == null) {
            OLog.reportText("Send message failed: null pointer in OnceMatchRelativeLayout", Thread.currentThread().getStackTrace());
        }
    }

    /******************************************************************* ANIMATION *******************************************************************************/

    // Here we want to crush current match and go through the next one
    private void likeMatch() {

        disableTouches();
        clearFABAnimations();
        mMatchDialogPassFAB.setVisibility(View.INVISIBLE);
        mMatchDialogSendFAB.setVisibility(View.INVISIBLE);
        AnimationEndListener sendLikeAnimationEndListener = new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mMatchDialogFragmentListener != null) {
                    mMatchDialogFragmentListener.onMatchLiked(mMovingOnceMatchRelativeLayout.getMatch());
                    displayNextMatch();
                }
            }
        };

        startMatchActionAnimation(getString(R.string.com_once_strings_label_match_liked), R.color.com_once_color_gold_gradient_dominant, sendLikeAnimationEndListener);
    }

    // Here we want to crush current match and go through the next one
    private void passMatch() {
        disableTouches();
        clearFABAnimations();
        mMatchDialogLikeFAB.setVisibility(View.INVISIBLE);
        mMatchDialogSendFAB.setVisibility(View.INVISIBLE);

        AnimationEndListener matchAnimationEndListener = new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mMatchDialogFragmentListener != null) {
                    mMatchDialogFragmentListener.onMatchPassed(mMovingOnceMatchRelativeLayout.getMatch());
                    displayNextMatch();
                }
            }
        };

        AnimationEndListener passPerformAnimationEndListener = new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                startMatchActionAnimation(getString(R.string.com_once_strings_label_match_passed), R.color.com_once_color_red_gradient_dominant, matchAnimationEndListener);
            }
        };

        UiUtils.animateView(mMatchDialogPassFAB, mAnimateMatchActionPassFAB, passPerformAnimationEndListener);
    }

    /**
     * Reduces an enlarged card first so the send animation always starts from mini format.
     */
    private void prepareAnimationSendLikeMessage() {
        if (isMatchMiniFormat()) {
            doAnimationSendLikeMessage();
        } else {
            reduceMatch(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    doAnimationSendLikeMessage();
                }
            });
        }
    }

    // Here we want to crush current match and go through the next one
    private void doAnimationSendLikeMessage() {
        disableTouches();
        clearFABAnimations();
        mMatchDialogPassFAB.setVisibility(View.INVISIBLE);
        mMatchDialogLikeFAB.setVisibility(View.INVISIBLE);

        AnimationEndListener matchAnimationEndListener = new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                displayNextMatch();
            }
        };

        AnimationEndListener sendMessageAnimationEndListener = new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                startMatchActionAnimation(getString(R.string.com_once_strings_label_match_message_sent), R.color.com_once_color_green_gradient_dominant, matchAnimationEndListener);
            }
        };

        UiUtils.animateView(mMatchDialogSendFAB, mAnimateMatchActionSendFAB, sendMessageAnimationEndListener);
    }

    // Called on each action for displaying end of animation
    private void startMatchActionAnimation(String text, int colorID, final AnimationEndListener matchActionAnimationEndListener) {
        mMatchDialogActionTextView.setText(text);
        Drawable circle = UiUtils.getDrawable(getActivity(), R.drawable.background_round_rectangle_shape);
        circle.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), colorID), PorterDuff.Mode.SRC_ATOP);
        mMatchDialogLikeAnimationView.setBackground(circle);
        // The current card is captured before the animation, so the exit runs on the page that was
        // acted on.
        final OnceMatchRelativeLayout onceMatchRelativeLayout = ((RelativeLayout) mMatchViewAdapter.getView(mMatchViewPager.getCurrentItem())).findViewById(R.id.mMatchRelativeLayout);
        mMatchDialogLikeAnimationView.setVisibility(View.VISIBLE);
        Animation.AnimationListener matchActionAnimationListener = new Animation.AnimationListener() {
            // Display state
            @Override
            public void onAnimationStart(Animation animation) {
                setFABElevations(0);
                mMatchDialogActionTextView.setVisibility(View.VISIBLE);
                UiUtils.animateView(mMatchDialogActionTextView, mAnimateMatchActionTextView, null);
                if (mPageIndicators != null) {
                    // Indexed by the current pager item, which matches the dot order built in
                    // updateDisplay.
                    ImageView currentPageIndicator = mPageIndicators.get(mMatchViewPager.getCurrentItem());
                    Drawable likedCircle = currentPageIndicator.getBackground();
                    likedCircle.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), colorID), PorterDuff.Mode.SRC_ATOP);
                    currentPageIndicator.setBackground(likedCircle);
                }
            }

            // Origin state
            @Override
            public void onAnimationEnd(Animation animation) {
                // Clean animations
                mMatchDialogLikeAnimationView.clearAnimation();
                // Masquer l'image du bouton
                mMatchDialogLikeAnimationView.setVisibility(View.GONE);
                // Restores the elevation that was set to 0 at the start.
                setFABElevations(getResources().getDimension(R.dimen.elevation_small_medium));
                // Hide text
                mMatchDialogActionTextView.clearAnimation();
                mMatchDialogActionTextView.setVisibility(View.INVISIBLE);

                // Handle end of the current matchRelativeLayout
                onceMatchRelativeLayout.makeNewCardDisappear(matchActionAnimationEndListener);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
        /* Not used */
            }
        };
        UiUtils.animateView(mMatchDialogLikeAnimationView, mAnimateMatchActionBackground, matchActionAnimationListener);
    }

    private void disableTouches() {
        // One layout covering the dialog blocks all input between actions; displayMatch and the
        // resize end callbacks re-enable it.
        mMatchDialogDisableTouchRelativeLayout.disableTouch();
    }

    final void enableTouches() {
        mMatchDialogDisableTouchRelativeLayout.enableTouch();
    }

    private void clearFABAnimations() {
        mMatchDialogLikeFAB.clearAnimation();
        mMatchDialogPassFAB.clearAnimation();
        mMatchDialogSendFAB.clearAnimation();
    }

    private void setFABElevations(float elevationDp) {
        mMatchDialogLikeFAB.setFABElevation(elevationDp);
        mMatchDialogPassFAB.setFABElevation(elevationDp);
        mMatchDialogSendFAB.setFABElevation(elevationDp);
    }

    /***************************************************************************************************************************************************************/
    private void displayNextMatch() {

        clearFABAnimations();

        // Check if we have matches remaining
        if (mMatchViewAdapter.getCount() == mMatchViewPager.getCurrentItem() + 1) {
            mMatchDialogLikeFAB.setVisibility(View.GONE);
            mMatchDialogPassFAB.setVisibility(View.GONE);
            mMatchDialogSendFAB.setVisibility(View.GONE);

            cancel();
        } else {
            // We have to display another match
            displayMatch(mMatchViewPager.getCurrentItem() + 1);

            // Set the position in list of matches after the animation
            mPositionInMatchList++;
        }
    }

    /**
     * Enables touches globally and on the target page, scrolls to it, refreshes the current card
     * reference, and restores the buttons, with send shown only when allowed. It then may schedule
     * the same delayed auto-enlarge as onDialogAppeared.
     */
    private void displayMatch(int position) {
        enableTouches();
        ((TouchDisablableRelativeLayout) mMatchViewAdapter.getView(position)).enableTouch();
        // Now immediately display the next item
        mMatchViewPager.setCurrentItem(position, true);
        initCurrentMatchLayout();

        // Show the message button only if allowed
        if (mIsDisplayLikeMessage) {
            mMatchDialogSendFAB.setVisibility(View.VISIBLE);
        } else {
            mMatchDialogSendFAB.setVisibility(View.GONE);
        }
        mMatchDialogPassFAB.setVisibility(View.VISIBLE);
        mMatchDialogLikeFAB.setVisibility(View.VISIBLE);

        // Only for 1 match OR after the other has spoken first
        if (mMatches != null && isMatchMiniFormat()) {
            if ((mMatches.size() == 1) || (mMatches.size() > 1 && OnceAppUtils.userHasBeenMessagedByHisMatch(mMovingOnceMatchRelativeLayout.getMatch()))) {
                final MatchDialogFragment fragment = this;
                disableTouches();
                new Handler().postDelayed(() -> {
                    if (fragment.mUnbinder != null) {
                        fragment.enlargeMatch(new AnimationEndListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                fragment.enableTouches();
                            }
                        });
                    }
                }, 1000);
            }
        }
    }

    /**
     * A card not yet tracked counts as mini, so back handling and enlargeMatch treat that state as
     * the small format.
     */
    private boolean isMatchMiniFormat() {
        return mMovingOnceMatchRelativeLayout == null || mMovingOnceMatchRelativeLayout.isMiniFormat();
    }

    /**
     * Reads the card from the current page. If the card is currently moved out for enlargement,
     * the page has none, and the first child of the animation container is used.
     */
    private void initCurrentMatchLayout() {
        if (mMatchViewAdapter.getCount() > 0) {
            mMatchProfileRelativeLayoutInPager = (RelativeLayout) mMatchViewAdapter.getView(mMatchViewPager.getCurrentItem());
            mMovingOnceMatchRelativeLayout = mMatchProfileRelativeLayoutInPager.findViewById(R.id.mMatchRelativeLayout);
            if (mMovingOnceMatchRelativeLayout == null) {
                // Use another layout to enlarge or reduce the match
                mMovingOnceMatchRelativeLayout = (OnceMatchRelativeLayout) mAnimationContainerRelativeLayout.getChildAt(0);
            }
        }
    }

    /**
     * Runs only from mini format with no resize running. It detaches the card from its page into
     * the overlay container and grows it to the container width over 750 ms. At the end it sets a
     * white backdrop, calls the caller, re-enables touches and clears the guard.
     */
    private void enlargeMatch(final AnimationEndListener animationEndListener) {
        if (!mProfileExpandOrReduceAnimationInProgress && isMatchMiniFormat()) {
            mProfileExpandOrReduceAnimationInProgress = true;
            disableTouches();

            // Set correct reference to matchRelativeLayout
            initCurrentMatchLayout();

            // It is minimized for the moment => make it large
            // Remove the match content view from the original 'parent' hierarchy
            mMatchProfileRelativeLayoutInPager.removeView(mMovingOnceMatchRelativeLayout);

            // Reajust the layout params according to the current match layout
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mMovingOnceMatchRelativeLayout.getLayoutParams();
            mMovingOnceMatchRelativeLayout.setLayoutParams(params);

            // Add animated view to the animation container
            mAnimationContainerRelativeLayout.addView(mMovingOnceMatchRelativeLayout);

            mMovingOnceMatchRelativeLayout.enlargeMatchView(750, mAnimationContainerRelativeLayout.getWidth(), new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mAnimationContainerRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                    if (animationEndListener != null) {
                        animationEndListener.onAnimationEnd(animation);
                    }
                    enableTouches();
                    // Reset flag for animation
                    mProfileExpandOrReduceAnimationInProgress = false;

                    // Once the enlarged card shows a match that liked the user and has messaged
                    // them, that like message is reported as read through the network service.
                    if (mMovingOnceMatchRelativeLayout.getMatch().isLiked_me() && OnceAppUtils.userHasBeenMessagedByHisMatch(mMovingOnceMatchRelativeLayout.getMatch())) {
                        OnceNetwork.getInstance().readLikeMessageSimple(mMovingOnceMatchRelativeLayout.getMatch());
                    }
                }
            });
            // Dots are hidden while enlarged; reduceMatch shows them again.
            mMatchDialogPageIndicatorLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reverse of enlargeMatch. The backdrop turns transparent first, then the card shrinks to the
     * page width over 750 ms, then it goes back into its page and the dots reappear. The caller's
     * listener runs before touches are re-enabled and the guard is cleared.
     */
    private void reduceMatch(final AnimationEndListener animationEndListener) {
        if (!mProfileExpandOrReduceAnimationInProgress && !isMatchMiniFormat()) {
            mProfileExpandOrReduceAnimationInProgress = true;
            disableTouches();

            // Set correct reference to matchRelativeLayout
            initCurrentMatchLayout();

            // It is maximized for the moment => make the small size
            // Set appropriate transparency for reduce view
            mAnimationContainerRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            // Reduce the match view component
            mMovingOnceMatchRelativeLayout.reduceMatchView(750, mMatchProfileRelativeLayoutInPager.getWidth(), new AnimationEndListener() {
                @Override
                public void onAnimationEnd(final Animation animation) {
                    // Remove the match content view from the animation container
                    mAnimationContainerRelativeLayout.removeView(mMovingOnceMatchRelativeLayout);

                    // Re-insert the match content view in its original 'parent' hierarchy
                    mMatchProfileRelativeLayoutInPager.addView(mMovingOnceMatchRelativeLayout);

                    mMatchDialogPageIndicatorLinearLayout.setVisibility(View.VISIBLE);

                    if (animationEndListener != null) {
                        animationEndListener.onAnimationEnd(animation);
                    }
                    enableTouches();
                    // Reset flag for animation
                    mProfileExpandOrReduceAnimationInProgress = false;
                }
            });
        }
    }

    /**
     * Callbacks to the host. The FirstClick methods receive the first like or pass when catching
     * is on, in place of the normal action. onMatchLiked and onMatchPassed fire after the action
     * animation ends.
     */
    public interface MatchDialogFragmentListener {
        void onMatchDialogFragmentDisappeared(Match matchDisappeared);

        void onMatchLikedWithMessage(Match match);

        void onMatchLiked(Match match);

        void onMatchLikedFirstClick(Match match);

        void onMatchPassed(Match match);

        void onMatchPassedFirstClick(Match match);
    }

    /**
     * Only a "message" purchase for the match currently shown starts the send animation. The
     * stored match is then replaced by the event's copy, so the next saved state carries the
     * updated data.
     */
    public void onEventMainThread(OnceUiEvents.PurchaseSucessFullyFinished purchaseSucessFullyFinished) {
        if (purchaseSucessFullyFinished.oncePremiumId.equals("message") && purchaseSucessFullyFinished.match != null && purchaseSucessFullyFinished.match.getId().equals(mMovingOnceMatchRelativeLayout.getMatch().getId())) {
            prepareAnimationSendLikeMessage();
            // Update the match list so if change orientation, the new match list shall be used
            for (int i = 0; i < mMatches.size(); i++) {
                if (mMatches.get(i).getId().equals(purchaseSucessFullyFinished.match.getId())) {
                    mMatches.set(i, purchaseSucessFullyFinished.match);
                }
            }
        }
    }

    // Launches the activity for zooming into the match pictures
    public void onEventMainThread(OnceUiEvents.PictureClicked event) {
        // Only react on pictures clicked in the match view
        if ("PICTURE_SOURCE_MATCH".equals(event.mSource)) {
            initCurrentMatchLayout();
            if (getActivity() != null) {
                mRouter.goToZoomPictures(getActivity(), "main", mMovingOnceMatchRelativeLayout.getMatch().getUser(), null, mMovingOnceMatchRelativeLayout.getCurrentImageItem());
            }
        }
    }

}
