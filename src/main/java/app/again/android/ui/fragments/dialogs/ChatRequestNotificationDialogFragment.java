/*
 * newInstance stores the type, user, price flag and optional conditions as arguments, and onCreate
 * restores them. initDialog picks texts and buttons by type and records which button was pressed.
 * onDialogDisappeared turns that record into the listener's call. The answer lives only in two
 * flags, so the listener sees it only at the disappearing step.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.DialogHandler;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.match.ChatRequestConditions;
import app.again.android.models.match.User;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Tells the user about a chat request they received (the chat_requests of the connections): one
 * within their preferences (DEFAULT_NOTIFICATION: chat now, which opens it to accept, or later),
 * one from beyond their distance or age preferences (LOCATION_DELTA_NOTIFICATION,
 * AGE_DELTA_NOTIFICATION: accept it or not), or the chat they are in started with a chat request
 * (CONNECTED_THROUGH_CHAT_REQUEST). The listener learns the answer when the dialog has disappeared.
 * Build it through newInstance so that onCreate finds its arguments.
 */
public class ChatRequestNotificationDialogFragment extends BlurFallingDialogFragment {

    ///////////////////////
    // CONSTANTS
    /////////////////////

    private static final String ARG_TYPE = "ARG_TYPE";
    /**
     * Argument keys: each is written in newInstance and read back in onCreate under the same name.
     */
    private static final String ARG_USER = "ARG_USER";
    private static final String ARG_CHAT_REQUEST_IS_FREE = "ARG_CHAT_REQUEST_IS_FREE";
    private static final String ARG_CONDITIONS = "ARG_CONDITIONS";

    public enum TYPE {
        DEFAULT_NOTIFICATION,
        LOCATION_DELTA_NOTIFICATION,
        AGE_DELTA_NOTIFICATION,
        CONNECTED_THROUGH_CHAT_REQUEST
    }

    ///////////////
    /// ATTRIBUTES
    /////////////

    // arguments
    private TYPE mType = TYPE.DEFAULT_NOTIFICATION;
    /**
     * Rebuilt from its parcel form in onCreate; null when the fragment has no arguments.
     */
    private User mUser;
    /**
     * Passed through untouched to the listener.
     */
    private boolean mChatRequestIsFree;
    /**
     * Null unless newInstance got conditions; the delta messages then show 0.
     */
    private ChatRequestConditions mConditions;

    // answer
    private boolean mPositiveClicked = false;
    /**
     * Set only by the negative button's click and read only in onDialogDisappeared.
     */
    private boolean mNegativeClicked = false;

    ///////////////
    // LIFECYCLE
    /////////////

    public static ChatRequestNotificationDialogFragment newInstance(TYPE type, User user, boolean chatRequestIsFree, ChatRequestConditions conditions) {
        ChatRequestNotificationDialogFragment fragment = new ChatRequestNotificationDialogFragment();
        Bundle args = new Bundle();
        // Stored by constant name and read back with TYPE.valueOf, so a stored name that no longer
        // matches a constant makes onCreate throw an IllegalArgumentException.
        args.putString(ARG_TYPE, type.name());
        // user must be non-null; it is stored in parcel form and rebuilt in onCreate.
        args.putParcelable(ARG_USER, user.toParcel());
        args.putBoolean(ARG_CHAT_REQUEST_IS_FREE, chatRequestIsFree);
        // The conditions are optional; the key is left out without them.
        if (conditions != null) {
            args.putParcelable(ARG_CONDITIONS, conditions.toParcel());
        }
        // The fragment manager keeps the arguments and hands them back when the fragment is
        // recreated; plain fields such as the listener are not kept.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments every field keeps its default: DEFAULT_NOTIFICATION, no user, not
        // free, no conditions.
        if (args == null) {
            return;
        }
        // The fallback name is used only when the key is missing from the arguments.
        mType = TYPE.valueOf(args.getString(ARG_TYPE, TYPE.DEFAULT_NOTIFICATION.name()));
        mUser = User.fromParcel(args.getParcelable(ARG_USER));
        mChatRequestIsFree = args.getBoolean(ARG_CHAT_REQUEST_IS_FREE, false);
        // Tested with containsKey because newInstance leaves the key out when there are no
        // conditions.
        if (args.containsKey(ARG_CONDITIONS)) {
            mConditions = ChatRequestConditions.fromParcel(args.getParcelable(ARG_CONDITIONS));
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_chat_request_notification;
    }

    @Override
    public int getDialogPriority() {
        return DialogHandler.PRIORITY_CHAT_REQUEST_NOTIFICATION;
    }

    //////////////
    // View
    ////////////

    @Override
    public void initDialog() {
        // The content is looked up in the frame the subclass layout was inflated into, since the
        // fragment's own view is not set yet when initDialog runs.
        View content = mDialogBlurFallingContentFrameLayout;
        SimpleDraweeView pictureView = content.findViewById(R.id.mChatRequestNotificationPictureSimpleDraweeView);
        TextView titleView = content.findViewById(R.id.mChatRequestNotificationTitleTextView);
        TextView messageView = content.findViewById(R.id.mChatRequestNotificationMessageTextView);
        TextView positiveButton = content.findViewById(R.id.mChatRequestNotificationPositiveButton);
        TextView negativeButton = content.findViewById(R.id.mChatRequestNotificationNegativeButton);

        // With no user the texts are formatted with an empty first name.
        String firstName = mUser != null ? mUser.getFirstName() : "";
        // mType is never null here: it starts as DEFAULT_NOTIFICATION, and valueOf never returns
        // null.
        switch (mType) {
            case LOCATION_DELTA_NOTIFICATION:
                titleView.setText(getString(R.string.com_once_strings_label_chat_request_notification_wants_to_chat, firstName));
                // The location delta is formatted into the message after the first name; without
                // conditions it shows 0.
                messageView.setText(getString(R.string.com_once_strings_label_chat_request_notification_location_delta, firstName, mConditions != null ? mConditions.getLocation_delta() : 0));
                positiveButton.setText(R.string.com_once_strings_button_chat_request_notification_accept);
                negativeButton.setText(R.string.com_once_strings_button_chat_request_not_interested);
                break;
            case AGE_DELTA_NOTIFICATION:
                titleView.setText(getString(R.string.com_once_strings_label_chat_request_notification_wants_to_chat, firstName));
                messageView.setText(getString(R.string.com_once_strings_label_chat_request_notification_age_delta, firstName, mConditions != null ? mConditions.getAge_delta() : 0));
                positiveButton.setText(R.string.com_once_strings_button_chat_request_notification_accept);
                negativeButton.setText(R.string.com_once_strings_button_chat_request_not_interested);
                break;
            case CONNECTED_THROUGH_CHAT_REQUEST:
                titleView.setText(getString(R.string.com_once_strings_label_chat_request_notification_connected, firstName));
                messageView.setText(R.string.com_once_strings_label_chat_request_notification_connected_message);
                positiveButton.setText(R.string.com_once_strings_button_chat_request_notification_ok);
                // Only the positive button stays, so this type can report a positive answer or
                // none.
                negativeButton.setVisibility(View.GONE);
                break;
            // Covers DEFAULT_NOTIFICATION, the only constant without its own case.
            default:
                titleView.setText(getString(R.string.com_once_strings_label_chat_request_notification_wants_to_chat, firstName));
                messageView.setText(R.string.com_once_strings_label_chat_request_notification_accepted_message);
                positiveButton.setText(R.string.com_once_strings_button_chat_request_notification_chat);
                negativeButton.setText(R.string.com_once_strings_button_chat_request_notification_later);
                break;
        }

        if (mUser != null) {
            // No picture load is started without a user.
            FrescoUtils.stream(UserUtils.getMainUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), mUser), pictureView);
        }

