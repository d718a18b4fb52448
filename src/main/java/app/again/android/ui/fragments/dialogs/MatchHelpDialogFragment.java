/*
 * Shows a confirmation dialog that explains a like or a pass on a match before the action goes
 * ahead. newInstance stores the match and a like flag in the arguments Bundle, and onCreate reads
 * them back. initDialog then styles the card, button and FAB for like or pass, picks title strings
 * by the match user's gender, and streams the user's small picture. The main button sets
 * mActionConfirmed before cancel(), while the cancel button only calls cancel().
 * onDialogDisappeared passes that flag to the listener, so the caller learns whether the user
 * confirmed.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.match.Match;
import app.again.android.ui.customview.OnceFAB;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

public class MatchHelpDialogFragment extends BlurFallingDialogFragment {

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key for the
     * values to round-trip.
     */
    private static final String ARG_MATCH = "ARG_MATCH";
    private static final String ARG_LIKE = "ARG_LIKE";

    @BindView(R.id.mButtonMatchHelpFAB)
    protected OnceFAB mButtonMatchHelpFAB;
    @BindView(R.id.mMatchPictureSimpleDraweeView)
    protected SimpleDraweeView mMatchPictureSimpleDraweeView;
    @BindView(R.id.mMatchHelpDialogTitleTextView)
    protected TextView mMatchHelpDialogTitleTextView;
    @BindView(R.id.mMatchHelpDialogSubTitleTextView)
    protected TextView mMatchHelpDialogSubTitleTextView;
    @BindView(R.id.mMatchHelpDialogButton)
    protected OnceTextCenteredButton mMatchHelpDialogButton;
    @BindView(R.id.mContainerMatchCardRelativeLayout)
    protected RelativeLayout mContainerMatchCardRelativeLayout;

    /**
     * Without arguments this stays false, so initDialog falls back to the pass styling.
     */
    private boolean mIsLike = false;
    private Match mMatch;

    /**
     * Only okClicked sets this to true; any other way of closing leaves it false.
     */
    private boolean mActionConfirmed = false;

    /**
     * Optional; when it is null, disappearance is not reported. It lives only in this field, not
     * in the arguments, so it must be set again after the fragment is re-created.
     */
    private MatchHelpDialogFragmentListener mMatchHelpDialogFragmentListener;

    @OnClick(R.id.mMatchHelpDialogButton)
    protected void okClicked() {
        // Set before cancel() so that a later onDialogDisappeared reports true.
        mActionConfirmed = true;
        cancel();
    }

    @OnClick(R.id.mCancelActionMatchHelpDialogButton)
    protected void cancelClicked() {
        cancel();
    }

    /**
     * Static constructor.
     *
     */
    public static MatchHelpDialogFragment newInstance(Match match, boolean like) {
        // The match goes into the arguments as a parcel, so it comes back after the platform
        // re-creates the fragment.
        MatchHelpDialogFragment matchHelpDialogFragment = new MatchHelpDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MATCH, match.toParcel());
        arguments.putBoolean(ARG_LIKE, like);
        matchHelpDialogFragment.setArguments(arguments);
        return matchHelpDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // fromParcel reverses the toParcel call made in newInstance.
            mMatch = Match.fromParcel(arguments.getParcelable(ARG_MATCH));
            mIsLike = arguments.getBoolean(ARG_LIKE);
        }
    }


    @Override
    public void initDialog() {
        setBackgroundDismissable(true);
        setAddBackgroundStartOfContainer(true);
        // The _him strings are chosen only when the gender equals "m" ignoring case, so "M" and
        // "m" both match. A null match, a null gender or any other value such as "f" takes the
        // else branch with the _her strings.
        if(mMatch != null && mMatch.getUser().getGender() != null && mMatch.getUser().getGender().equalsIgnoreCase("m")) {
            // Like uses a medium top margin, a gold button and a normal-size orange FAB with the
            // like icon. Pass uses a larger margin, a red button and a mini red FAB with the pass
            // icon.
            if (mIsLike) {
                ((ViewGroup.MarginLayoutParams) mContainerMatchCardRelativeLayout.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
                // Setting the same LayoutParams object again makes the view request a layout, so
                // the changed topMargin is applied.
                mContainerMatchCardRelativeLayout.setLayoutParams(mContainerMatchCardRelativeLayout.getLayoutParams());
                mMatchHelpDialogButton.setBackgroundResource(R.drawable.selector_rounded_gold);
                mButtonMatchHelpFAB.setFABBackground(R.drawable.background_round_shape_orange_fab);
                mButtonMatchHelpFAB.setFABSize(getResources().getDimensionPixelSize(R.dimen.fab_size_normal));
                mButtonMatchHelpFAB.setIcon(R.drawable.ic_like);
                mButtonMatchHelpFAB.setIconSize(getResources().getDimensionPixelSize(R.dimen.icon_small_medium));
                mMatchHelpDialogTitleTextView.setText(getString(R.string.com_once_strings_signup_match_tuto_like_title_him));
                mMatchHelpDialogSubTitleTextView.setText(getString(R.string.com_once_strings_signup_match_tuto_like_subtitle_him));
            } else {
                ((ViewGroup.MarginLayoutParams) mContainerMatchCardRelativeLayout.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.margin_large_huge);
                mContainerMatchCardRelativeLayout.setLayoutParams(mContainerMatchCardRelativeLayout.getLayoutParams());
                mMatchHelpDialogButton.setBackgroundResource(R.drawable.selector_rounded_red_warning_gradient);
                mButtonMatchHelpFAB.setFABBackground(R.drawable.background_round_shape_red_fab);
                mButtonMatchHelpFAB.setFABSize(getResources().getDimensionPixelSize(R.dimen.fab_size_mini));
                mButtonMatchHelpFAB.setIcon(R.drawable.ic_pass);
                mButtonMatchHelpFAB.setIconSize(getResources().getDimensionPixelSize(R.dimen.icon_small));
                mMatchHelpDialogTitleTextView.setText(getString(R.string.com_once_strings_signup_match_tuto_pass_title_him));
                // The pass subtitle is the same string for both genders; only the title differs.
                mMatchHelpDialogSubTitleTextView.setText(getString(R.string.com_once_strings_signup_match_tuto_pass_subtitle));
            }
        } else {
            if (mIsLike) {
                ((ViewGroup.MarginLayoutParams) mContainerMatchCardRelativeLayout.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
                mContainerMatchCardRelativeLayout.setLayoutParams(mContainerMatchCardRelativeLayout.getLayoutParams());
                mMatchHelpDialogButton.setBackgroundResource(R.drawable.selector_rounded_gold);
                mButtonMatchHelpFAB.setFABBackground(R.drawable.background_round_shape_orange_fab);
                mButtonMatchHelpFAB.setFABSize(getResources().getDimensionPixelSize(R.dimen.fab_size_normal));
                mButtonMatchHelpFAB.setIcon(R.drawable.ic_like);
                mButtonMatchHelpFAB.setIconSize(getResources().getDimensionPixelSize(R.dimen.icon_small_medium));
                mMatchHelpDialogTitleTextView.setText(getString(R.string.com_once_strings_signup_match_tuto_like_title_her));
                mMatchHelpDialogSubTitleTextView.setText(getString(R.string.com_once_strings_signup_match_tuto_like_subtitle_her));
            } else {
                ((ViewGroup.MarginLayoutParams) mContainerMatchCardRelativeLayout.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.margin_large_huge);
                mContainerMatchCardRelativeLayout.setLayoutParams(mContainerMatchCardRelativeLayout.getLayoutParams());
                mMatchHelpDialogButton.setBackgroundResource(R.drawable.selector_rounded_red_warning_gradient);
                mButtonMatchHelpFAB.setFABBackground(R.drawable.background_round_shape_red_fab);
                mButtonMatchHelpFAB.setFABSize(getResources().getDimensionPixelSize(R.dimen.fab_size_mini));
                mButtonMatchHelpFAB.setIcon(R.drawable.ic_pass);
                mButtonMatchHelpFAB.setIconSize(getResources().getDimensionPixelSize(R.dimen.icon_small));
                mMatchHelpDialogTitleTextView.setText(getString(R.string.com_once_strings_signup_match_tuto_pass_title_her));
                mMatchHelpDialogSubTitleTextView.setText(getString(R.string.com_once_strings_signup_match_tuto_pass_subtitle));
            }
        }
        // Runs after every branch. The URL is built from the configured picture base URL and the
        // match's user.
        FrescoUtils.stream(UserUtils.getSmallUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), mMatch.getUser()), mMatchPictureSimpleDraweeView);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_match_help;
    }

    @Override
    public ViewGroup getBackgroundView() {
        // Gives the inherited container layout to the base class as this dialog's background view.
        return mDialogBlurFallingRelativeLayout;
    }

    @Override
    public void onDialogEntered() {

    }

    @Override
    public void onDialogDisappeared() {
        // Reports whether the main button closed the dialog.
        if (mMatchHelpDialogFragmentListener != null) {
            mMatchHelpDialogFragmentListener.onDialogDisappeared(mActionConfirmed);
        }
    }


    public void setMatchHelpDialogFragmentListener(MatchHelpDialogFragmentListener matchHelpDialogFragmentListener) {
        mMatchHelpDialogFragmentListener = matchHelpDialogFragmentListener;
    }

    /**
     * Interface.
     */
    public interface MatchHelpDialogFragmentListener {
        /**
         * confirmed is true only when okClicked started the close.
         */
        void onDialogDisappeared(boolean confirmed);
    }

}
