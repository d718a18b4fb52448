/*
 * Shows a configurable dialog offering one or two choices, each carrying a premium type code, a
 * crown count, a label and an icon. The nested Builder gathers the options and packs them into an
 * argument Bundle, and onCreate unpacks that Bundle into fields. initDialog then applies those
 * fields to the bound views, and loadImages picks the main picture by a fixed priority. Button
 * clicks record which choice was pressed and notify the listener at once. When the dialog
 * disappears, the listener receives the recorded choice together with the user, match and flow
 * values that came in through the arguments.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.UserMe;
import app.again.android.models.UserRating;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;
import app.again.android.ui.customview.OnceTextCenteredCoinsButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import butterknife.BindDimen;
import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Dialog whose whole setup comes through the Builder's argument Bundle, so the same values are
 * read back whenever the fragment is created from those arguments.
 */
public class InAppPaymentDialogFragment extends BlurFallingDialogFragment {

    //bundle keys to store all information from builder
    private static final String KEY_FROM = "KEY_FROM";
    private static final String KEY_BACKGROUND_SCREEN_RESOURCE = "KEY_BACKGROUND_SCREEN_RESOURCE";
    private static final String KEY_LARGE_ICON_RES = "KEY_LARGE_ICON_RES";
    private static final String KEY_LARGE_ICON_BACKGROUND_RES = "KEY_LARGE_ICON_BACKGROUND_RES";
    private static final String KEY_LARGE_ICON_ELEVATION_RES = "KEY_LARGE_ICON_ELEVATION_RES";
    private static final String KEY_SMALL_ICON_RES = "KEY_SMALL_ICON_RES";
    private static final String KEY_SMALL_ICON_BACKGROUND_RES = "KEY_SMALL_ICON_BACKGROUND_RES";
    private static final String KEY_TITLE_TEXT = "KEY_TITLE_TEXT";
    private static final String KEY_ADVANTAGE_ONE_TEXT = "KEY_ADVANTAGE_ONE_TEXT";
    private static final String KEY_ADVANTAGE_TWO_TEXT = "KEY_ADVANTAGE_TWO_TEX                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                   T";
    private static final String KEY_FIRST_BUTTON_NB_CROWNS = "KEY_FIRST_BUTTON_NB_CROWNS";
    private static final String KEY_FIRST_BUTTON_PREMIUM_TYPE = "KEY_FIRST_BUTTON_PREMIUM_TYPE";
    private static final String KEY_FIRST_BUTTON_TEXT = "KEY_FIRST_BUTTON_TEXT";
    private static final String KEY_FIRST_BUTTON_ICON_RES = "KEY_FIRST_BUTTON_ICON_RES";
    private static final String KEY_FIRST_BUTTON_BACKGROUND_RES = "KEY_FIRST_BUTTON_BACKGROUND_RES";
    private static final String KEY_SECOND_DISPLAY_OR_WITH_SECOND_BUTTON = "KEY_SECOND_DISPLAY_OR_WITH_SECOND_BUTTON";
    private static final String KEY_SECOND_BUTTON_NB_CROWNS = "KEY_SECOND_BUTTON_NB_CROWNS";
    private static final String KEY_SECOND_BUTTON_PREMIUM_TYPE = "KEY_SECOND_BUTTON_PREMIUM_TYPE";
    private static final String KEY_SECOND_BUTTON_TEXT = "KEY_SECOND_BUTTON_TEXT";
    private static final String KEY_SECOND_BUTTON_ICON_RES = "KEY_SECOND_BUTTON_ICON_RES";
    private static final String KEY_SECOND_BUTTON_BACKGROUND_RES = "KEY_SECOND_BUTTON_BACKGROUND_RES";
    private static final String KEY_SECOND_BUTTON_TEXT_COLOR = "KEY_SECOND_BUTTON_TEXT_COLOR";
    private static final String KEY_USER = "KEY_USER";
    private static final String KEY_USER_ME = "KEY_USER_ME";
    private static final String KEY_USER_RATING = "KEY_USER_RATING";
    private static final String KEY_MATCH = "KEY_MATCH";
    private static final String KEY_IS_FREE_FLOW = "KEY_IS_FREE_FLOW";
    private static final String KEY_IS_LIKE_FLOW = "KEY_IS_LIKE_FLOW";

