/*
 * Shows a warning about the user's pictures as a status card inside a falling dialog with a
 * blurred background. newInstance stores seven values, namely title, illustration, subtitle,
 * reason, button text, button icon and button background, in the arguments. onCreate reads them
 * back, and initDialog pushes them into UserStatusCardView. The card's own listener closes the
 * dialog. onDialogDisappeared then notifies the optional listener.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.again.android.R;
import app.again.android.ui.customview.UserStatusCardView;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import butterknife.BindView;

public class PicturesWarningDialogFragment extends BlurFallingDialogFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads.
     */
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_ILLUSTRATION_RESOURCE = "KEY_ILLUSTRATION_RESOURCE";
    private static final String KEY_SUBTITLE = "KEY_SUBTITLE";
    private static final String KEY_REASON = "KEY_REASON";
    private static final String KEY_BUTTON_TEXT = "KEY_BUTTON_TEXT";
    private static final String KEY_BUTTON_ICON_RESOURCE = "KEY_BUTTON_ICON_RESOURCE";
    private static final String KEY_BUTTON_BACKGROUND_RESOURCE = "KEY_BUTTON_BACKGROUND_RESOURCE";

    @BindView(R.id.mUserStatusCardView)
    UserStatusCardView mUserStatusCardView;

    private String mTitle;
    private int mIllustrationResource;
    private String mSubTitle;
    private String mReason;
    private String mButtonText;
    private int mButtonIconResource;
    private int mButtonBackgroundResource;

    private PicturesWarningDialogFragmentListener mPicturesWarningDialogFragmentListener;


    /**
     * Static constructor.
     *
     */
    public static PicturesWarningDialogFragment newInstance(String title, int illustrationResource, String subTitle, String reason, String buttonText, int buttonIconResource, int buttonBackgroundResource) {
        PicturesWarningDialogFragment picturesWarningDialogFragment = new PicturesWarningDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        arguments.putInt(KEY_ILLUSTRATION_RESOURCE, illustrationResource);
        arguments.putString(KEY_SUBTITLE, subTitle);
        arguments.putString(KEY_REASON, reason);
        arguments.putString(KEY_BUTTON_TEXT, buttonText);
        arguments.putInt(KEY_BUTTON_ICON_RESOURCE, buttonIconResource);
        arguments.putInt(KEY_BUTTON_BACKGROUND_RESOURCE, buttonBackgroundResource);

        picturesWarningDialogFragment.setArguments(arguments);
        return picturesWarningDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Only KEY_REASON is checked. newInstance always writes it, even when the reason is null,
        // so the values are loaded for any instance it created. Otherwise the fields stay null or
        // 0.
        if (arguments != null && arguments.containsKey(KEY_REASON)) {
            mTitle = arguments.getString(KEY_TITLE);
            mIllustrationResource = arguments.getInt(KEY_ILLUSTRATION_RESOURCE);
            mSubTitle = arguments.getString(KEY_SUBTITLE);
            mReason = arguments.getString(KEY_REASON);
            mButtonText = arguments.getString(KEY_BUTTON_TEXT);
            mButtonIconResource = arguments.getInt(KEY_BUTTON_ICON_RESOURCE);
            mButtonBackgroundResource = arguments.getInt(KEY_BUTTON_BACKGROUND_RESOURCE);
        }
    }

    @Override
    public void initDialog() {
        // Any event from the card's listener closes the dialog.
        mUserStatusCardView.setIncentiveCardViewListener(() -> cancel());
        mUserStatusCardView.setImage(mIllustrationResource);
        // The title colour is always dark blue; getActivity() must be attached here to resolve it.
        mUserStatusCardView.setTitleText(mTitle, ContextCompat.getColor(getActivity(), R.color.com_once_color_dark_blue));
        mUserStatusCardView.setSubtitleText(mSubTitle);
        mUserStatusCardView.setReasonText(mReason);
        // The order is text, background, icon, which differs from newInstance, where the icon
        // comes before the background.
        mUserStatusCardView.setButtonValues(mButtonText, mButtonBackgroundResource, mButtonIconResource);
    }

    @Override
    public int getLayoutResourceId() {
        // The dialog's layout is the status card itself.
        return R.layout.card_user_status;
    }


    @Override
    public void onDialogEntered() {

    }

    @Override
    public void onDialogDisappeared() {
        // Sent for every disappearance; this dialog records no confirmed flag.
        if (mPicturesWarningDialogFragmentListener != null) {
            mPicturesWarningDialogFragmentListener.onPicturesWarningDialogFragmentDisappeared();
        }
    }

    /**
     * Kept only in a field, so it is lost when the fragment is re-created and must be set again.
     */
    public void setPicturesWarningDialogFragmentListener(PicturesWarningDialogFragmentListener picturesWarningDialogFragmentListener) {
        mPicturesWarningDialogFragmentListener = picturesWarningDialogFragmentListener;
    }

    /**
     * Interface.
     */

    public interface PicturesWarningDialogFragmentListener {
        void onPicturesWarningDialogFragmentDisappeared();
    }

}
