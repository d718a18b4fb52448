/*
 * Shows a title and one text field filled from its arguments, and reports what the user did
 * through EnterTextDialogFragmentListener. The ok and cancel clicks record which button acted last
 * and the text read at ok time. onDialogDisappeared later hands those three values to the
 * listener. The listener has to be set with setEnterTextDialogFragmentListener after construction,
 * because it is not part of the arguments.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.StringUtils;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Dialog asking the user to type a text (a reason, a confirmation word). The ok button hands the
 * text to the listener, which decides whether it is accepted and then closes the dialog with
 * cancel(); the cancel button and back close it at once.
 */
public class EnterTextDialogFragment extends BlurAlphaInDialogFragment {

  /**
   * Bundle keys for the factory arguments; onCreate reads the same keys back.
   */
  private final static String ARG_TITLE = "ARG_TITLE";
  private final static String ARG_HINT = "ARG_HINT";
  private final static String ARG_TEXT = "ARG_TEXT";

  public interface EnterTextDialogFragmentListener {
    /**
     * The ok button was clicked with this text; the dialog stays open until it is cancelled.
     */
    void onConfirm(String text);

    /**
     * The cancel button or back was pressed; the dialog is closing.
     */
    void onCanceled();

    /**
     * The dialog is gone. okButtonClicked is true only when the last action was the ok button,
     * and text is the text confirmed then.
     */
    void onEnterTextDialogFragmentDisappeared(boolean okButtonClicked, boolean cancelButtonClicked, String text);
  }

  @BindView(R.id.mDialogEnterTextTitleTextView) TextView mDialogEnterTextTitleTextView;
  @BindView(R.id.mDialogEnterTextEditText) EditText mDialogEnterTextEditText;
  @BindView(R.id.mDialogEnterTextCancelButton) Button mDialogEnterTextCancelButton;
  @BindView(R.id.mDialogEnterTextOkButton) Button mDialogEnterTextOkButton;

  /**
   * Not kept in the arguments, so a fragment recreated by the system has no listener until it is
   * set again. Until then okClicked just closes the dialog and no callback runs.
   */
  private EnterTextDialogFragmentListener mEnterTextDialogFragmentListener;
  private String mTitle = null;
  private String mHint = null;
  private String mText = null;
  /**
   * Set only by okClicked and never cleared. After an ok followed by a cancel, the disappeared
   * callback still gets that text, with okButtonClicked false.
   */
  private String mConfirmedText = null;
  private boolean buttonOkClicked = false;
  private boolean buttonCancelClicked = false;

  public EnterTextDialogFragment() {
    // Required empty public constructor
  }

  /**
   * An empty or null hint or text leaves the field without one.
   */
  public static EnterTextDialogFragment newInstance(String title, String hint, String text) {
    // The values go into the arguments Bundle rather than fields, so they survive the system
    // recreating the fragment through the empty constructor.
    EnterTextDialogFragment dialog = new EnterTextDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putString(ARG_TITLE, title);
    arguments.putString(ARG_HINT, hint);
    arguments.putString(ARG_TEXT, text);
    dialog.setArguments(arguments);
    return dialog;
  }

  @Override public int getLayoutResourceId() {
    return R.layout.dialog_enter_text;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A tap outside would lose the typed text, so only the buttons and back close this dialog.
    setBackgroundDismissable(false);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // A missing key gives the null default, which initDialog treats as no hint or no text.
      mTitle = arguments.getString(ARG_TITLE, null);
      mHint = arguments.getString(ARG_HINT, null);
      mText = arguments.getString(ARG_TEXT, null);
    }
  }

  @Override public void initDialog() {
    // A null title shows an empty title.
    mDialogEnterTextTitleTextView.setText(mTitle);
    if (StringUtils.isNotEmpty(mHint)) {
      mDialogEnterTextEditText.setHint(mHint);
    }
    if (StringUtils.isNotEmpty(mText)) {
      mDialogEnterTextEditText.setText(mText);
      // Puts the cursor after the prefilled text, so typing appends. For a three-character text
      // the cursor lands at index 3.
      mDialogEnterTextEditText.setSelection(mText.length());
    }
    mDialogEnterTextOkButton.setText(getString(R.string.com_once_strings_word_ok));
    mDialogEnterTextCancelButton.setText(getString(R.string.com_once_strings_word_cancel));
  }

  /**
   * Without a listener nobody can accept the text, so the dialog closes straight away.
   */
  @OnClick(R.id.mDialogEnterTextOkButton) void okClicked() {
    // Both flags are set on every click, so only the last button decides what onDialogDisappeared
    // reports.
    buttonOkClicked = true;
    buttonCancelClicked = false;
    mConfirmedText = mDialogEnterTextEditText.getText().toString();
    if (mEnterTextDialogFragmentListener != null) {
      mEnterTextDialogFragmentListener.onConfirm(mConfirmedText);
    } else {
      cancel();
    }
  }

  @OnClick(R.id.mDialogEnterTextCancelButton) void cancelClicked() {
    buttonOkClicked = false;
    buttonCancelClicked = true;
    if (mEnterTextDialogFragmentListener != null) {
      mEnterTextDialogFragmentListener.onCanceled();
    }
    cancel();
  }

  /**
   * Back counts as the cancel button, so a text refused earlier is never confirmed on the way out.
   */
  @Override protected void onBackPressed() {
    cancelClicked();
  }

  /**
   * Reports the last button and the text confirmed by ok. If the dialog went away without either
   * button, both flags are false and the text is null.
   */
  @Override public void onDialogDisappeared() {
    super.onDialogDisappeared();
    if (mEnterTextDialogFragmentListener != null) {
      mEnterTextDialogFragmentListener.onEnterTextDialogFragmentDisappeared(buttonOkClicked, buttonCancelClicked, mConfirmedText);
    }
  }

  public void setEnterTextDialogFragmentListener(EnterTextDialogFragmentListener listener) {
    mEnterTextDialogFragmentListener = listener;
  }
}
