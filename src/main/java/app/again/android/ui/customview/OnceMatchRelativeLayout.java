/*
 * Shows one match's profile card (a picture pager, profile facts, like, pass and view status, and
 * the last message sent either way) and animates the card between a full, scrollable layout and a
 * reduced "mini" layout. The constructors inflate the layout, bind the views, build the reusable
 * animators and configure the picture pager. Callers then call one of the bind overloads to fill
 * the views, and reduceMatchView or enlargeMatchView to switch formats. The two resize methods
 * share the mAnimationInProgress flag and the saved card heights, so each one depends on what the
 * other last recorded. Touch, scroll, click and report events go out through the single
 * OnceMatchRelativeLayoutListener.
 */
package app.again.android.ui.customview;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.libs.Environment;
import app.again.android.libs.OLog;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.MessageExtraUtils;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.StringUtils;
import app.again.android.libs.utils.UiUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.libs.utils.VariousUtils;
import app.again.android.models.appconfig.MessageExtra;
import app.again.android.models.data.ListOfOptionsItem;
import app.again.android.models.data.Option;
import app.again.android.models.match.Education;
import app.again.android.models.match.Match;
import app.again.android.models.match.Occupation;
import app.again.android.models.match.PictureData;
import app.again.android.models.match.User;
import app.again.android.ui.adapters.CircularPicturesAdapter;
import app.again.android.ui.adapters.cicularpageadapter.CircularViewPagerHandler;
import app.again.android.ui.animation.PaddingAnimation;
import app.again.android.ui.animation.ResizeAndMarginTopAnimation;
import app.again.android.ui.animation.ResizeAnimation;
import app.again.android.ui.misc.AnimationEndListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * A RelativeLayout that hosts the widget_match layout. All of its state lives in the bound views
 * and in the animation fields below, which are reused on every format change instead of being
 * recreated.
 */
public class OnceMatchRelativeLayout extends RelativeLayout {

    /**
     * ButterKnife fills these view fields from widget_match inside init, so none of them can be
     * used before the constructor has finished.
     */
    @BindView(R.id.mMatchCardView)
    CardView mMatchCardView;
    @BindView(R.id.mMatchScrollView)
    OnceScrollView mMatchScrollView;
    @BindView(R.id.mMatchImagesViewPager)
    ViewPager mMatchImagesViewPager;
    @BindView(R.id.mMatchContainerRelativeLayout)
    RelativeLayout mMatchContainerRelativeLayout;
    @BindView(R.id.mMatchNameTextView)
    TextView mMatchNameTextView;
    @BindView(R.id.mDescriptionTextView)
    TextView mDescriptionTextView;
    @BindView(R.id.mMatchLocationTextView)
    TextView mMatchLocationTextView;
    @BindView(R.id.mEducationOnceProfileItem)
    OnceProfileItemLinearLayout mEducationOnceProfileItem;
    @BindView(R.id.mPositionOnceProfileItem)
    OnceProfileItemLinearLayout mPositionOnceProfileItem;
    @BindView(R.id.mEmployerOnceProfileItem)
    OnceProfileItemLinearLayout mEmployerOnceProfileItem;
    @BindView(R.id.mHeightOnceProfileItem)
    OnceProfileItemLinearLayout mHeightOnceProfileItem;
    @BindView(R.id.mReligionOnceProfileItem)
    OnceProfileItemLinearLayout mReligionOnceProfileItem;
    @BindView(R.id.mPoliticsOnceProfileItem)
    OnceProfileItemLinearLayout mPoliticsOnceProfileItem;
    @BindView(R.id.mKidsOnceProfileItem)
    OnceProfileItemLinearLayout mKidsOnceProfileItem;
    @BindView(R.id.mDrinkingOnceProfileItem)
    OnceProfileItemLinearLayout mDrinkingOnceProfileItem;
    @BindView(R.id.mSmokingOnceProfileItem)
    OnceProfileItemLinearLayout mSmokingOnceProfileItem;
    @BindView(R.id.mSpeaksOnceProfileItem)
    OnceProfileItemLinearLayout mSpeaksOnceProfileItem;
    @BindView(R.id.mViewedMeOnceProfileItem)
    OnceProfileItemLinearLayout mViewedMeOnceProfileItem;
    @BindView(R.id.mReportTextView)
    TextView mReportTextView;
    @BindView(R.id.mMatchPicturesViewPagerIndicator)
    CircularCirclePageIndicator mMatchPicturesViewPagerIndicator;
    @BindView(R.id.mMatchStatusImageView)
    ImageView mMatchStatusImageView;
    @BindView(R.id.mDetailedMatchInfoLinearLayout)
    LinearLayout mDetailedMatchInfoLinearLayout;
    @BindView(R.id.mTemporaryProfileInfoLinearLayout)
    LinearLayout mTemporaryProfileInfoLinearLayout;
    @BindView(R.id.mBackgroundPicturesView)
    View mBackgroundPicturesView;
    @BindView(R.id.mLikedOrPassedMeOnceProfileItem)
    OnceProfileItemLinearLayout mLikedOrPassedMeOnceProfileItem;
    @BindView(R.id.mMatchPicturesClickCapture)
    TouchDisablableRelativeLayout mMatchPicturesClickCapture;
    @BindView(R.id.mMessageMatchLinearLayout)
    LinearLayout mMessageMatchLinearLayout;
    @BindView(R.id.mMessagedMeSubtitleTextView)
    TextView mMessagedMeSubtitleTextView;
    @BindView(R.id.mAboutSubtitleTextView)
    TextView mAboutSubtitleTextView;
    @BindView(R.id.mLikeMeTextView)
    TextView mLikeMeTextView;
    @BindView(R.id.mLikeMeImageView)
    ImageView mLikeMeImageView;
    @BindView(R.id.mMatchLocationRelativeLayout)
    RelativeLayout mMatchLocationRelativeLayout;
    @BindView(R.id.mExtraSentSimpleDraweeView)
    SimpleDraweeView mExtraSentSimpleDraweeView;
    @BindView(R.id.mMessagedReadTextView)
    TextView mMessagedReadTextView;
    @BindView(R.id.mPagerContainerRelativeLayout)
    RelativeLayout mPagerContainerRelativeLayout;

    /**
     * Card width cached on the first size change. While it is 0 the view has not been sized yet;
     * once it is non-zero, onSizeChanged stops resizing the picture views.
     */
    private int getContainerWidth;
    /**
     * Loaded once in initAnimations and replayed by makeNewCardDisappear after a reset.
     */
    private Animation mLeaveBottomAnimation;

    /**
     * Card height recorded when reduceMatchView starts; enlargeMatchView uses it as the target
     * height when growing back.
     */
    private float saveMatchLinearLayoutMaxHeight;
    /**
     * Reduced card height. The first reduceMatchView fills it from sizeMatchContainerSmallFormat
     * when it is 0; later, enlargeMatchView overwrites it with the card height at the start of the
     * enlarge, and the next reduce reuses that value.
     */
    private float saveMatchLinearLayoutMinHeight;
    /**
     * True from the start of a reduce until the next enlarge starts. It is set at call time, not
     * when the animation ends.
     */
    private boolean mIsMiniFormat = false;
    /**
     * Top offset given to setToMiniDisplayFormat. reduceMatchView uses it as the end margin, and
     * enlargeMatchView uses it as the start margin of the pager container.
     */
    private int marginTop = 0;


    /**
     * Supplies the picture pages; its page count decides whether setCurrentImageItem shifts the
     * index.
     */
    private CircularPicturesAdapter mCircularPicturesAdapter;
    /**
     * Registered as the pager's page change listener in init.
     */
    private CircularViewPagerHandler mCircularViewPagerHandler;
    /**
     * Resizes and moves the pager container, in both directions.
     */
    private ResizeAndMarginTopAnimation mReduceViewContainerPagerAnimation;
    /**
     * Resizes the background behind the pictures. Its end callback is what clears
     * mAnimationInProgress.
     */
    private ResizeAnimation mReduceWhiteBackgroundPictureAnimation;
    /**
     * Resizes the pager itself. It runs inside mPagerAnimations together with the padding
     * animation.
     */
    private ResizeAnimation mReduceViewPagerAnimation;
    /**
     * Groups the pager resize and padding animations so they start together with one duration.
     */
    private AnimationSet mPagerAnimations;

    /**
     * Guard for the resize methods. While it is true, reduceMatchView and enlargeMatchView return
     * without doing anything.
     */
    private boolean mAnimationInProgress = false;

    /**
     * Picture area width, equal to the cached container width.
     */
    private int mPictureWidth;