    /**
     * Size read from resources at bind time; the code here does not use it.
     */
    @BindDimen(R.dimen.huge_extra_circular_picture)
    int pictureSize;

    @BindView(R.id.mAdvantageTextView)
    TextView mAdvantageTextView;
    @BindView(R.id.mAdvantage2TextView)
    TextView mAdvantage2TextView;
    @BindView(R.id.mOrTextView)
    TextView mOrTextView;

    @BindView(R.id.mInAppUserSimpleDraweeView)
    SimpleDraweeView mInAppUserSimpleDraweeView;
    @BindView(R.id.mInAppPaymentDialogContentLinearLayout)
    LinearLayout mInAppPaymentDialogContentLinearLayout;
    @BindView(R.id.mInAppUserCircleRelativeLayout)
    RelativeLayout mInAppUserCircleRelativeLayout;

    @BindView(R.id.mInAppPaymentButton)
    OnceTextCenteredCoinsButton mInAppPaymentButton;
    @BindView(R.id.mInAppPaymentButton2)
    OnceTextCenteredCoinsButton mInAppPaymentButton2;

    @BindView(R.id.mInAppPaymentTitleTextView)
    TextView mInAppPaymentTitleTextView;
    @BindView(R.id.mInAppIconImageView)
    ImageView mInAppIconImageView;

    /**
     * Holds a dimension resource id, not a pixel value; initDialog converts it with
     * getDimensionPixelSize and treats 0 as "no elevation".
     */
    private int mLargeIconElevationRes;

    /**
     * Callback contract: onButtonClicked fires on every accepted tap, and
     * onInAppPaymentDialogFragmentDisappeared fires once the dialog has gone, carrying the clicked
     * state and all inputs.
     */
    public interface InAppPaymentDialogFragmentListener {
        void onInAppPaymentDialogFragmentDisappeared(String premiumTypeClicked, boolean firstButtonClicked, boolean secondButtonClicked, boolean isFreeFlow, Match match, User user, UserMe mUserMe, UserRating mUserRating, boolean mIsLikeFlow, String mFrom);
        void onButtonClicked();
    }
    /**
     * Stays null until setInAppDialogFragmentListener is called; while it is null, taps on the
     * buttons record nothing and no disappear callback is sent.
     */
    private InAppPaymentDialogFragmentListener mInAppPaymentDialogFragmentListener;

    /**
     * Caller-supplied origin tag; Builder defaults it to "Unknown", and it is null only when the
     * arguments lack the key.
     */
    private String mFrom;

    /**
     * Null until a button is tapped, then the premium type of the most recently tapped button, so
     * with two taps the last one wins.
     */
    private String mPremiumTypeClicked;
    /**
     * Both click flags can end up true if the user taps each button before the dialog disappears.
     */
    private boolean mFirstButtonClicked = false;
    private boolean mDisplayOrWithSecondButton = false;
    private boolean mSecondButtonClicked = false;
    private boolean mIsFreeFlow;
    private boolean mIsLikeFlow;
    private User mUser;
    private UserMe mUserMe;
    private int mBackgroundScreenResource;
    private int mLargeIconRes;
    private int mLargeIconBackgroundRes;
    private int mSmallIconRes;
    private int mSmallIconBackgroundRes;
    private int mFirstButtonNbCrowns;
    private String mFirstButtonPremiumType;
    private String mFirstButtonText;
    private int mFirstButtonIconRes;
    private int mFirstButtonBackgroundRes;
    private String mSecondButtonPremiumType;
    private int mSecondButtonNbCrowns;
    private String mSecondButtonText;
    private int mSecondButtonIconRes;
    private int mSecondButtonBackgroundRes;
    private int mSecondButtonTextColor;
    private String mTitle;
    private String mAdvantagesOne;
    private String mAdvantagesTwo;
    private UserRating mUserRating;
    private Match mMatch;