        // The answer is recorded before cancel, so that onDialogDisappeared can report it.
        positiveButton.setOnClickListener(v -> {
            mPositiveClicked = true;
            cancel();
        });
        negativeButton.setOnClickListener(v -> {
            mNegativeClicked = true;
            cancel();
        });
    }

    @Override
    public void onDialogEntered() {
    }

    /**
     * Opening the chat follows a positive answer except in the chat itself; refusing a request
     * from beyond the preferences deletes it. Any other way out (back, outside tap) answers
     * nothing.
     */
    @Override
    public void onDialogDisappeared() {
        // With no listener set, the answer is dropped.
        if (mChatRequestNotificationDialogFragmentListener != null) {
            // False only for CONNECTED_THROUGH_CHAT_REQUEST; every notification about a received
            // request passes true.
            boolean isComplement = mType != TYPE.CONNECTED_THROUGH_CHAT_REQUEST;
            // For example, AGE_DELTA_NOTIFICATION with not interested gives true, while
            // DEFAULT_NOTIFICATION with later, or a dismissal without a tap, gives false.
            boolean deleteDiscoverConsume = mNegativeClicked
                    && (mType == TYPE.LOCATION_DELTA_NOTIFICATION || mType == TYPE.AGE_DELTA_NOTIFICATION);
            // Arguments go by position: mChatRequestIsFree fills positiveResponseOrNotExpensive
            // and mPositiveClicked fills isPositiveResponse. mUser may be null when the fragment
            // had no arguments.
            mChatRequestNotificationDialogFragmentListener.onDisappeared(mUser, isComplement, mChatRequestIsFree, mPositiveClicked, deleteDiscoverConsume, mType);
        }
    }

    /////////////////
    // LISTENER
    ////////////////

    private ChatRequestNotificationDialogFragmentListener mChatRequestNotificationDialogFragmentListener;

    /**
     * The listener is not kept in the arguments, so a fragment recreated by the system has no
     * listener until this is called again.
     */
    public void setChatRequestNotificationDialogFragmentListener(ChatRequestNotificationDialogFragmentListener chatRequestNotificationDialogFragmentListener) {
        mChatRequestNotificationDialogFragmentListener = chatRequestNotificationDialogFragmentListener;
    }

    public interface ChatRequestNotificationDialogFragmentListener {
        /**
         * Called once per disappearance with the values traced in onDialogDisappeared; the type
         * lets one listener serve all four kinds.
         */
        void onDisappeared(User user, boolean isComplement, boolean positiveResponseOrNotExpensive, boolean isPositiveResponse, boolean deleteDiscoverConsume, TYPE type);
    }
}