    /**
     * Optional receiver of card events. Every call site checks it for null, so leaving it unset
     * just drops the events.
     */
    private OnceMatchRelativeLayoutListener mOnceMatchRelativeLayoutListener;
    /**
     * Match from the last bind(Match, Environment) call. It stays null when only the User
     * overloads have been used.
     */
    private Match mMatch;
    /**
     * Card resize and top-margin animation, reused by both reduceMatchView and enlargeMatchView.
     */
    private ResizeAndMarginTopAnimation mReduceMatchAndIncreaseMarginTopAnimation;
    /**
     * Forward animators (corners, elevation, page margin) used by reduceMatchView; the fields
     * ending in Back run the same properties in reverse for enlargeMatchView.
     */
    private ObjectAnimator mCornerAnimator;
    private ObjectAnimator mShadowAnimator;
    private ObjectAnimator mShadowAnimatorPictures;
    private ObjectAnimator mPageMarginAnimator;
    /**
     * Animates the pager padding between its overlap value and 0, which lets the next and previous
     * pictures peek in at the sides.
     */
    private PaddingAnimation mPagerOverlapPaddingAnimation;
    private ObjectAnimator mCornerAnimatorBack;
    private ObjectAnimator mShadowAnimatorBack;
    private ObjectAnimator mShadowAnimatorPicturesBack;
    private ObjectAnimator mPageMarginAnimatorBack;

    /**
     * Horizontal pager padding, in pixels, that makes neighbouring pictures visible; it comes from
     * margin_big_large.
     */
    private int mPageOverlap;
    /**
     * Read from XML attribute index 1, defaulting to true there. When no attributes are given it
     * stays false, so the report link is hidden.
     */
    private boolean mShowReport;
    /**
     * Read from XML attribute index 0. When true, timestamps include the day as well as the time.
     */
    private boolean mIsFromHistory;

    /**
     * All four constructors hand off to init; the ones without attributes leave both XML flags
     * false.
     */
    public OnceMatchRelativeLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public OnceMatchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public OnceMatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * This constructor is only available from API 21 on the RelativeLayout side; defStyleRes is
     * not forwarded to init.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OnceMatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    /**
     * The order inside matters: the layout must be inflated and bound before initAnimations,
     * because the animators capture the bound views as their targets.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Inflates widget_match straight into this view, which becomes the parent.
        inflate(getContext(), R.layout.widget_match, this);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind; before that, the animator targets would still be null.
        initAnimations();

        // The styleable is read by position, so attribute 0 must be the history flag and attribute
        // 1 the report flag.
        if (attrs != null) {

            final TypedArray array = getContext().obtainStyledAttributes(
                    attrs,
                    R.styleable.OnceMatchRelativeLayout,
                    defStyle,
                    0);
            try {
                // The defaults apply only when the attribute is missing from XML.
                mIsFromHistory = array.getBoolean(0, false);
                mShowReport = array.getBoolean(1, true);
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                array.recycle();
            }

        }

        // The handler wraps the pager and is registered as a page change listener a few lines
        // below.
        mCircularViewPagerHandler = new CircularViewPagerHandler(mMatchImagesViewPager);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The adapter starts with no listener and a picture source tag; real pictures arrive later
        // through setPicturesData in bind.
        mCircularPicturesAdapter = new CircularPicturesAdapter(inflater, null, "PICTURE_SOURCE_MATCH",
                R.layout.widget_picture_profile);
        // The listener is attached before the adapter, so the handler is in place before any page
        // is shown.
        mMatchImagesViewPager.addOnPageChangeListener(mCircularViewPagerHandler);
        mMatchImagesViewPager.setAdapter(mCircularPicturesAdapter);

        // getDimensionPixelSize already returns an int, so the cast changes nothing.
        mPageOverlap = (int) getResources().getDimensionPixelSize(R.dimen.margin_big_large);
        // Half the sum of margin_medium and margin_mini, using integer division. For example, 16
        // and 8 give 12.
        int override = (getResources().getDimensionPixelSize(R.dimen.margin_medium) + getResources()
                .getDimensionPixelSize(R.dimen.margin_mini)) / 2;
        // The side padding is overlap plus override. With margin_big_large at 48 that is 60 px on
        // each side, while the top uses margin_mini and the bottom uses margin_medium.
        // reduceMatchView animates the same values down to 0 and enlargeMatchView back up.
        mMatchImagesViewPager.setPadding(mPageOverlap + override,
                getResources().getDimensionPixelSize(R.dimen.margin_mini),
                mPageOverlap + override,
                getResources().getDimensionPixelSize(R.dimen.margin_medium));
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.margin_medium_big);
        // This gap between pages is the start value of mPageMarginAnimator, which shrinks it to 0
        // in mini format.
        mMatchImagesViewPager.setPageMargin(pageMargin);

        // The indicator follows the pager's pages; bind shows it only when there is more than one
        // picture.
        mMatchPicturesViewPagerIndicator.setViewPager(mMatchImagesViewPager);

        // Turns the scroll view's raw touch events into isTouched and isReleased calls.
        mMatchScrollView.setOnTouchListener(new View.OnTouchListener() {
            // Remembers the previous action so that a run of moves reports isTouched only once.
            private int mLastTouchedStatus = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    // A press always reports a touch.
                    case MotionEvent.ACTION_DOWN:
                        if (mOnceMatchRelativeLayoutListener != null)
                            mOnceMatchRelativeLayoutListener.isTouched();
                        break;
                    // Only the first move after a non-move action reports a touch; later moves in
                    // the same run are ignored.
                    case MotionEvent.ACTION_MOVE:
                        if (mLastTouchedStatus != MotionEvent.ACTION_MOVE && mOnceMatchRelativeLayoutListener != null)
                            mOnceMatchRelativeLayoutListener.isTouched();
                        break;
                    // Lifting the finger always reports a release.
                    case MotionEvent.ACTION_UP:
                        if (mOnceMatchRelativeLayoutListener != null)
                            mOnceMatchRelativeLayoutListener.isReleased();
                        break;
                    // A cancel reports a release only when it directly follows a move.
                    case MotionEvent.ACTION_CANCEL:
                        if (mLastTouchedStatus == MotionEvent.ACTION_MOVE && mOnceMatchRelativeLayoutListener != null)
                            mOnceMatchRelativeLayoutListener.isReleased();
                }
                // Updated after the switch, so the checks above compare against the previous
                // event.
                mLastTouchedStatus = event.getActionMasked();
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });

        // Reports scroll direction once a single scroll step exceeds a threshold derived from the
        // view height.
        mMatchScrollView.setOnScrollViewListener((v, l, t, oldl, oldt) -> {

            // The threshold is height / (height / 5) with integer division, which is about 5 px.
            // For example, a height of 1000 gives 1000 / 200 = 5, so only steps larger than 5 px
            // count as going down.
            if (t - oldt > mMatchScrollView.getHeight() / (mMatchScrollView.getHeight() / 5)) {
                if (mOnceMatchRelativeLayoutListener != null)
                    mOnceMatchRelativeLayoutListener.isGoingDown();
            } else if (oldt - t > mMatchScrollView.getHeight() / (mMatchScrollView.getHeight() / 5)) {
                if (mOnceMatchRelativeLayoutListener != null)
                    mOnceMatchRelativeLayoutListener.isGoingUp();
            }
        });

        // Uses the flag read from XML; without attributes the flag is false and the link is
        // hidden.
        if (mShowReport) {
            mReportTextView.setVisibility(VISIBLE);
        } else {
            mReportTextView.setVisibility(GONE);
        }

        // Tapping anywhere on the card reports a profile click.
        mMatchCardView.setOnClickListener(v -> {
            if (mOnceMatchRelativeLayoutListener != null)
                mOnceMatchRelativeLayoutListener.onProfileClicked();
        });
    }

    /**
     * Sizes the picture area from the card width once, after the first layout pass that gives a
     * non-zero width.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // It reads getWidth() rather than w. Once the cached width is non-zero, later size changes
        // leave these layout params alone.
        if (getContainerWidth == 0) {
            getContainerWidth = getWidth();
            mPictureWidth = getContainerWidth;

            // The container is as wide as the card and 2 × margin_medium shorter than that width.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPagerContainerRelativeLayout
                    .getLayoutParams();
            params.width = mPictureWidth;
            // For example, width 1080 and margin_medium 16 give a container height of 1048.
            params.height = mPictureWidth - 2 * getResources().getDimensionPixelSize(R.dimen.margin_medium);
            mPagerContainerRelativeLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) mMatchImagesViewPager
                    .getLayoutParams();
            pagerParams.width = mPictureWidth;
            // The pager is 4 × margin_medium shorter than the width, so 1016 in the same example,
            // and it is centred inside the container.
            pagerParams.height = mPictureWidth - 4 * getResources().getDimensionPixelSize(R.dimen.margin_medium);
            // Centring keeps an equal gap above and below the pager inside the taller container.
            pagerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            mMatchImagesViewPager.setLayoutParams(pagerParams);

            // The background gets the same size as the container, built as LinearLayout params.
            mBackgroundPicturesView.setLayoutParams(new LinearLayout.LayoutParams(mPictureWidth, params.height));
        }
    }

    /**
     * Creates every animation once. The custom resize animations receive their targets and values
     * later, through setup calls in reduceMatchView and enlargeMatchView.
     */
    private void initAnimations() {
        mReduceViewContainerPagerAnimation = new ResizeAndMarginTopAnimation();
        mReduceWhiteBackgroundPictureAnimation = new ResizeAnimation();
        mReduceViewPagerAnimation = new ResizeAnimation();
        mLeaveBottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.leave_bottom_falling_card);