    /**
     * Collects dialog options in plain fields; nothing is validated here, and unset ints stay 0,
     * which initDialog and loadImages read as "not set".
     */
    public static class Builder {
        boolean isFreeFlow = false;
        boolean isLikeFlow = false;
        String from = "Unknown";
        int backgroundScreenResource;
        int largeIconRes;
        int largeIconBackgroundRes;
        int largeIconElevationRes;
        int smallIconRes;
        int smallIconBackgroundRes;
        int firstButtonNbCrowns;
        String firstButtonPremiumType;
        String firstButtonText;
        int firstButtonIconRes;
        int firstButtonBackgroundRes;
        boolean displayOrWithsecondButton;
        String secondButtonPremiumType;
        int secondButtonNbCrowns;
        String secondButtonText;
        int secondButtonIconRes;
        int secondButtonBackgroundRes;
        int secondButtonTextColor;
        String title;
        String advantageOne;
        String advantageTwo;
        UserMe userMe;
        UserRating userRating;
        User user;
        Match match;

        public Builder() {

        }

        public Builder backgroundScreen(int backgroundScreenResource) {
            this.backgroundScreenResource = backgroundScreenResource;
            return this;
        }

        public Builder openedFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder largeIcon(int largeIconRes, int largeIconBackgroundRes) {
            this.largeIconRes = largeIconRes;
            this.largeIconBackgroundRes = largeIconBackgroundRes;
            return this;
        }

        /**
         * Only this overload sets the elevation; with the two-argument form it stays 0, so the
         * picture gets no elevation rather than the default dimension read in onCreate.
         */
        public Builder largeIcon(int largeIconRes, int largeIconBackgroundRes, int largeIconElevation) {
            this.largeIconRes = largeIconRes;
            this.largeIconBackgroundRes = largeIconBackgroundRes;
            this.largeIconElevationRes = largeIconElevation;
            return this;
        }

        public Builder smallIcon(int smallIconRes, int smallIconBackgroundRes) {
            this.smallIconRes = smallIconRes;
            this.smallIconBackgroundRes = smallIconBackgroundRes;
            return this;
        }

        public Builder text(String title, String advantageOne, String advantageTwo) {
            this.title = title;
            this.advantageOne = advantageOne;
            this.advantageTwo = advantageTwo;
            return this;
        }

        /**
         * nbCoins is stored as the crown count; a count of 0 makes loadImages show the small icon
         * on this button instead of iconRes.
         */
        public Builder firstButton(String firstButtonCode, int nbCoins, String buttonText, int iconRes, int backgroundRes) {
            this.firstButtonPremiumType = firstButtonCode;
            this.firstButtonNbCrowns = nbCoins;
            this.firstButtonText = buttonText;
            this.firstButtonIconRes = iconRes;
            this.firstButtonBackgroundRes = backgroundRes;
            return this;
        }

        /**
         * The last flag controls the separator text shown between the buttons; it only takes
         * effect if buttonText is non-empty.
         */
        public Builder secondButton(String secondButtonCode, int nbCoins, String buttonText, int iconRes, int backgroundRes, int textColor, boolean displayOrWithsecondButton) {
            this.displayOrWithsecondButton = displayOrWithsecondButton;
            this.secondButtonPremiumType = secondButtonCode;
            this.secondButtonNbCrowns = nbCoins;
            this.secondButtonText = buttonText;
            this.secondButtonIconRes = iconRes;
            this.secondButtonBackgroundRes = backgroundRes;
            this.secondButtonTextColor = textColor;
            return this;
        }

        public Builder userMe(UserMe userMe) {
            this.userMe = userMe;
            return this;
        }

        public Builder userRating(UserRating userRating) {
            this.userRating = userRating;
            return this;
        }

        public Builder user(User user) {
            this.user = user;
            return this;
        }

        public Builder match(Match match) {
            this.match = match;
            return this;
        }

        public Builder flow(boolean isFreeFlow, boolean isLikeFlow) {
            this.isFreeFlow = isFreeFlow;
            this.isLikeFlow = isLikeFlow;
            return this;
        }

