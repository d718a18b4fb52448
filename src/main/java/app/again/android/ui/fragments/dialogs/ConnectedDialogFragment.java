/*
 * Announces a new match with a tagline naming the matched person, both profile pictures, an
 * optional message and a chat button. newInstance packs the signed-in user, the match, a
 * go-to-chat flag and the message into the fragment arguments. onCreate unpacks them and
 * initDialog renders them. When the dialog disappears, the listener receives whether the chat
 * button closed it, together with the match and the flag.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.UserMe;
import app.again.android.models.match.Match;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

public class ConnectedDialogFragment extends BlurFallingDialogFragment {

    ///////////////////////
    // CONSTANTS
    /////////////////////

    private static final String ARG_CURRENT_USER = "ARG_CURRENT_USER";
    /**
     * These keys, like ARG_CURRENT_USER, are shared by newInstance and onCreate; changing one side
     * alone loses that value.
     */
    private static final String ARG_MATCH = "ARG_MATCH";
    private static final String ARG_GO_TO_CHAT = "ARG_GO_TO_CHAT";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";


    //////////////////
    // VIEWS
    ///////////////

    @BindView(R.id.mConnectDialogContentLinearLayout)
    LinearLayout mConnectDialogContentLinearLayout;

    @BindView(R.id.mConnectedDialogTagLineTextView)
    TextView mConnectedDialogTagLineTextView;

    @BindView(R.id.mConnectedDialogBottomTagLineTextView)
    TextView mConnectedDialogBottomTagLineTextView;

    @BindView(R.id.mConnectedChatDialogButton)
    OnceTextCenteredButton mConnectedChatDialogButton;

    @BindView(R.id.mMatchPictureSimpleDraweeView)
    SimpleDraweeView mMatchPictureSimpleDraweeView;

    @BindView(R.id.mMePictureSimpleDraweeView)
    SimpleDraweeView mMePictureSimpleDraweeView;

    @BindView(R.id.mQuoteImageView)
    ImageView mQuoteImageView;

    @BindView(R.id.mContainerMessageLinearLayout)
    LinearLayout mContainerMessageLinearLayout;

    ///////////////
    /// ATTRIBUTES
    /////////////

    // arguments
    private UserMe mCurrentUser = null;
    private Match mMatch = null;
    /**
     * True when the argument is missing from an existing bundle, but stays false if onCreate
     * returns early.
     */
    private boolean mGoToChat;
    /**
     * Empty when the argument is missing and null if onCreate returned early; either hides the
     * message box.
     */
    private String mMessage;

    // other
    private boolean mButtonClicked = false;

    ///////////////
    // LIFECYCLE
    /////////////

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_connected;
    }

    public static ConnectedDialogFragment newInstance(UserMe currentUser, Match match, boolean goToChat, String message) {
        ConnectedDialogFragment fragment = new ConnectedDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CURRENT_USER, currentUser);
        // The match is stored in its toParcel form and rebuilt with Match.fromParcel in onCreate,
        // so the two must stay in step.
        args.putParcelable(ARG_MATCH, match.toParcel());
        args.putBoolean(ARG_GO_TO_CHAT, goToChat);
        args.putString(ARG_MESSAGE, message);
        // Fragment arguments survive recreation, so the values travel in the bundle rather than
        // only in fields.
        fragment.setArguments(args);
        return fragment;
    }

    //////////////
    // View
    ////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // initDialog dereferences both mCurrentUser and mMatch, so the arguments must come from
        // newInstance with both present.
        if (args == null) {
            return;
        }
        if (!args.containsKey(ARG_CURRENT_USER)) {
            return;
        }
        mCurrentUser = args.getParcelable(ARG_CURRENT_USER);

        if (!args.containsKey(ARG_MATCH)) {
            return;
        }
        mMatch = Match.fromParcel(args.getParcelable(ARG_MATCH));
        mGoToChat = args.getBoolean(ARG_GO_TO_CHAT, true);
        mMessage = args.getString(ARG_MESSAGE, "");
    }

    @Override
    public int getDialogPriority() {
        return 4;
    }

    @Override
    public void initDialog() {
        // The message box is shown only for a non-empty message.
        if (!TextUtils.isEmpty(mMessage)) {
            mContainerMessageLinearLayout.setVisibility(View.VISIBLE);
            mConnectedDialogBottomTagLineTextView.setText(mMessage);
        } else {
            mContainerMessageLinearLayout.setVisibility(View.GONE);
        }

        String tagLine = getString(R.string.com_once_strings_label_dialog_shelikedyouback, mMatch.getUser().getFirstName());
        // Uppercases only the first character in the default locale, so a tagline starting with
        // "x" starts with "X" and the rest is unchanged.
        tagLine = tagLine.substring(0, 1).toUpperCase(Locale.getDefault()) + tagLine.substring(1);
        mConnectedDialogTagLineTextView.setText(tagLine);

        // The match's picture URL is built from the app config's base URL, while the user's own
        // picture comes directly from the UserMe model; both use the small size.
        String pictureUrl = UserUtils.getSmallUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), mMatch.getUser());
        FrescoUtils.stream(pictureUrl, mMatchPictureSimpleDraweeView);
        FrescoUtils.stream(mCurrentUser.getMainPicture().getSmall(), mMePictureSimpleDraweeView);
    }

    @OnClick(R.id.mConnectedChatDialogButton)
    void onChatButtonClicked() {
        // Set before cancel so onDialogDisappeared can report that the chat button closed the
        // dialog; nothing else sets it, so any other dismissal reports false.
        mButtonClicked = true;
        cancel();
    }

    @Override
    public void onDialogDisappeared() {
        // Passes mGoToChat unchanged; the listener receives it next to buttonClicked.
        if (mConnectedDialogFragmentFragmentListener != null) {
            mConnectedDialogFragmentFragmentListener.onDisappeared(mButtonClicked, mMatch, mGoToChat);
        }
    }

    @Override
    public void onDialogEntered() {
    }


    ////////////
    // GETTERS
    //////////

    public Match getMatch() {
        // Null if onCreate found no match argument.
        return mMatch;
    }

    /////////////////
    // LISTENER
    ////////////////

    private ConnectedDialogFragmentFragmentListener mConnectedDialogFragmentFragmentListener;

    /**
     * Replaces any earlier listener; with none set, disappearance is not reported.
     */
    public void setConnectedDialogFragmentFragmentListener(ConnectedDialogFragmentFragmentListener connectedDialogFragmentFragmentListener) {
        mConnectedDialogFragmentFragmentListener = connectedDialogFragmentFragmentListener;
    }

    public interface ConnectedDialogFragmentFragmentListener {
        void onDisappeared(boolean buttonClicked, Match match, boolean goToChat);
    }
}