        mReduceMatchAndIncreaseMarginTopAnimation = new ResizeAndMarginTopAnimation();

        // Corner radius and card elevation grow from 0 as the card shrinks into mini format.
        mCornerAnimator = ObjectAnimator.ofFloat(mMatchCardView, "radius", 0, getResources().getDimensionPixelSize(R
                .dimen.card_corner_size));
        mShadowAnimator = ObjectAnimator.ofFloat(mMatchCardView, "cardElevation", 0, getResources()
                .getDimensionPixelSize(R.dimen.elevation_medium));

        // These reverse the two animators above and run when the card grows back.
        mShadowAnimatorBack = ObjectAnimator.ofFloat(mMatchCardView, "cardElevation", getResources()
                .getDimensionPixelSize(R.dimen.elevation_medium), 0);
        mCornerAnimatorBack = ObjectAnimator.ofFloat(mMatchCardView, "radius", getResources()
                .getDimensionPixelSize(R.dimen.card_corner_size), 0);
        mCornerAnimatorBack = ObjectAnimator.ofFloat(mMatchCardView, "radius", getResources()
                .getDimensionPixelSize(R.dimen.card_corner_size), 0);
        // The picture container gains elevation in mini format and loses it again on enlarge.
        mShadowAnimatorPictures = ObjectAnimator.ofFloat(mPagerContainerRelativeLayout, "elevation", 0, getResources()
                .getDimensionPixelSize(R.dimen.elevation_huge));
        mShadowAnimatorPicturesBack = ObjectAnimator.ofFloat(mPagerContainerRelativeLayout, "elevation",
                getResources().getDimensionPixelSize(R.dimen.elevation_huge), 0);

        // The page margin runs between margin_medium_big (the value set in init) and 0.
        mPageMarginAnimator = ObjectAnimator.ofInt(mMatchImagesViewPager, "pageMargin", getResources()
                        .getDimensionPixelSize(R.dimen.margin_medium_big),
                0);
        mPageMarginAnimatorBack = ObjectAnimator.ofInt(mMatchImagesViewPager, "pageMargin", 0,
                getResources()
                        .getDimensionPixelSize(R.dimen.margin_medium_big));
        mPagerOverlapPaddingAnimation = new PaddingAnimation();

