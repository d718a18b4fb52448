/*
 * Shows a yes/no question dialog whose wording and button labels depend on a TYPE value, and
 * reports to a listener which button, if any, closed it. A caller builds it through newInstance,
 * which packs the type, an optional message and optional Parcelable args into the fragment
 * arguments. onCreate unpacks them, initDialog turns them into text and labels, and the click
 * handlers record the chosen button before cancelling. Once the dialog has gone,
 * onDialogDisappeared passes both click flags and the original args back, so the caller can tell
 * ok, cancel and a close with neither button apart.
 */
package app.again.android.ui.fragments.dialogs;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

public class QuestionDialogFragment extends BlurAlphaInDialogFragment {

  private final static String ARG_TYPE = "ARG_TYPE";
  private final static String ARG_ARGS = "ARG_ARGS";
  private final static String ARG_MESSAGE = "ARG_MESSAGE";

  /**
   * Both flags false means the dialog closed without either button being pressed. args is the same
   * array given to newInstance, or null when none was stored.
   */
  public interface QuestionDialogFragmentListener {
    void onQuestionDialogFragmentListenerDisappeared(boolean okButtonClicked, boolean cancelButtonClicked, Parcelable[] args);
  }

  public enum TYPE {
    BLOCK_USER, DISMISS_MATCHMAKER, LOCATION_MOVED, CONFIRM_IMAGE_DELETION, CONFIRM_CHAT_PICTURE, RESEND_CHAT_PICTURE, LOGOUT_INSTAGRAM, LOGOUT, REMOVE_LOCATION
  }

  @BindView(R.id.mDialogQuestionTextView) TextView mDialogQuestionTextView;
  @BindView(R.id.mQuestionSimpleDraweeView) SimpleDraweeView mQuestionSimpleDraweeView;
  @BindView(R.id.mDialogQuestionCancelButton) Button mDialogQuestionCancelButton;
  @BindView(R.id.mDialogQuestionOkButton) Button mDialogQuestionOkButton;

  private QuestionDialogFragmentListener mQuestionDialogFragmentListener;
  private TYPE mDialogType;
  private String mMessage = null;
  private Parcelable[] mArgs = null;
  private boolean buttonOkClicked = false;
  private boolean buttonCancelClicked = false;

  /**
   * The message is stored only when it is non-null, so onCreate then reads it as null. Passing
   * exactly one Uri in args makes initDialog show that image in place of the question text.
   */
  public static QuestionDialogFragment newInstance(TYPE type, String placeholder, Parcelable... args) {
    QuestionDialogFragment dialog = new QuestionDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable(ARG_TYPE, type);
    if (placeholder != null) {
      arguments.putString(ARG_MESSAGE, placeholder);
    }
    if (args != null) {
      arguments.putParcelableArray(ARG_ARGS, args);
    }
    dialog.setArguments(arguments);
    return dialog;
  }

  /**
   * Stores only the type, so message and args stay null and the listener receives null args.
   */
  public static QuestionDialogFragment newInstance(TYPE type) {
    QuestionDialogFragment dialog = new QuestionDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable(ARG_TYPE, type);
    dialog.setArguments(arguments);
    return dialog;
  }

  @Override public int getLayoutResourceId() {
    return R.layout.dialog_question;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // A fragment created without newInstance has no arguments and no type here, and the switch
      // in initDialog would then throw a NullPointerException.
      mDialogType = (TYPE) arguments.getSerializable(ARG_TYPE);
      mMessage = arguments.getString(ARG_MESSAGE, null);
      if (arguments.containsKey(ARG_ARGS)) {
        mArgs = arguments.getParcelableArray(ARG_ARGS);
      }
    }
  }

  @Override public void initDialog() {
    String dialogText = null;
    String okText = getString(R.string.com_once_strings_word_yes);
    String cancelText = getString(R.string.com_once_strings_word_no);
    // Labels default to yes and no, and each case overrides only what differs.
    // CONFIRM_CHAT_PICTURE sets no dialogText, so the text view keeps the text it already has.
    switch (mDialogType) {
      case LOGOUT_INSTAGRAM:
        // mMessage fills the placeholder in the string, as it also does for REMOVE_LOCATION.
        dialogText = getString(R.string.com_once_strings_label_match_are_you_sure_logout_instagram, mMessage);
        break;
      case RESEND_CHAT_PICTURE:
        dialogText = getString(R.string.com_once_strings_label_chat_message_not_sent);
        okText = getString(R.string.com_once_strings_button_chat_resend);
        cancelText = getString(R.string.com_once_strings_label_contactus_delete_account_validation);
        break;
      case CONFIRM_CHAT_PICTURE:
        okText = getString(R.string.com_once_strings_button_chat_send);
        cancelText = getString(R.string.com_once_strings_word_cancel);
        break;
      case BLOCK_USER:
        dialogText = getString(R.string.com_once_strings_label_chat_areyousureblock);
        break;
      case DISMISS_MATCHMAKER:
        dialogText = getString(R.string.com_once_strings_dialog_dismiss_dm_message);
        break;
      case LOCATION_MOVED:
        dialogText = getString(R.string.com_once_strings_label_pick_location_youmovedupdate);
        break;
      case CONFIRM_IMAGE_DELETION:
        dialogText = getString(R.string.com_once_strings_label_pictures_areyousuredeletepicture);
        break;
      case LOGOUT:
        dialogText = getString(R.string.com_once_strings_label_settings_areyousurelogout);
        break;
      case REMOVE_LOCATION:
        dialogText = getString(R.string.com_once_strings_label_settings_location_remove_location_question, mMessage);
        break;
    }
    if (dialogText != null) {
      mDialogQuestionTextView.setText(dialogText);
    }
    mDialogQuestionOkButton.setText(okText);
    mDialogQuestionCancelButton.setText(cancelText);
    // Exactly one Uri argument switches the body to an image. For example, a confirmed chat
    // picture passed as a single Uri hides the text and is streamed into the drawee. Args of any
    // other shape are only handed back to the listener.
    if (mArgs != null && mArgs.length == 1 && mArgs[0] instanceof Uri) {
      mDialogQuestionTextView.setVisibility(View.GONE);
      mQuestionSimpleDraweeView.setVisibility(View.VISIBLE);
      FrescoUtils.stream((Uri) mArgs[0], mQuestionSimpleDraweeView);
    }
  }

  /**
   * The flag is set before cancel so that the disappearance callback can report which button was
   * pressed.
   */
  @OnClick(R.id.mDialogQuestionOkButton) void okClicked() {
    buttonOkClicked = true;
    cancel();
  }

  @OnClick(R.id.mDialogQuestionCancelButton) void cancelClicked() {
    buttonCancelClicked = true;
    cancel();
  }

  public TYPE getType() {
    return mDialogType;
  }

  @Override public void onDialogDisappeared() {
    super.onDialogDisappeared();
    // With no listener set, the outcome is dropped. The listener has to be set before the dialog
    // closes.
    if (mQuestionDialogFragmentListener != null) {
      mQuestionDialogFragmentListener.onQuestionDialogFragmentListenerDisappeared(buttonOkClicked, buttonCancelClicked, mArgs);
    }
  }

  public void setQuestionDialogFragmentListener(QuestionDialogFragmentListener listener) {
    mQuestionDialogFragmentListener = listener;
  }
}
