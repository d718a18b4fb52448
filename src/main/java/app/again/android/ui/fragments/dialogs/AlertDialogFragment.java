/*
 * Shows an alert dialog built from arguments: a title, a message, optional button text and a type
 * string. The type picks the icon drawable. newInstance() packs these values into the arguments,
 * and onCreate() unpacks them into fields. initDialog() then loads the background and icon through
 * Fresco and fills in the texts. Pressing the button notifies the delegate and then cancels the
 * dialog. The enter and disappear hooks do nothing.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

public class AlertDialogFragment extends BlurFallingDialogFragment {

    /**
     * These are the Bundle keys shared by newInstance() and onCreate().
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_BUTTON_TEXT = "ARG_BUTTON_TEXT";
    private static final String ARG_TYPE = "ARG_TYPE";

    @BindView(R.id.mAlertBackgroundSimpleDraweeView) protected SimpleDraweeView mAlertBackgroundSimpleDraweeView;
    @BindView(R.id.mAlertIconSimpleDraweeView) protected SimpleDraweeView mAlertIconSimpleDraweeView;
    @BindView(R.id.mAlertTitleTextView) protected TextView mAlertTitleTextView;
    @BindView(R.id.mMessageTextView) protected TextView mMessageTextView;
    @BindView(R.id.mAlertOnceTextCenteredButton) protected OnceTextCenteredButton mAlertOnceTextCenteredButton;

    private String mTitle;
    private String mMessage;
    private String mButtonText;
    private String mType;

    private Delegate mDelegate;

    public AlertDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Passing a null buttonText produces an alert with no button; see initDialog().
     */
    public static AlertDialogFragment newInstance(String title, String message, String buttonText, String type) {
        final AlertDialogFragment dialog = new AlertDialogFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_BUTTON_TEXT, buttonText);
        args.putString(ARG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mMessage = getArguments().getString(ARG_MESSAGE);
            mButtonText = getArguments().getString(ARG_BUTTON_TEXT);
            mType = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public void onDialogEntered() {
    }

    @Override
    public void initDialog() {
        FrescoUtils.loadResource(R.drawable.drawn_background_2, mAlertBackgroundSimpleDraweeView);
        // mType must not be null, because switching on a null String throws NullPointerException.
        // Values that are not listed in Type match no case and leave the icon empty.
        switch (mType) {
            // Religion and ethnicity alerts share the same arrow icon.
            case Type.RELIGION:
            case Type.ETHNICITY:
                FrescoUtils.loadResource(R.drawable.ic_alert_arrow, mAlertIconSimpleDraweeView);
                break;
            case Type.GENDER:
                FrescoUtils.loadResource(R.drawable.ic_alert_gender, mAlertIconSimpleDraweeView);
                break;
        }
        mAlertTitleTextView.setText(mTitle);
        mMessageTextView.setText(mMessage);
        // A null button text hides the button completely, leaving the dialog with no button of its
        // own to close it.
        if (mButtonText != null) {
            mAlertOnceTextCenteredButton.setText(mButtonText);
        } else {
            mAlertOnceTextCenteredButton.setVisibility(View.GONE);
        }

    }

    /**
     * mDelegate must be set before the button is clicked, since it is called without a null check.
     * The delegate is notified before cancel() runs.
     */
    @OnClick(R.id.mAlertOnceTextCenteredButton)
    protected void onClickAlertOnceTextCenteredButton() {
        mDelegate.onClickAlertOnceTextCenteredButton();
        cancel();
    }

    @Override
    public void onDialogDisappeared() {
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_alert;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Delegate.
     */
    public interface Delegate {

        void onClickAlertOnceTextCenteredButton();
    }

    /**
     * Dialog type.
     */
    public class Type {
        public static final String ETHNICITY = "ETHNICITY";
        public static final String RELIGION = "RELIGION";
        public static final String GENDER = "GENDER";
    }
}