        /**
         * Turns the collected options into fragment arguments. Optional groups are written only
         * when their key value is present, so missing groups fall back to the defaults in
         * onCreate.
         */
        public InAppPaymentDialogFragment createNewInstance() {
            InAppPaymentDialogFragment inAppPaymentDialogFragment = new InAppPaymentDialogFragment();
            Bundle args = new Bundle();
            args.putString(KEY_FROM, from);
            args.putInt(KEY_BACKGROUND_SCREEN_RESOURCE, backgroundScreenResource);
            args.putInt(KEY_LARGE_ICON_RES, largeIconRes);
            args.putInt(KEY_LARGE_ICON_BACKGROUND_RES, largeIconBackgroundRes);
            args.putInt(KEY_LARGE_ICON_ELEVATION_RES, largeIconElevationRes);
            args.putInt(KEY_SMALL_ICON_RES, smallIconRes);
            args.putInt(KEY_SMALL_ICON_BACKGROUND_RES, smallIconBackgroundRes);
            args.putString(KEY_TITLE_TEXT, title);
            args.putString(KEY_ADVANTAGE_ONE_TEXT, advantageOne);
            args.putString(KEY_ADVANTAGE_TWO_TEXT, advantageTwo);
            // The whole first-button group depends on the premium type; for example,
            // firstButton(null, 5, "Go", icon, bg) stores nothing, and onCreate then reads 0
            // crowns and a null label.
            if (firstButtonPremiumType != null) {
                args.putString(KEY_FIRST_BUTTON_PREMIUM_TYPE, firstButtonPremiumType);
                args.putInt(KEY_FIRST_BUTTON_NB_CROWNS, firstButtonNbCrowns);
                args.putString(KEY_FIRST_BUTTON_TEXT, firstButtonText);
                args.putInt(KEY_FIRST_BUTTON_ICON_RES, firstButtonIconRes);
                args.putInt(KEY_FIRST_BUTTON_BACKGROUND_RES, firstButtonBackgroundRes);
            }
            // The second-button group depends on the label instead, so a second button with a
            // label but a null premium type is still stored and shown, and tapping it reports a
            // null premium type.
            if (secondButtonText != null) {
                args.putBoolean(KEY_SECOND_DISPLAY_OR_WITH_SECOND_BUTTON, displayOrWithsecondButton);
                args.putString(KEY_SECOND_BUTTON_PREMIUM_TYPE, secondButtonPremiumType);
                args.putInt(KEY_SECOND_BUTTON_NB_CROWNS, secondButtonNbCrowns);
                args.putString(KEY_SECOND_BUTTON_TEXT, secondButtonText);
                args.putInt(KEY_SECOND_BUTTON_ICON_RES, secondButtonIconRes);
                args.putInt(KEY_SECOND_BUTTON_BACKGROUND_RES, secondButtonBackgroundRes);
                args.putInt(KEY_SECOND_BUTTON_TEXT_COLOR, secondButtonTextColor);
            }
            if (user != null) {
                // User and Match go through their own toParcel, and onCreate reverses this with
                // fromParcel, so the two conversions must stay matched.
                args.putParcelable(KEY_USER, user.toParcel());
            }
            if (userMe != null) {
                args.putParcelable(KEY_USER_ME, userMe);
            }
            if (userRating != null) {
                args.putParcelable(KEY_USER_RATING, userRating);
            }
            if (match != null) {
                args.putParcelable(KEY_MATCH, match.toParcel());
            }
            // Flow flags are always written, so they default to false from the Builder rather than
            // from onCreate.
            args.putBoolean(KEY_IS_FREE_FLOW, isFreeFlow);
            args.putBoolean(KEY_IS_LIKE_FLOW, isLikeFlow);

            inAppPaymentDialogFragment.setArguments(args);
            return inAppPaymentDialogFragment;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_in_app_payment;
    }

    @Override
    public int getDialogPriority() {
        return 2;
    }

    @Override
    public void onDialogEntered() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments take precedence; savedInstanceState is read only when the fragment has no
        // arguments at all, and with neither, every field takes its default below.
        Bundle b = new Bundle();
        if (getArguments() != null) {
            b.putAll(getArguments());
        } else if (savedInstanceState != null) {
            b.putAll(savedInstanceState);
        }