        // Passing true makes both animations in the set share the set's interpolator.
        mPagerAnimations = new AnimationSet(true);
        mPagerAnimations.addAnimation(mReduceViewPagerAnimation);
        mPagerAnimations.addAnimation(mPagerOverlapPaddingAnimation);

    }

    //region Format changing

    public boolean isMiniFormat() {
        return mIsMiniFormat;
    }

    /**
     * Passes the view's current width as the available space height.
     */
    public void setToMiniDisplayFormat(int marginTop) {
        setToMiniDisplayFormat(marginTop, getWidth());
    }

    /**
     * Switches straight to mini format without a visible animation.
     */
    public void setToMiniDisplayFormat(int marginTop, int containerHeight) {
        mIsMiniFormat = true;
        // The view is hidden first so the zero-duration resize is not seen while it is applied.
        setVisibility(INVISIBLE);
        this.marginTop = marginTop;
        // A duration of 0 applies the resize at once. The call does nothing if an animation is
        // already running, although mIsMiniFormat and marginTop have already been set.
        reduceMatchView(0, containerHeight, null);
        // The view reappears after 100 ms, once the zero-duration animation has been applied.
        postDelayed(() -> setVisibility(VISIBLE), 100);
    }


    /**
     * Height of the card in mini format: the picture background, the name line and two margins.
     * For example, 400 + 60 + 16 + 24 = 500.
     */
    public int sizeMatchContainerSmallFormat() {
        return mBackgroundPicturesView.getHeight() + mMatchNameTextView.getHeight() + getResources()
                .getDimensionPixelSize(R.dimen.margin_medium) + getResources().getDimensionPixelSize(R.dimen
                .margin_medium_big);
    }
    //endregion

    public Match getMatch() {
        return mMatch;
    }

    /**
     * Replaces any earlier listener; passing null turns off every callback.
     */
    public void setOnceMatchRelativeLayoutListener(OnceMatchRelativeLayoutListener onceMatchRelativeLayoutListener) {
        mOnceMatchRelativeLayoutListener = onceMatchRelativeLayoutListener;
    }

    /**
     * Used by reduceMatchView so the mini card always shows the top of the profile.
     */
    public void scrollToTop() {
        mMatchScrollView.fullScroll(View.FOCUS_UP);
    }

    //region Image scrolling

    public int getCurrentImageItem() {
        return mMatchImagesViewPager.getCurrentItem();
    }

    /**
     * Moves the pager to a picture by index.
     */
    public void setCurrentImageItem(int index, boolean needSmoothScroll) {
        // When the adapter has more than one page, the pager page is index + 1, so index 0 maps to
        // page 1. With one page or none, the pager goes to page 0 whatever index was asked for.
        if (mCircularPicturesAdapter.getCount() > 1) {
            mMatchImagesViewPager.setCurrentItem(index + 1, needSmoothScroll);
        } else {
            mMatchImagesViewPager.setCurrentItem(0, needSmoothScroll);
        }
    }
    //endregion

    // region Listener
    public interface OnceMatchRelativeLayoutListener {

        /**
         * Fired on a tap on the card, and on a tap on the picture click catcher while in mini
         * format.
         */
        void onProfileClicked();

        /**
         * Fired when one upward scroll step exceeds the height-based threshold.
         */
        void isGoingUp();

        /**
         * Fired when one downward scroll step exceeds the same threshold.
         */
        void isGoingDown();

        /**
         * Fired on a press, and on the first move of a run of moves.
         */
        void isTouched();

        /**
         * Fired on lifting the finger, or on a cancel that follows a move.
         */
        void isReleased();

        /**
         * Forwarded from the report link click.
         */
        void onReportClicked();
    }

    /**
     * ButterKnife wires this handler to the report link in init.
     */
    @OnClick(R.id.mReportTextView)
    public void onReportClicked() {
        // The link is disabled for 200 ms so that fast repeated taps produce a single report
        // callback.
        mReportTextView.setEnabled(false);
        mReportTextView.postDelayed(() -> mReportTextView.setEnabled(true), 200);
        if (mOnceMatchRelativeLayoutListener != null) {
            mOnceMatchRelativeLayoutListener.onReportClicked();
        }
    }
    //endregion

    public void bind(User user, int distanceMeter, Environment environment) {
        // Fills everything from the user first, then replaces the location text.
        bind(user, environment);
        // A distance of 0 or less leaves the location text as it was, because the User overload
        // never sets it.
        if (distanceMeter > 0) {
            mMatchLocationTextView.setText(OnceAppUtils.getUserLocationString(getContext(), distanceMeter, true));
        }
    }

    /**
     * Fills the name, pictures and profile rows from the user. Each optional row is shown only
     * when its value exists and hidden otherwise, so binding a new user also clears the rows of
     * the last one.
     */
    public void bind(User user, Environment environment) {

        // Shows the first name and age, for example "Anna, 29".
        mMatchNameTextView.setText(user.getFirstName() + ", " + user.getAge());
        // The premium look depends on mMatch, so it reflects the match set by the last bind(Match,
        // Environment) call. That method assigns mMatch before calling this one.
        if (mMatch == null || !mMatch.getType().equalsIgnoreCase("premium")) {
            mMatchNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.com_once_color_dark_blue));
        } else {
            // On API 23 and up the name gets a vertical gold gradient; on older versions it gets a
            // single gold colour instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                float positions1[] = new float[]{0.0f, 1.0f};
                // The gradient runs from the top of the text view to its current height, from
                // ultra light gold to dark gold, mirrored beyond those bounds.
                LinearGradient lgrad = new LinearGradient(0, 0, 0, mMatchNameTextView.getHeight(), new int[]{
                        ContextCompat.getColor(getContext(), R.color.com_once_color_gold_ultra_light),
                        ContextCompat.getColor(getContext(), R.color.com_once_color_gold_dark)},
                        positions1, Shader.TileMode.MIRROR);
                mMatchNameTextView.getPaint().setShader(lgrad);
            } else {
                mMatchNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color
                        .com_once_color_gold_center));
            }
        }

        // Each picture URL is built from the configured base URL, the user id and that picture's
        // data.
        String pictureBaseUrl = environment.getCurrentAppConfig().pictureBaseUrl();
        // With no pictures, the adapter gets null and the indicator is hidden.
        if (user.getPictures() != null && user.getPictures().size() > 0) {
            List<String> pictureUrls = new ArrayList<>();
            for (PictureData pictureData : user.getPictures()) {
                pictureUrls.add(UserUtils
                        .getPictureUrl(false, pictureBaseUrl, user.getId(), pictureData));
            }

            // The URL list keeps the same order as user.getPictures().
            mCircularPicturesAdapter.setPicturesData(mMatchImagesViewPager, pictureUrls, true, 1);
            // The dots are shown only when there is something to page between, meaning two or more
            // pictures.
            if (user.getPictures().size() > 1) {
                mMatchPicturesViewPagerIndicator.setVisibility(VISIBLE);
            } else {
                mMatchPicturesViewPagerIndicator.setVisibility(GONE);
            }
        } else {
            mCircularPicturesAdapter.setPicturesData(mMatchImagesViewPager, null, true, 1);
            mMatchPicturesViewPagerIndicator.setVisibility(GONE);
        }

        // All schools are joined, one per line.
        List<Education> educations = user.getEducation();
        if (educations != null && educations.size() > 0) {
            mEducationOnceProfileItem.setVisibility(VISIBLE);
            String schools = "";
            for (Education education : educations) {
                // Each school name is followed by ",\n", including the last one.
                schools += education.getSchool_name() + ",\n";
            }
            // The substring removes the trailing ",\n" (two characters). For example, "A,\nB,\n"
            // becomes "A,\nB". The list is known to be non-empty here, so the string has at least
            // two characters.
            mEducationOnceProfileItem.setValueText(schools.substring(0, schools.length() - 2));
        } else
            mEducationOnceProfileItem.setVisibility(GONE);

        Occupation occupation = user.getOccupation();
        // The position and the employer each get their own row, and each row is hidden when its
        // text is null or empty.
        if (occupation != null && !TextUtils.isEmpty(occupation.getPosition())) {
            mPositionOnceProfileItem.setValueText(occupation.getPosition());
            mPositionOnceProfileItem.setVisibility(VISIBLE);
        } else
            mPositionOnceProfileItem.setVisibility(GONE);

        // The same occupation object is checked again, so only one of the two rows may be shown.
        if (occupation != null && !TextUtils.isEmpty(occupation.getEmployer())) {
            mEmployerOnceProfileItem.setValueText(occupation.getEmployer());
            mEmployerOnceProfileItem.setVisibility(VISIBLE);
        } else
            mEmployerOnceProfileItem.setVisibility(GONE);

        // A height of 0 or less means there is no height, and the row is hidden.
        if (user.getHeight() > 0) {
            mHeightOnceProfileItem.setVisibility(VISIBLE);
            // Imperial users see a converted inch display; everyone else sees centimetres followed
            // by the unit label.
            if (VariousUtils.isImperialSystem()) {
                mHeightOnceProfileItem.setValueText(OnceAppUtils.convertCmToInchDisplay(getContext(), user
                        .getHeight()));
            } else {
                mHeightOnceProfileItem.setValueText(user.getHeight() + " " + getContext().getString(R.string.com_once_strings_unit_cm));
            }
        } else
            mHeightOnceProfileItem.setVisibility(GONE);

        // Religion is shown only when the feature flag in the app config is on, whatever the user
        // has set.
        if (environment.getCurrentAppConfig().features().getFeatureDisplayReligions().isEnable()) {
            if (!TextUtils.isEmpty(user.getReligion())) {
                mReligionOnceProfileItem.setVisibility(VISIBLE);
                // The row text is the config label stored under the user's religion key, not the
                // raw key itself.
                mReligionOnceProfileItem.setValueText(environment.getCurrentAppConfig().religions().get(user
                        .getReligion()));
            } else
                mReligionOnceProfileItem.setVisibility(GONE);
        } else
            mReligionOnceProfileItem.setVisibility(GONE);

        // Politics, kids, drinking and smoking follow the same rule: a non-empty key is looked up
        // in its own config map, and the result becomes the row text.
        if (StringUtils.isNotEmpty(user.getPolitics())) {
            mPoliticsOnceProfileItem.setValueText(environment.getCurrentAppConfig().politics().get(user
                    .getPolitics()));
            mPoliticsOnceProfileItem.setVisibility(VISIBLE);
        } else
            mPoliticsOnceProfileItem.setVisibility(GONE);

        if (StringUtils.isNotEmpty(user.getKids())) {
            mKidsOnceProfileItem.setValueText(environment.getCurrentAppConfig().kids().get(user
                    .getKids()));
            mKidsOnceProfileItem.setVisibility(VISIBLE);
        } else
            mKidsOnceProfileItem.setVisibility(GONE);

        if (StringUtils.isNotEmpty(user.getDrinking())) {
            mDrinkingOnceProfileItem.setValueText(environment.getCurrentAppConfig().drinking().get(user
                    .getDrinking()));
            mDrinkingOnceProfileItem.setVisibility(VISIBLE);
        } else
            mDrinkingOnceProfileItem.setVisibility(GONE);

        if (StringUtils.isNotEmpty(user.getSmoking())) {
            mSmokingOnceProfileItem.setValueText(environment.getCurrentAppConfig().smoking().get(user
                    .getSmoking()));
            mSmokingOnceProfileItem.setVisibility(VISIBLE);
        } else
            mSmokingOnceProfileItem.setVisibility(GONE);

        // Language codes are turned into labels through the config languages map.
        String[] languages = user.getLanguages();
        if (languages != null && languages.length > 0) {
            String languagesTxt = "";
            for (String language : languages) {
                // Codes that have no label, or an empty label, are skipped.
                if (!TextUtils.isEmpty(environment.getCurrentAppConfig().languages().get(language)))
                    languagesTxt += environment.getCurrentAppConfig().languages().get(language) + ", ";
            }
            // Each kept label adds ", ", so more than two characters means at least one label made
            // it through. The final ", " is removed; for example, "English, French, " becomes
            // "English, French".
            if (!TextUtils.isEmpty(languagesTxt) && languagesTxt.length() > 2) {
                mSpeaksOnceProfileItem.setVisibility(VISIBLE);
                mSpeaksOnceProfileItem.setValueText(languagesTxt.substring(0, languagesTxt.length() - 2));
            } else
                mSpeaksOnceProfileItem.setVisibility(GONE);
        } else
            mSpeaksOnceProfileItem.setVisibility(GONE);

        // The description block is hidden when the text is empty.
        if (!TextUtils.isEmpty(user.getDescription())) {
            mDescriptionTextView.setVisibility(VISIBLE);
            mDescriptionTextView.setText(user.getDescription());

        } else
            mDescriptionTextView.setVisibility(GONE);

    }

    /**
     * Binds a full match: the user's profile, distance, status icon, view and like times, the
     * latest message each way, and extra option lists.
     */
    public void bind(Match match, Environment environment) {

        // Registers this match with the app logger before any views are filled.
        OLog.setCurrentMatch(match);
        // Must be set before the User overload runs, because that overload reads mMatch to choose
        // the premium name colour.
        mMatch = match;

        // Fills the shared profile rows first; the rest of this method only adds match-specific
        // views.
        bind(match.getUser(), environment);


        // The location comes from the common distance in kilometres, so it overrides any location
        // set earlier.
        mMatchLocationTextView.setText(OnceAppUtils.getUserLocationString(getContext(), match.getCommons()
                .getDistance()
                .getKm(), true));

        //region Thumbnails

        if ((match.isLiked() || match.isPassed() || OnceAppUtils.userHasBeenMessagedByHisMatch(match)) && !match
                .isConnected()) {
            // A status icon is shown only for matches that are not connected and that were liked,
            // passed, or messaged by the other user.
            mMatchStatusImageView.setVisibility(VISIBLE);

            // A message sent by the user wins over like and pass: a charm icon when the charm
            // feature is on, a gift icon when only extras are on, and no icon when neither is on.
            if (OnceAppUtils.userHasMessagedHisMatch(match) && !match.isConnected()) {
                mMatchStatusImageView.setBackground(UiUtils.getDrawable(getContext(), R.drawable
                        .background_round_shape_green_fab));
                if (environment.getCurrentAppConfig().features().getFeatureMessageExtra().isCharmEnable()) {
                    mMatchStatusImageView.setImageResource(R.drawable.ic_charm);
                } else if (environment.getCurrentAppConfig().features().getFeatureMessageExtra().isEnable()) {
                    mMatchStatusImageView.setImageResource(R.drawable.ic_gift);
                } else
                    mMatchStatusImageView.setVisibility(GONE);
            } else if (match.isLiked() && !match.isConnected()) {
                // A like without a message gets the orange like badge.
                mMatchStatusImageView.setBackground(UiUtils.getDrawable(getContext(), R.drawable
                        .background_round_shape_orange_fab));
                mMatchStatusImageView.setImageResource(R.drawable.ic_like);
            } else if (match.isPassed()) {
                // A pass gets the red pass badge.
                mMatchStatusImageView.setBackground(UiUtils.getDrawable(getContext(), R.drawable
                        .background_round_shape_red_fab));
                mMatchStatusImageView.setImageResource(R.drawable.ic_pass);
            } else {
                // This is reached when the only signal was a message from the other user; no icon
                // is shown in that case.
                mMatchStatusImageView.setVisibility(GONE);
            }

        } else
            mMatchStatusImageView.setVisibility(GONE);
        //endregion

        //region View status
        mViewedMeOnceProfileItem.setVisibility(VISIBLE);

        // History screens show the day and the time, while other screens show only HH:mm.
        String dateTimePattern;
        if (mIsFromHistory) {
            dateTimePattern = "dd/MM/yyyy, HH:mm";
        } else {
            dateTimePattern = "HH:mm";
        }

        // A viewed profile gets a green tint, the viewed icon and a timestamp; otherwise the row
        // reads "not yet" with a pink and red tint.
        if (match.isViewed_me()) {
            mViewedMeOnceProfileItem.setValueForegroundTint(ContextCompat.getColor(getContext(), R.color
                    .com_once_color_light_green), ContextCompat.getColor(getContext(), R.color
                    .com_once_color_dark_green), ContextCompat.getColor(getContext(), R.color
                    .com_once_color_green_gradient_dominant), true);
            mViewedMeOnceProfileItem.setIcon(R.drawable.ic_profile_viewed_me);
            // The server time is in seconds. Multiplying by 1000L turns it into milliseconds as
            // long arithmetic, so large values cannot overflow int.
            mViewedMeOnceProfileItem.setValueText(new DateTime(match.getViewed_me_at() * 1000L)
                    .toString(dateTimePattern, Locale.getDefault()));

        } else {
            mViewedMeOnceProfileItem.setValueText(getContext().getString(R.string.com_once_strings_label_notyet));
            mViewedMeOnceProfileItem.setValueForegroundTint(ContextCompat.getColor(getContext(), R.color
                    .com_once_color_pink_tint), ContextCompat.getColor(getContext(), R.color
                    .com_once_color_gold_center), ContextCompat.getColor(getContext(), R.color
                    .com_once_color_red_gradient_dominant), true);
        }
        // Runs after the viewed row is made visible, because it hides that row again for connected
        // matches.
        handleVIPPremium(match);
        //endregion

        //region Message
        if (match.isLiked_me() && OnceAppUtils.userHasBeenMessagedByHisMatch(match)) {
            // This branch covers a message the other user sent after liking, and is checked before
            // the user's own message.
            mMessageMatchLinearLayout.setVisibility(VISIBLE);
            mLikeMeTextView.setVisibility(VISIBLE);
            mMessagedReadTextView.setVisibility(GONE);
            // The first entry of getMessage() is used in every branch below, so the array must not
            // be empty once a message is known to exist. A charm extra is checked first, before
            // gifts.
            if (match.getMessage()[0].getExtras() != null
                    && match
                    .getMessage()[0]
                    .getExtras()
                    .size() > 0 && OnceAppUtils.isCharm(match
                    .getMessage()[0]
                    .getExtras())) {
                // Any gender other than "m" gets the feminine wording.
                if (match
                        .getUser()
                        .getGender()
                        .equalsIgnoreCase(
                        "m")) {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_connections_he_sent_you_a_charm));
                } else {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_connections_she_sent_you_a_charm));
                }
                mLikeMeImageView.setVisibility(GONE);
                mExtraSentSimpleDraweeView
                        .setVisibility(VISIBLE);
                // A charm always shows the local charm banner.
                FrescoUtils.loadResource(R.drawable.banner_charm, mExtraSentSimpleDraweeView);

            } else if (match
                    .getMessage()[0]
                    .getExtras() != null
                    && match
                    .getMessage()[0]
                    .getExtras()
                    .size() > 0
                    && environment.getCurrentAppConfig().features().getFeatureMessageExtra().isEnable()) {
                // Non-charm extras are shown as a gift only when the message extra feature is on;
                // otherwise the plain "wrote you" text is used.
                if (match
                        .getUser()
                        .getGender()
                        .equalsIgnoreCase("m")) {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_connections_he_sent_you_a_gift));
                } else {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_connections_she_sent_you_a_gift));
                }
                mLikeMeImageView.setVisibility(GONE);
                mExtraSentSimpleDraweeView
                        .setVisibility(VISIBLE);
                // The gift id is the first key of the extras map, and it is looked up among the
                // configured message extras.
                MessageExtra gift = MessageExtraUtils.getExtraById(environment.getCurrentAppConfig()
                        .messageExtras(), ((String) match
                        .getMessage()[0]
                        .getExtras()
                        .keySet()
                        .toArray()[0]));
                // The charm banner is the fallback when no configured extra has that id.
                if (gift != null)
                    FrescoUtils.stream(gift.getPictureUrl(), mExtraSentSimpleDraweeView);
                else
                    FrescoUtils.loadResource(R.drawable.banner_charm, mExtraSentSimpleDraweeView);

            } else {
                // A message with no extras shown gets the "wrote you" text and the generic like
                // icon instead of a banner.
                if (match
                        .getUser()
                        .getGender()
                        .equalsIgnoreCase("m")) {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_connections_he_wrote_you));
                } else {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_connections_she_wrote_you));
                }
                // The icon and the banner are mutually exclusive, so one is hidden whenever the
                // other is shown.
                mLikeMeImageView.setVisibility(VISIBLE);
                mExtraSentSimpleDraweeView
                        .setVisibility(GONE);
            }

            //get message
            if (!TextUtils.isEmpty(match
                    .getMessage()[0]
                    .getMessage())) {
                mMessagedMeSubtitleTextView.setVisibility(VISIBLE);
                // The text is HTML-encoded before being wrapped in guillemet entities, so
                // characters in the message are shown literally while only the two quotes are read
                // as markup.
                String messageColorized = "&laquo; " + TextUtils.htmlEncode(match
                        .getMessage()[0]
                        .getMessage()) + " &raquo;";
                mMessagedMeSubtitleTextView
                        .setText(UiUtils.getTextWithHtmlFormatting(messageColorized));
            } else {
                mMessagedMeSubtitleTextView.setVisibility(GONE);
            }

        } else if (match.isLiked() && OnceAppUtils.userHasMessagedHisMatch(match)) {
            // This branch covers the user's own message to a liked match, using "you sent" wording
            // and adding a read line.
            mMessageMatchLinearLayout.setVisibility(VISIBLE);
            mLikeMeTextView.setVisibility(VISIBLE);

            // The charm, gift and plain checks are the same as in the branch above, in the same
            // order.
            if (match
                    .getMessage()[0]
                    .getExtras() != null
                    && match
                    .getMessage()[0]
                    .getExtras()
                    .size() > 0 && OnceAppUtils.isCharm(match
                    .getMessage()[0]
                    .getExtras())) {
                if (match
                        .getUser()
                        .getGender()
                        .equalsIgnoreCase("m")) {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_match_you_sent_him_a_charm));
                } else {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_match_you_sent_her_a_charm));
                }
                mLikeMeImageView.setVisibility(GONE);
                mExtraSentSimpleDraweeView
                        .setVisibility(VISIBLE);
                FrescoUtils.loadResource(R.drawable.banner_charm, mExtraSentSimpleDraweeView);
            } else if (match
                    .getMessage()[0]
                    .getExtras() != null
                    && match
                    .getMessage()[0]
                    .getExtras()
                    .size() > 0
                    && environment.getCurrentAppConfig().features().getFeatureMessageExtra().isEnable()) {
                if (match
                        .getUser()
                        .getGender()
                        .equalsIgnoreCase("m")) {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_match_you_sent_him_a_gift));
                } else {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_match_you_sent_her_a_gift));
                }
                mLikeMeImageView.setVisibility(GONE);
                mExtraSentSimpleDraweeView
                        .setVisibility(VISIBLE);
                // The gift lookup and its fallback banner work the same way as in the received
                // branch.
                MessageExtra gift = MessageExtraUtils.getExtraById(environment.getCurrentAppConfig()
                        .messageExtras(), (String) match
                        .getMessage()[0]
                        .getExtras()
                        .keySet()
                        .toArray()[0]);
                if (gift != null)
                    FrescoUtils.stream(gift.getPictureUrl(), mExtraSentSimpleDraweeView);
                else
                    FrescoUtils.loadResource(R.drawable.banner_charm, mExtraSentSimpleDraweeView);

            } else {
                if (match
                        .getUser()
                        .getGender()
                        .equalsIgnoreCase("m")) {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_match_you_wrote_him));
                } else {
                    mLikeMeTextView.setText(getContext().getString(R.string
                            .com_once_strings_label_match_you_wrote_her));
                }
                mLikeMeImageView.setVisibility(VISIBLE);
                mExtraSentSimpleDraweeView
                        .setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(match
                    .getMessage()[0]
                    .getMessage())) {
                mMessagedMeSubtitleTextView.setVisibility(VISIBLE);
                String messageColorized = "&laquo; " + TextUtils.htmlEncode(match
                        .getMessage()[0]
                        .getMessage()) + " &raquo;";
                mMessagedMeSubtitleTextView
                        .setText(UiUtils.getTextWithHtmlFormatting(messageColorized));
            } else {
                mMessagedMeSubtitleTextView.setVisibility(GONE);
            }

            // The read line is hidden first and is only shown and updated when isShow_read() is
            // true.
            mMessagedReadTextView.setVisibility(GONE);
            // The read line appears only when the message allows read status to be shown.
            if (match
                    .getMessage()[0]
                    .isShow_read()) {
                mMessagedReadTextView.setVisibility(VISIBLE);

                // A read time of 0 means the message is unread, and that is shown in red.
                if (match
                        .getMessage()[0]
                        .getRead_at() == 0) {
                    mMessagedReadTextView.setTextColor(ContextCompat.getColor(getContext(), R.color
                            .com_once_color_red));
                    // Unlike the badge checks above, this one tests the charm feature flag rather
                    // than the extras themselves, so any extra counts as a charm while charms are
                    // enabled.
                    if (match
                            .getMessage()[0]
                            .getExtras() != null
                            && match
                            .getMessage()[0]
                            .getExtras()
                            .size() > 0 && environment.getCurrentAppConfig().features().getFeatureMessageExtra()
                            .isCharmEnable()) {
                        if (match
                                .getUser()
                                .getGender()
                                .equalsIgnoreCase("m")) {
                            mMessagedReadTextView.setText(getContext().getString(R.string
                                    .com_once_strings_label_match_message_he_has_not_seen_charm_yet));
                        } else {
                            mMessagedReadTextView.setText(getContext().getString(R.string
                                    .com_once_strings_label_match_message_she_has_not_seen_charm_yet));
                        }
                    } else if (match
                            .getMessage()[0]
                            .getExtras() != null
                            && match
                            .getMessage()[0]
                            .getExtras()
                            .size() > 0 && environment.getCurrentAppConfig().features().getFeatureMessageExtra()
                            .isEnable()) {
                        if (match
                                .getUser()
                                .getGender()
                                .equalsIgnoreCase("m")) {
                            mMessagedReadTextView.setText(getContext().getString(R.string
                                    .com_once_strings_label_match_message_he_has_not_unwrapped_yet));
                        } else {
                            mMessagedReadTextView.setText(getContext().getString(R.string
                                    .com_once_strings_label_match_message_she_has_not_unwrapped_yet));
                        }
                    } else {
                        if (match
                                .getUser()
                                .getGender()
                                .equalsIgnoreCase("m")) {
                            mMessagedReadTextView.setText(getContext().getString(R.string
                                    .com_once_strings_label_match_message_he_has_not_read_yet));
                        } else {
                            mMessagedReadTextView.setText(getContext().getString(R.string
                                    .com_once_strings_label_match_message_she_has_not_read_yet));
                        }
                    }
                } else {
                    // The read time is in seconds, converted to milliseconds.
                    Date date = new Date(match
                            .getMessage()[0]
                            .getRead_at() * 1000L);
                    // The date uses the default locale's medium style and the time uses the
                    // device's 12 or 24 hour setting. Both are passed into the localized "read it
                    // on" string.
                    SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat
                            .getDateInstance(DateFormat.MEDIUM);
                    // android.text.format.DateFormat is written out in full because
                    // java.text.DateFormat is already imported.
                    DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(getContext());
                    mMessagedReadTextView.setTextColor(ContextCompat.getColor(getContext(), R.color
                            .com_once_color_green));

                    if (match
                            .getUser()
                            .getGender()
                            .equalsIgnoreCase("m")) {
                        mMessagedReadTextView.setText(getContext().getString(R.string
                                        .com_once_strings_label_match_he_read_it_on,
                                simpleDateFormat.format(date),
                                timeFormat.format(date)));
                    } else {
                        mMessagedReadTextView.setText(getContext().getString(R.string
                                        .com_once_strings_label_match_she_read_it_on,
                                simpleDateFormat.format(date),
                                timeFormat.format(date)));
                    }
                }
            }
        } else {
            // With no message either way, every part of the message block is hidden, so nothing is
            // left over from an earlier bind.
            mMessagedReadTextView.setVisibility(GONE);
            mMessageMatchLinearLayout.setVisibility(GONE);
            mMessagedMeSubtitleTextView.setVisibility(GONE);
            mLikeMeTextView.setVisibility(GONE);
            mLikeMeImageView.setVisibility(GONE);
            mExtraSentSimpleDraweeView
                    .setVisibility(GONE);
        }

        //endregion

        int bubbleSize = getResources().getDimensionPixelSize(R.dimen.large_big_circular_picture);

        //region display temporary options

        if (match
                .getUser()
                .getTemporaryProfileOptions() != null && match
                .getUser()
                .getTemporaryProfileOptions()
                .getList_of_option_items() != null && match
                .getUser()
                .getTemporaryProfileOptions()
                .getList_of_option_items()
                .size() > 0) {

            // Old rows are removed first so rebinding the view does not duplicate option lists.
            // When there are no options, the old rows are removed and the container is hidden.
            mTemporaryProfileInfoLinearLayout.removeAllViews();
            // The container is made visible as soon as there is a non-empty list, even if every
            // item below is later skipped.
            mTemporaryProfileInfoLinearLayout.setVisibility(VISIBLE);

            // Each item becomes one titled row, filled with one bubble per option.
            for (ListOfOptionsItem listOfOptionsItem : match
                    .getUser()
                    .getTemporaryProfileOptions()
                    .getList_of_option_items()) {

                // Items with a null or empty option list add no row at all.
                if (listOfOptionsItem.getProfile_extra_info_list()
                        != null && listOfOptionsItem.getProfile_extra_info_list().size() > 0) {

                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                            .LAYOUT_INFLATER_SERVICE);

                    // Inflated against the container with attachToRoot false, so the row gets the
                    // container's layout params but is added only after it is filled.
                    View listItemView = inflater.inflate(R.layout.widget_match_list_item, mTemporaryProfileInfoLinearLayout, false);

                    TextView listTitleTextView = (TextView) listItemView.findViewById(R.id.mListItemNameTextView);
                    listTitleTextView.setText(listOfOptionsItem.getMatch_section_title());

                    for (Option option : listOfOptionsItem.getProfile_extra_info_list()) {
                        // Each option becomes a circular picture of bubbleSize pixels with a
                        // one-line name.
                        OnceCommonFriendLinearLayout onceCommonFriend = new OnceCommonFriendLinearLayout
                                (getContext());
                        onceCommonFriend.setUserName(option.getName());
                        // The corner size comes from margin_tiny_mini as a float dimension.
                        onceCommonFriend.setImageDimensions(bubbleSize, bubbleSize,
                                getResources().getDimension(R.dimen.margin_tiny_mini));
                        onceCommonFriend.setPicture(option.getPicture_url());
                        onceCommonFriend.setMaxLines(1);

                        // The inner list is looked up inside the freshly inflated row, so bubbles
                        // never end up in another row.
                        LinearLayout mListItemLinearLayout = (LinearLayout) listItemView.findViewById(R.id
                                .mListItemLinearLayout);
                        mListItemLinearLayout.addView(onceCommonFriend);
                    }

                    // The row is added after all its bubbles, which keeps the order of the option
                    // items.
                    mTemporaryProfileInfoLinearLayout.addView(listItemView);
                }
            }

        } else {
            // Clearing here stops option rows from an earlier match staying on screen.
            mTemporaryProfileInfoLinearLayout.removeAllViews();
            mTemporaryProfileInfoLinearLayout.setVisibility(GONE);
        }
        //endregion

    }

    //region VIP stuff

    private String dateTimePattern() {
        // Returns the same history-dependent pattern as the local variable in bind(Match,
        // Environment).
        String dateTimePattern;
        if (mIsFromHistory) {
            dateTimePattern = "dd/MM/yyyy, HH:mm";
        } else {
            dateTimePattern = "HH:mm";
        }
        return dateTimePattern;
    }

    /**
     * Fills the "liked or passed me" row and hides the viewed row for connected matches.
     */
    private void handleVIPPremium(Match match) {


        // For connected matches this overrides the VISIBLE set on the viewed row just before this
        // call.
        if (match.isConnected()) {
            mViewedMeOnceProfileItem.setVisibility(GONE);
        }
        // The row is always visible; only its icon, text and tint change.
        mLikedOrPassedMeOnceProfileItem.setVisibility(VISIBLE);

        // A like needs both the flag and a positive time; a flag with a time of 0 falls through to
        // the pass check and then to "not yet".
        if (match.isLiked_me() && match.getLiked_me_at() > 0) {
            mLikedOrPassedMeOnceProfileItem.setIcon(R.drawable.ic_profile_liked);
            // The timestamp is converted from seconds to milliseconds and formatted with the
            // history-dependent pattern.
            mLikedOrPassedMeOnceProfileItem.setValueText(new DateTime(match.getLiked_me_at() * 1000L)
                    .toString(dateTimePattern(),
                            Locale.getDefault()));
            mLikedOrPassedMeOnceProfileItem.setValueForegroundTint(ContextCompat.getColor(getContext(), R.color
                    .com_once_color_gold_ultra_light), ContextCompat.getColor(getContext(), R.color
                    .com_once_color_gold_dark), ContextCompat.getColor(getContext(), R.color
                    .com_once_color_gold_gradient_dominant), true);

        } else if (match.isPassed_me() && match.getPassed_me_at() > 0) {
            // A pass gets the passed icon, the pass time and the same pink and red tint as the
            // "not yet" case.
            mLikedOrPassedMeOnceProfileItem.setIcon(R.drawable.passed_active);
            mLikedOrPassedMeOnceProfileItem.setValueText(new DateTime(match.getPassed_me_at() * 1000L)
                    .toString(dateTimePattern(), Locale
                            .getDefault()));
            mLikedOrPassedMeOnceProfileItem.setValueForegroundTint(ContextCompat.getColor(getContext(), R.color
                            .com_once_color_pink_tint),
                    ContextCompat.getColor(getContext(), R.color
                            .com_once_color_gold_center),
                    ContextCompat.getColor(getContext(), R.color
                            .com_once_color_red_gradient_dominant),
                    true);

        } else {
            // The "not yet" state reuses the pass icon and the red tint.
            mLikedOrPassedMeOnceProfileItem.setIcon(R.drawable.passed_active);
            mLikedOrPassedMeOnceProfileItem.setValueText(getContext().getString(R.string
                    .com_once_strings_label_notyet));
            mLikedOrPassedMeOnceProfileItem.setValueForegroundTint(ContextCompat.getColor(getContext(), R.color
                    .com_once_color_pink_tint), ContextCompat.getColor(getContext(), R.color
                    .com_once_color_gold_center), ContextCompat.getColor(getContext(), R.color
                    .com_once_color_red_gradient_dominant), true);
        }
    }
    //endregion

    //region Calculating

    public void reduceMatchView(int duration, int widgetSectionBottomSpaceHeight, Animation.AnimationListener animationListener) {
        // Calls made during an animation are ignored, and the listener is not called for them.
        if (!mAnimationInProgress) {
            // The pager returns to the first picture without animation so the mini card always
            // shows it.
            setCurrentImageItem(0, false);
            mAnimationInProgress = true;
            // Set when the animation starts, so isMiniFormat already returns true while the card
            // is still shrinking.
            mIsMiniFormat = true;

            // Scrolls to the top so the mini card starts at the pictures.
            scrollToTop();

            // The dots, details and click catcher are switched before the animation runs.
            mMatchPicturesViewPagerIndicator.setVisibility(INVISIBLE);
            mMatchPicturesClickCapture.setVisibility(VISIBLE);
            mDetailedMatchInfoLinearLayout.setVisibility(INVISIBLE);

            // In mini format the click catcher takes taps on the pictures and reports them as
            // profile clicks.
            mMatchPicturesClickCapture.setOnClickListener(v -> {
                if (mOnceMatchRelativeLayoutListener != null)
                    mOnceMatchRelativeLayoutListener.onProfileClicked();
            });

            //region Widget
            mReduceMatchAndIncreaseMarginTopAnimation.reset();

            // The full height is saved so enlargeMatchView can grow the card back to it.
            saveMatchLinearLayoutMaxHeight = mMatchCardView.getHeight();
            // The small height is computed only when it has no value yet; after an enlarge, the
            // height recorded there is used instead.
            if (saveMatchLinearLayoutMinHeight == 0) {
                saveMatchLinearLayoutMinHeight = sizeMatchContainerSmallFormat();
            }

            // The card goes from its current size to width widgetSectionBottomSpaceHeight × 0.9
            // with the saved small height, and its margin values run from 0 to marginTop −
            // margin_medium.
            mReduceMatchAndIncreaseMarginTopAnimation
                    .setup(
                            mMatchCardView,
                            duration,
                            mMatchCardView.getWidth(),
                            mMatchCardView.getHeight(),
                            (widgetSectionBottomSpaceHeight) * 0.9f,
                            saveMatchLinearLayoutMinHeight,
                            0,
                            marginTop - getResources().getDimensionPixelSize(R.dimen.margin_medium));


            // fillAfter keeps the final frame applied once the animation ends.
            mReduceMatchAndIncreaseMarginTopAnimation.setFillAfter(true);
            // The caller's listener is attached to the card animation only, so it reports on the
            // card alone.
            mReduceMatchAndIncreaseMarginTopAnimation.setAnimationListener(animationListener);
            mMatchCardView.startAnimation(mReduceMatchAndIncreaseMarginTopAnimation);

            //endregion

            //region picture view pager

            //~pagerContainer
            mReduceViewContainerPagerAnimation.reset();
            // The container becomes a square of (widgetSectionBottomSpaceHeight − 2 ×
            // margin_medium) × 0.9. For example, 500 and 16 give 421.2. Its margin moves from
            // margin_medium to marginTop.
            mReduceViewContainerPagerAnimation.setup(mPagerContainerRelativeLayout, duration,
                    /*From:*/mPagerContainerRelativeLayout.getWidth(), mPagerContainerRelativeLayout
                    .getHeight(),
                    /*To:*/(widgetSectionBottomSpaceHeight - getResources().getDimensionPixelSize
                            (R.dimen
                                    .margin_medium) * 2) * 0.9f,
                    (widgetSectionBottomSpaceHeight - getResources().getDimensionPixelSize(R
                            .dimen
                            .margin_medium) * 2) * 0.9f,
                    getResources().getDimensionPixelSize(R.dimen.margin_medium),
                    marginTop);
            mReduceViewContainerPagerAnimation.setFillAfter(true);

            mPagerContainerRelativeLayout.startAnimation(mReduceViewContainerPagerAnimation);

            //~pager
            mPagerAnimations.reset();
            // Each animation is reset before setup so a reused instance starts from its beginning.
            mReduceViewPagerAnimation.reset();
            // The pager shrinks to the same 0.9-scaled square as its container.
            mReduceViewPagerAnimation.setup(mMatchImagesViewPager, duration,
                    /*From:*/mMatchImagesViewPager.getWidth(), mMatchImagesViewPager.getHeight(),
                    /*To:*/(widgetSectionBottomSpaceHeight - getResources().getDimensionPixelSize
                            (R.dimen
                                    .margin_medium) * 2) * 0.9f,
                    (widgetSectionBottomSpaceHeight - getResources().getDimensionPixelSize(R
                            .dimen
                            .margin_medium) * 2) * 0.9f);


            mPagerOverlapPaddingAnimation.reset();
            // The side padding moves from its init value (overlap + (margin_medium + margin_mini)
            // / 2) to 0, and the top and bottom padding go from margin_mini and margin_medium to
            // 0, so the picture fills the square.
            mPagerOverlapPaddingAnimation.setup(mMatchImagesViewPager,
                    duration,
                    mPageOverlap + (getResources().getDimensionPixelSize(R.dimen.margin_medium) + getResources()
                            .getDimensionPixelSize(R.dimen.margin_mini)) / 2,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.margin_mini),
                    0,
                    mPageOverlap + (getResources().getDimensionPixelSize(R.dimen.margin_medium) + getResources()
                            .getDimensionPixelSize(R.dimen.margin_mini)) / 2,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.margin_medium),
                    0);

            // The set's duration and fillAfter apply to both of its animations.
            mPagerAnimations.setDuration(duration);
            mPagerAnimations.setFillAfter(true);
            mMatchImagesViewPager.startAnimation(mPagerAnimations);

            // The page gap shrinks to 0 over the same duration.
            mPageMarginAnimator.setDuration(duration);
            mPageMarginAnimator.start();

            //endregion
            //region picture background
            mReduceWhiteBackgroundPictureAnimation.reset();
            // The background becomes a square of widgetSectionBottomSpaceHeight × 0.9, which is
            // larger than the pager square by 2 × margin_medium × 0.9.
            mReduceWhiteBackgroundPictureAnimation
                    .setup(mBackgroundPicturesView, duration, mBackgroundPicturesView.getWidth(),
                            mBackgroundPicturesView
                                    .getHeight(),
                            (widgetSectionBottomSpaceHeight) * 0.9f,
                            (widgetSectionBottomSpaceHeight) * 0.9f);
            mReduceWhiteBackgroundPictureAnimation.setFillAfter(true);
            mBackgroundPicturesView.startAnimation(mReduceWhiteBackgroundPictureAnimation);
            // This is the only place the guard is released during a reduce, so the next resize can
            // run once the background animation has finished.
            mReduceWhiteBackgroundPictureAnimation.setAnimationListener(new AnimationEndListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    mAnimationInProgress = false;
                }
            });
            //endregion

            //region Shadows, Elevation and corners

            mShadowAnimator.setDuration(duration);
            // Elevation, corner rounding and picture elevation all grow as the card shrinks.
            mShadowAnimator.start();

            mCornerAnimator.setDuration(duration);
            mCornerAnimator.start();

            mShadowAnimatorPictures.setDuration(duration);
            mShadowAnimatorPictures.start();


            //endregion

        }
    }

    /**
     * Reverses reduceMatchView, growing the card back to the height saved there.
     */
    public void enlargeMatchView(int duration, int widgetSectionBottomSpaceHeight,
            Animation.AnimationListener animationListener) {
        // Ignored while another resize is still running, just like reduceMatchView.
        if (!mAnimationInProgress) {
            setCurrentImageItem(0, false);
            mAnimationInProgress = true;
            mIsMiniFormat = false;

            // The dots come back only when the bound match has two or more pictures; a match bound
            // only through the User overloads leaves mMatch null and hides them.
            if (mMatch != null && mMatch.getUser() != null && mMatch.getUser().getPictures() != null
                    && mMatch.getUser().getPictures().size() > 1) {
                mMatchPicturesViewPagerIndicator.setVisibility(VISIBLE);
            } else
                mMatchPicturesViewPagerIndicator.setVisibility(GONE);
            // Removing the catcher and its listener lets taps reach the pager again.
            mMatchPicturesClickCapture.setVisibility(GONE);
            mMatchPicturesClickCapture.setOnClickListener(null);

            //region Widget
            mReduceMatchAndIncreaseMarginTopAnimation.reset();

            // The current, reduced card height is recorded and becomes the target of the next
            // reduce.
            saveMatchLinearLayoutMinHeight = mMatchCardView.getHeight();

            // The card grows to width widgetSectionBottomSpaceHeight with the height saved at the
            // last reduce, moving from its current Y to a margin of 0.
            mReduceMatchAndIncreaseMarginTopAnimation
                    .setup(
                            mMatchCardView,
                            duration,
                            mMatchCardView.getWidth(),
                            mMatchCardView.getHeight(),
                            (widgetSectionBottomSpaceHeight),
                            saveMatchLinearLayoutMaxHeight,
                            mMatchCardView.getY(),
                            0);


            mReduceMatchAndIncreaseMarginTopAnimation.setFillAfter(true);
            // The caller's listener is wrapped so the profile rows can be refreshed after it has
            // run.
            mReduceMatchAndIncreaseMarginTopAnimation.setAnimationListener(new AnimationEndListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationEnd(animation);
                    }
                    // Each row is given its own current text again, which refreshes the three rows
                    // after the size change without changing their content.
                    mPositionOnceProfileItem.setValueText(mPositionOnceProfileItem.getValueText());
                    mEmployerOnceProfileItem.setValueText(mEmployerOnceProfileItem.getValueText());
                    mEducationOnceProfileItem.setValueText(mEducationOnceProfileItem.getValueText());
                }
            });
            mMatchCardView.startAnimation(mReduceMatchAndIncreaseMarginTopAnimation);

            //endregion

            //region picture view pager

            //~pagerContainer
            mReduceViewContainerPagerAnimation.reset();
            // The container returns to width W and height W − 2 × margin_medium, where W is
            // widgetSectionBottomSpaceHeight; these are the same proportions onSizeChanged sets.
            // Its margin moves from marginTop to margin_medium.
            mReduceViewContainerPagerAnimation.setup(mPagerContainerRelativeLayout, duration,
                    /*From:*/mPagerContainerRelativeLayout.getWidth(), mPagerContainerRelativeLayout
                    .getHeight(),
                    /*To:*/(widgetSectionBottomSpaceHeight), (widgetSectionBottomSpaceHeight -
                            getResources()
                                    .getDimensionPixelSize(R.dimen
                                            .margin_medium) * 2),
                    marginTop,
                    getResources()
                            .getDimensionPixelSize(R.dimen.margin_medium));
            mReduceViewContainerPagerAnimation.setFillAfter(true);

            mPagerContainerRelativeLayout.startAnimation(mReduceViewContainerPagerAnimation);

            //~pager
            mPagerAnimations.reset();
            mReduceViewPagerAnimation.reset();
            // The pager returns to W wide and W − 4 × margin_medium tall, matching onSizeChanged.
            mReduceViewPagerAnimation.setup(mMatchImagesViewPager, duration,
                    /*From:*/mMatchImagesViewPager.getWidth(), mMatchImagesViewPager.getHeight(),
                    /*To:*/(widgetSectionBottomSpaceHeight), (widgetSectionBottomSpaceHeight -
                            getResources()
                                    .getDimensionPixelSize(R.dimen
                                            .margin_medium) * 4));


            mPagerOverlapPaddingAnimation.reset();
            // The padding grows from 0 back to the init values, which brings back the peeking
            // neighbour pictures.
            mPagerOverlapPaddingAnimation.setup(mMatchImagesViewPager,
                    duration,
                    0,
                    mPageOverlap + (getResources().getDimensionPixelSize(R.dimen.margin_medium) + getResources()
                            .getDimensionPixelSize(R.dimen.margin_mini)) / 2,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.margin_mini),
                    0,
                    (getResources().getDimensionPixelSize(R.dimen.margin_medium) + getResources()
                            .getDimensionPixelSize(R.dimen.margin_mini)) / 2 + mPageOverlap,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.margin_medium));

            mPagerAnimations.setDuration(duration);
            mPagerAnimations.setFillAfter(true);
            mMatchImagesViewPager.startAnimation(mPagerAnimations);

            // The page gap grows back to margin_medium_big.
            mPageMarginAnimatorBack.setDuration(duration);
            mPageMarginAnimatorBack.start();

            //endregion
            //region picture background
            mReduceWhiteBackgroundPictureAnimation.reset();
            mReduceWhiteBackgroundPictureAnimation
                    .setup(mBackgroundPicturesView, duration, mBackgroundPicturesView.getWidth(), mBackgroundPicturesView
                                    .getHeight(),
                            (widgetSectionBottomSpaceHeight),
                            (widgetSectionBottomSpaceHeight - getResources()
                                    .getDimensionPixelSize(R.dimen
                                            .margin_medium) * 2));
            mReduceWhiteBackgroundPictureAnimation.setFillAfter(true);
            mBackgroundPicturesView.startAnimation(mReduceWhiteBackgroundPictureAnimation);
            // When the background animation ends, the guard is released and the details are shown
            // again, so they stay hidden for the whole enlarge.
            mReduceWhiteBackgroundPictureAnimation.setAnimationListener(new AnimationEndListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    mAnimationInProgress = false;
                    mDetailedMatchInfoLinearLayout.setVisibility(VISIBLE);
                }
            });
            //endregion

            //region Shadows, Elevation and corners
            mShadowAnimatorBack.setDuration(duration);
            // Elevation and corners shrink back to 0 for the full-size card.
            mShadowAnimatorBack.start();

            mCornerAnimatorBack.setDuration(duration);
            mCornerAnimatorBack.start();

            mShadowAnimatorPicturesBack.setDuration(duration);
            mShadowAnimatorPicturesBack.start();

            //endregion

        }
    }

    //endregion

    public void makeNewCardDisappear(Animation.AnimationListener listener) {
        // A reset lets the same animation instance run again on a later card.
        mLeaveBottomAnimation.reset();
        mLeaveBottomAnimation.setFillAfter(true);
        // A null listener keeps whatever listener was attached by an earlier call.
        if (listener != null)
            mLeaveBottomAnimation.setAnimationListener(listener);
        // The whole view is animated, not only the card inside it.
        startAnimation(mLeaveBottomAnimation);
    }


}
