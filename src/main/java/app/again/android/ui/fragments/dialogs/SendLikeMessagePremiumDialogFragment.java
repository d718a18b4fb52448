/*
 * A blurred, falling-style dialog for sending a like together with a typed message. It shows the
 * match's first name and small photo and puts the price on the send button. newInstance stores the
 * match, base URL, background resource, price and like-flow flag as arguments, and onCreate
 * restores them. initDialog wires the send paths and fills the views. On disappearance, the
 * listener receives the send flag, match, text, flow flag and a null extra id. The listener
 * interface declared here is shared with the extras variant of this dialog.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.match.Match;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.customview.OnceTextCenteredCoinsButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class SendLikeMessagePremiumDialogFragment extends BlurFallingDialogFragment {
    private static final String KEY_MATCH = "KEY_MATCH";
    private static final String KEY_BASE_URL = "KEY_BASE_URL";
    private static final String KEY_BACKGROUND_DIALOG_RESOURCE = "KEY_BACKGROUND_DIALOG_RESOURCE";
    private static final String KEY_FROM_LIKE_FLOW = "KEY_FROM_LIKE_FLOW";
    private static final String KEY_PRICE = "KEY_PRICE";

    @BindView(R.id.mSendLikeUserPictureSimpleDraweeView)
    SimpleDraweeView mSendLikeUserPictureSimpleDraweeView;
    @BindView(R.id.mUserNameTextView)
    TextView mUserNameTextView;
    @BindView(R.id.mSendLikeMessageEditText)
    EditText mSendLikeMessageEditText;
    @BindView(R.id.mSendLikeMessageButton)
    OnceTextCenteredCoinsButton mSendLikeMessageButton;

    /**
     * Not stored in the arguments, so it must be set on each instance through the setter.
     */
    private SendLikeMessageDialogFragmentListener mSendLikeMessageDialogFragmentListener;

    private Match mMatch;
    private String mBaseUrl;
    private int mBackgroundScreenSendLikeDialogResource;
    private int mPrice;
    private boolean mFromLikeFlow = false;

    private boolean mSendClicked = false;

    /**
     * Called once the dialog has gone. sendClicked tells an actual send apart from a dismissal.
     * extraId is null when the dialog offers no extras.
     */
    public interface SendLikeMessageDialogFragmentListener {
        void onSendLikeMessageDialogDisappeared(boolean sendClicked, Match match, String message, boolean fromLikeFlow, String extraId);
    }

    public SendLikeMessagePremiumDialogFragment() {
    }

    public static SendLikeMessagePremiumDialogFragment newInstance(Match match, String baseUrl, int backgroundScreenSendLikeDialogResource, boolean fromLikeFlow, int price) {
        SendLikeMessagePremiumDialogFragment fragment = new SendLikeMessagePremiumDialogFragment();
        Bundle args = new Bundle();

        if (match != null) {
            args.putParcelable(KEY_MATCH, match.toParcel());
        }

        // When no URL is passed, mBaseUrl stays null and loadUserImage skips the photo.
        if (baseUrl != null) {
            args.putString(KEY_BASE_URL, baseUrl);
        }

        args.putInt(KEY_BACKGROUND_DIALOG_RESOURCE, backgroundScreenSendLikeDialogResource);
        args.putInt(KEY_PRICE, price);

        args.putBoolean(KEY_FROM_LIKE_FLOW, fromLikeFlow);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            mMatch = Match.fromParcel(bundle.getParcelable(KEY_MATCH));
            mBaseUrl = bundle.getString(KEY_BASE_URL);
            mBackgroundScreenSendLikeDialogResource = bundle.getInt(KEY_BACKGROUND_DIALOG_RESOURCE);
            mPrice = bundle.getInt(KEY_PRICE);
            mFromLikeFlow = bundle.getBoolean(KEY_FROM_LIKE_FLOW);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_send_like_message;
    }

    @Override
    public void initDialog() {
        // The keyboard stays hidden when the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The chosen background screen is applied, and a tap outside the dialog may dismiss it.
        setBackgroundScreen(mBackgroundScreenSendLikeDialogResource);
        setBackgroundDismissable(true);

        // A resource id of 0 removes the content frame's background.
        mDialogBlurFallingContentFrameLayout.setBackgroundResource(0);

        // Records the touch point in the inherited fields mPivotX, mPivotY and
        // mPercentageXPosition. The point is measured relative to the button's parent, and the
        // fraction is taken across the button's width. For example, a button at x = 100 and 300
        // wide, touched at 30, gives a pivot x of 130 and a fraction of 0.1. Returning false lets
        // the click still fire.
        mSendLikeMessageButton.setOnTouchListener((view, event) -> {
            mPivotX = mSendLikeMessageButton.getX() + event.getX();
            mPivotY = mSendLikeMessageButton.getY() + event.getY();

            mPercentageXPosition = event.getX() / mSendLikeMessageButton.getWidth();

            return false;
        });

        mSendLikeMessageButton.setOnClickListener((view) -> {
            // An empty message keeps the dialog open.
            if (!TextUtils.isEmpty(mSendLikeMessageEditText.getText().toString())) {
                cancel();
                mSendClicked = true;
            }
        });

        mSendLikeMessageEditText.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's send action has no empty-text check, so it can send an empty message.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mSendClicked = true;
                cancel();

                return true;
            }

            return false;
        });

        // Text and image are filled only after the listeners are set. Both helpers return early
        // when their data is missing.
        updateText();
        loadUserImage();
    }

    @Override
    public void onDialogDisappeared() {
        String messageText = mSendLikeMessageEditText.getText().toString();

        if (mSendLikeMessageDialogFragmentListener != null) {
            // This dialog has no extras, so extraId is always null.
            mSendLikeMessageDialogFragmentListener.onSendLikeMessageDialogDisappeared(mSendClicked, mMatch, messageText, mFromLikeFlow, null);
        }
    }

    private void updateText() {
        // The name and price are shown only when a match exists and the fragment is attached to an
        // activity.
        if (mMatch != null && getActivity() != null) {
            mUserNameTextView.setText(mMatch.getUser().getFirstName());
            mSendLikeMessageButton.setCrownsNb(mPrice);
        }
    }

    private void loadUserImage() {
        // The photo is requested only when the view is bound, a match exists and the base URL is
        // non-empty.
        if (mSendLikeUserPictureSimpleDraweeView != null && mMatch != null && !TextUtils.isEmpty(mBaseUrl)) {
            FrescoUtils.stream(UserUtils.getSmallUserPictureUrl(mBaseUrl, mMatch.getUser()), mSendLikeUserPictureSimpleDraweeView);
        }
    }

    @OnClick(R.id.mSendLikeUserPictureSimpleDraweeView)
    public void onUserImageClicked() {
        // Tapping the photo posts the match on the default EventBus. The dialog is not closed
        // here.
        EventBus.getDefault().post(new OnceUiEvents.LikePopUpDisplayMatchClicked(mMatch));
    }

    public void setSendLikeMessageDialogFragmentListener(SendLikeMessageDialogFragmentListener sendLikeMessageDialogFragmentListener) {
        this.mSendLikeMessageDialogFragmentListener = sendLikeMessageDialogFragmentListener;
    }

    @Override
    public void onDialogEntered() {
    }
}