        mFrom = b.getString(KEY_FROM);
        mBackgroundScreenResource = b.getInt(KEY_BACKGROUND_SCREEN_RESOURCE, 0);
        mLargeIconRes = b.getInt(KEY_LARGE_ICON_RES, 0);
        mLargeIconBackgroundRes = b.getInt(KEY_LARGE_ICON_BACKGROUND_RES, 0);
        // The default dimension applies only when the key is absent; a Builder instance always
        // writes the key, so it yields 0 unless the three-argument largeIcon was used.
        mLargeIconElevationRes = b.getInt(KEY_LARGE_ICON_ELEVATION_RES, R.dimen.elevation_huge);
        mSmallIconRes = b.getInt(KEY_SMALL_ICON_RES, 0);
        mSmallIconBackgroundRes = b.getInt(KEY_SMALL_ICON_BACKGROUND_RES, 0);
        mTitle = b.getString(KEY_TITLE_TEXT, null);
        mAdvantagesOne = b.getString(KEY_ADVANTAGE_ONE_TEXT, null);
        mAdvantagesTwo = b.getString(KEY_ADVANTAGE_TWO_TEXT, null);
        mFirstButtonPremiumType = b.getString(KEY_FIRST_BUTTON_PREMIUM_TYPE, null);
        mFirstButtonNbCrowns = b.getInt(KEY_FIRST_BUTTON_NB_CROWNS, 0);
        mFirstButtonText = b.getString(KEY_FIRST_BUTTON_TEXT, null);
        mFirstButtonIconRes = b.getInt(KEY_FIRST_BUTTON_ICON_RES, 0);
        mFirstButtonBackgroundRes = b.getInt(KEY_FIRST_BUTTON_BACKGROUND_RES, 0);
        mDisplayOrWithSecondButton = b.getBoolean(KEY_SECOND_DISPLAY_OR_WITH_SECOND_BUTTON, false);
        mSecondButtonPremiumType = b.getString(KEY_SECOND_BUTTON_PREMIUM_TYPE, null);
        mSecondButtonNbCrowns = b.getInt(KEY_SECOND_BUTTON_NB_CROWNS, 0);
        mSecondButtonText = b.getString(KEY_SECOND_BUTTON_TEXT, null);
        mSecondButtonIconRes = b.getInt(KEY_SECOND_BUTTON_ICON_RES, 0);
        mSecondButtonBackgroundRes = b.getInt(KEY_SECOND_BUTTON_BACKGROUND_RES, 0);
        mSecondButtonTextColor = b.getInt(KEY_SECOND_BUTTON_TEXT_COLOR, 0);
        // Parcelables are read only if their key is present, leaving the fields null otherwise;
        // loadImages and the title logic rely on that null.
        if (b.containsKey(KEY_USER)) {
            mUser = User.fromParcel(b.getParcelable(KEY_USER));
        }
        if (b.containsKey(KEY_USER_ME)) {
            mUserMe = b.getParcelable(KEY_USER_ME);
        }
        if (b.containsKey(KEY_USER_RATING)) {
            mUserRating = b.getParcelable(KEY_USER_RATING);
        }
        if (b.containsKey(KEY_MATCH)) {
            mMatch = Match.fromParcel(b.getParcelable(KEY_MATCH));
        }
        mIsFreeFlow = b.getBoolean(KEY_IS_FREE_FLOW, false);
        mIsLikeFlow = b.getBoolean(KEY_IS_LIKE_FLOW, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Makes the dialog window resize when the soft keyboard appears; getDialog() must already
        // exist at this point in the lifecycle.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initDialog() {
        setBackgroundScreen(mBackgroundScreenResource);

        // Resource id 0 removes any background from the base class's content frame.
        mDialogBlurFallingContentFrameLayout.setBackgroundResource(0);

        // Captured so the lambdas can write the pivot, position and click fields on this instance.
        final InAppPaymentDialogFragment fragment = this;

        // remember the touch position so the dialog can fall from where the button was pressed
        mInAppPaymentButton.setOnTouchListener((v, event) -> {
            // The pivot is in the button's parent coordinates: the button's offset plus the touch
            // offset inside it. For example, a button at x=40 touched at x=30 gives pivot 70.
            fragment.mPivotX = mInAppPaymentButton.getX() + event.getX();
            fragment.mPivotY = mInAppPaymentButton.getY() + event.getY();

            // Horizontal fraction of the touch across the button; 30 px into a 120 px wide button
            // gives 0.25.
            fragment.mPercentageXPosition = event.getX() / mInAppPaymentButton.getWidth();

            // Returning false leaves the event unconsumed, so the click listener below still
            // fires.
            return false;
        });

        mInAppPaymentDialogContentLinearLayout.setOnClickListener(v -> {
            // do nothing, just prevent user from stopping dialog outside the content by clicking on it
            // and disappear
        });

        mInAppPaymentButton.setOnClickListener(v -> {
            // Taps are ignored entirely while no listener is set, so the flags stay false.
            if (mInAppPaymentDialogFragmentListener != null){
                fragment.mFirstButtonClicked = true;
                fragment.mPremiumTypeClicked = fragment.mFirstButtonPremiumType;
                mInAppPaymentDialogFragmentListener.onButtonClicked();
                // Disabling the button for 500 ms stops a quick double tap from reporting twice.
                // Re-enabling is skipped if mUnbinder is null, which avoids touching views after
                // the dialog has gone.
                mInAppPaymentButton.setClickable(false);
                new Handler().postDelayed(() -> {
                    if (fragment.mUnbinder != null) {
                        mInAppPaymentButton.setClickable(true);
                    }
                }, 500L);
            }
        });

        mInAppPaymentButton2.setOnClickListener(v -> {
            if (mInAppPaymentDialogFragmentListener != null){
                fragment.mSecondButtonClicked = true;
                fragment.mPremiumTypeClicked = fragment.mSecondButtonPremiumType;
                mInAppPaymentDialogFragmentListener.onButtonClicked();
                mInAppPaymentButton2.setClickable(false);
                // Same debounce as the first button, but it is posted through the view's own queue
                // instead of a new Handler.
                mInAppPaymentButton2.postDelayed(() -> {
                    if (fragment.mUnbinder != null) {
                        mInAppPaymentButton2.setClickable(true);
                    }
                }, 500L);
            }
        });

        // An empty or null label keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mFirstButtonText)) {
            mInAppPaymentButton.setText(mFirstButtonText);
        }

