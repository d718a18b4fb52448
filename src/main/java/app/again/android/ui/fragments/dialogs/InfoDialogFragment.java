/*
 * Shows a dialog with a message, one button and an optional icon, and tells a listener whether it
 * closed through that button. newInstance packs the type, texts and icon id into the arguments,
 * and onCreate unpacks them into fields. initDialog then pushes them into the bound views. Tapping
 * the button sets a flag and cancels, and when the dialog disappears the listener receives that
 * flag.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class InfoDialogFragment extends BlurFallingDialogFragment {
 public static final String ARG_TYPE = "ARG_TYPE";
 public static final String ARG_TEXT = "ARG_TEXT";
 public static final String ARG_BUTTON_TEXT = "ARG_BUTTON_TEXT";
 public static final String ARG_ICON_RESOURCE = "ARG_ICON_RESOURCE";

 /**
  * Callers tell dialogs apart through getType; nothing in this class behaves differently by type.
  */
 public enum TYPE {
  PERMISSION_RATIONALE_PHONE_STATE,
  PERMISSION_RATIONALE_LOCATION,
  PERMISSION_RATIONALE_STORAGE,
  ACCOUNT_REACTIVATED,
  APP_UPDATE,
  WEB_LINK,
  DEEP_LINK,
  INVITE_THANKS
 }

 public interface InfoDialogFragmentListener {
  void onInfoDialogFragmentDisappeared(boolean isOkClicked);
 }

 @BindView(R.id.mTopIconImageView) ImageView mTopIconImageView;
 @BindView(R.id.mPopupTextTextView) TextView mPopupTextTextView;
 @BindView(R.id.mUpdateOkButton) OnceTextCenteredButton mUpdateOkButton;

 private String mPopupText;
 private String mButtonText;
 private int mIconResource;
 private TYPE mDialogType;
 /**
  * Stays false when the dialog closes any way other than the button, so the listener can tell the
  * two endings apart.
  */
 private boolean mButtonClicked = false;

 /**
  * Optional; when it is null, the disappearance is not reported to anyone.
  */
 private InfoDialogFragmentListener mInfoDialogFragmentListener;

 public static InfoDialogFragment newInstance(TYPE dialogType, String popupText, String buttonText, int imageResource) {
  InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
  Bundle bundle = new Bundle();
  // The enum is stored as a Serializable and read back with a cast in onCreate.
  bundle.putSerializable(ARG_TYPE, dialogType);
  bundle.putString(ARG_TEXT, popupText);
  bundle.putString(ARG_BUTTON_TEXT, buttonText);
  bundle.putInt(ARG_ICON_RESOURCE, imageResource);
  infoDialogFragment.setArguments(bundle);
  return infoDialogFragment;
 }

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

  Bundle bundle = getArguments();
  // Without arguments every field keeps its default: null texts, icon 0 and a null type.
  if (bundle != null) {
   mDialogType = (TYPE) bundle.getSerializable(ARG_TYPE);
   mPopupText = bundle.getString(ARG_TEXT);
   mButtonText = bundle.getString(ARG_BUTTON_TEXT);
   mIconResource = bundle.getInt(ARG_ICON_RESOURCE);
  }
 }

 @Override public int getLayoutResourceId() {
  return R.layout.dialog_info_app;
 }

 @Override public void initDialog() {
  mPopupTextTextView.setText(mPopupText);
  mUpdateOkButton.setText(mButtonText);
  // Resource id 0 means no icon, which is also what getInt returns for a missing key. In that case
  // the image view is removed from the layout instead of showing an empty image.
  if (mIconResource != 0) {
   mTopIconImageView.setImageResource(mIconResource);
  } else {
   mTopIconImageView.setVisibility(View.GONE);
  }
 }

 @Override public void onDialogEntered() {
 }

 @Override public void onDialogDisappeared() {
  if (mInfoDialogFragmentListener != null) {
   mInfoDialogFragmentListener.onInfoDialogFragmentDisappeared(mButtonClicked);
  }
 }

 @OnClick(R.id.mUpdateOkButton) void okClicked() {
  // The flag is set before cancel() so that it is already true whenever onDialogDisappeared reads
  // it.
  mButtonClicked = true;
  cancel();
 }

 public TYPE getType() {
  return mDialogType;
 }

 public void setInfoDialogFragmentListener(InfoDialogFragmentListener listener) {
  mInfoDialogFragmentListener = listener;
 }
}