        // Applied even when the value is 0, which clears the picture's background.
        mInAppUserSimpleDraweeView.setBackgroundResource(mLargeIconBackgroundRes);

        if (mLargeIconElevationRes == 0) {
            mInAppUserSimpleDraweeView.setElevation(0);
        } else {
            mInAppUserSimpleDraweeView.setElevation(getResources().getDimensionPixelSize(mLargeIconElevationRes));
        }

        // Background 0 keeps the layout's own button background.
        if (mFirstButtonBackgroundRes != 0) {
            mInAppPaymentButton.setBackgroundResource(mFirstButtonBackgroundRes);
        }

        // The title view is assigned in order user, own user, rating, then mTitle. The final
        // branch decides the outcome: with mTitle set it shows mTitle, otherwise the view is
        // hidden.
        if (mUser != null && !TextUtils.isEmpty(mUser.getFirstName())) {
            mInAppPaymentTitleTextView.setText(mUser.getFirstName());
        }
        if (mUserMe != null) {
            mInAppPaymentTitleTextView.setText(mUserMe.getFirstName());
        }
        if (mUserRating != null) {
            mInAppPaymentTitleTextView.setText(mUserRating.getFirstName());
        }
        if (mTitle != null && mInAppPaymentTitleTextView != null) {
            mInAppPaymentTitleTextView.setText(mTitle);
        } else {
            mInAppPaymentTitleTextView.setVisibility(View.GONE);
        }

        // Fills the first advantage view with whichever text is available. With one empty and two
        // "Free", the first view shows "Free" and the second stays hidden.
        if (!TextUtils.isEmpty(mAdvantagesOne)) {
            mAdvantageTextView.setVisibility(View.VISIBLE);
            mAdvantageTextView.setText(mAdvantagesOne);
        } else if (!TextUtils.isEmpty(mAdvantagesTwo)) {
            // only the second advantage is set, so show it in the first view
            mAdvantageTextView.setVisibility(View.VISIBLE);
            mAdvantageTextView.setText(mAdvantagesTwo);
        } else {
            mAdvantageTextView.setVisibility(View.GONE);
        }

        // The second view is used only when both texts exist; otherwise its content, if any, has
        // already moved into the first view.
        if (!TextUtils.isEmpty(mAdvantagesOne) && !TextUtils.isEmpty(mAdvantagesTwo)) {
            mAdvantage2TextView.setVisibility(View.VISIBLE);
            mAdvantage2TextView.setText(mAdvantagesTwo);
        } else {
            mAdvantage2TextView.setVisibility(View.GONE);
        }

        // Always applied, so a button built without a first-button group shows 0 crowns.
        mInAppPaymentButton.setCrownsNb(mFirstButtonNbCrowns);

        // Background 0 leaves the small icon's layout background in place.
        if (mSmallIconBackgroundRes != 0) {
            mInAppIconImageView.setBackgroundResource(mSmallIconBackgroundRes);
        }

        // When the label is empty, the second button and the separator keep their layout
        // visibility, because neither is touched outside this branch.
        if (mSecondButtonText != null && !TextUtils.isEmpty(mSecondButtonText)) {
            mInAppPaymentButton2.setVisibility(View.VISIBLE);
            mInAppPaymentButton2.setCrownsNb(mSecondButtonNbCrowns);
            mInAppPaymentButton2.setText(mSecondButtonText);
            if (mDisplayOrWithSecondButton) {
                mOrTextView.setVisibility(View.VISIBLE);
            } else {
                mOrTextView.setVisibility(View.GONE);
            }
            // Color 0 means "keep the button's current text color".
            if (mSecondButtonTextColor != 0) {
                mInAppPaymentButton2.setTextColor(mSecondButtonTextColor);
            }
            // Unlike the first button, this background is set even when it is 0.
            mInAppPaymentButton2.setBackgroundResource(mSecondButtonBackgroundRes);
        }

        loadImages();
    }

    @Override
    public void onDialogDisappeared() {
        // mPremiumTypeClicked is null and both flags false when the dialog is dismissed without a
        // tap.
        if (mInAppPaymentDialogFragmentListener != null) {
            mInAppPaymentDialogFragmentListener.onInAppPaymentDialogFragmentDisappeared(mPremiumTypeClicked, mFirstButtonClicked, mSecondButtonClicked, mIsFreeFlow, mMatch, mUser, mUserMe, mUserRating, mIsLikeFlow, mFrom);
        }
    }

    /**
     * Chooses one picture source in priority order: user, own user, rating, large icon resource,
     * then the match's user, and hides the view if none applies. Only the match case requests a
     * 300 by 300 image.
     */
    private void loadImages() {
        if (mUser != null) {
            FrescoUtils.stream(
                    UserUtils.getMainUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), mUser),
                    mInAppUserSimpleDraweeView);
        } else if (mUserMe != null) {
            FrescoUtils.stream(mUserMe.getMainPicture().getSmall(), mInAppUserSimpleDraweeView);
        } else if (mUserRating != null) {
            FrescoUtils.stream(mUserRating.getMainPicture().getSmall(), mInAppUserSimpleDraweeView);
        } else if (mLargeIconRes != 0) {
            mInAppUserSimpleDraweeView.setImageResource(mLargeIconRes);
        } else if (mMatch != null && mMatch.getUser() != null) {
            FrescoUtils.stream(
                    UserUtils.getMainUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), mMatch.getUser()),
                    mInAppUserSimpleDraweeView, 300, 300);
        } else {
            mInAppUserSimpleDraweeView.setVisibility(View.GONE);
        }

        // Without a small icon the whole circle container is hidden, not just the image.
        if (mSmallIconRes != 0) {
            mInAppIconImageView.setImageResource(mSmallIconRes);
        } else {
            mInAppUserCircleRelativeLayout.setVisibility(View.GONE);
        }

        // A button shows its own icon only if the icon is non-zero and it costs more than 0
        // crowns; otherwise it shows the small icon, which may itself be 0.
        if (mFirstButtonIconRes != 0 && mFirstButtonNbCrowns > 0) {
            mInAppPaymentButton.setImageResource(mFirstButtonIconRes);
        } else {
            mInAppPaymentButton.setImageResource(mSmallIconRes);
        }

        // Runs even when the second button stayed hidden, since its icon is chosen separately from
        // its visibility.
        if (mSecondButtonIconRes != 0 && mSecondButtonNbCrowns > 0) {
            mInAppPaymentButton2.setImageResource(mSecondButtonIconRes);
        } else {
            mInAppPaymentButton2.setImageResource(mSmallIconRes);
        }
    }

    /**
     * Must be called before the user taps a button, because the click handlers check the listener
     * at tap time and discard taps made while it is null.
     */
    public void setInAppDialogFragmentListener(InAppPaymentDialogFragmentListener InAppPaymentDialogFragmentListener) {
        this.mInAppPaymentDialogFragmentListener = InAppPaymentDialogFragmentListener;
    }
}
