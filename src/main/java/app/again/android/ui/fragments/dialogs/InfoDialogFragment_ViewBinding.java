/*
 * Binds the info dialog's icon, text and button views into the fragment and routes button clicks
 * to okClicked. unbind removes the click listener and nulls the fields so the views stop holding
 * the fragment.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InfoDialogFragment_ViewBinding extends BlurFallingDialogFragment_ViewBinding {
 private InfoDialogFragment target;

 private View mUpdateOkButtonView;

 public InfoDialogFragment_ViewBinding(final InfoDialogFragment target, View source) {
  super(target, source);

  this.target = target;

  target.mTopIconImageView = Utils.findRequiredViewAsType(source, R.id.mTopIconImageView, "field 'mTopIconImageView'", ImageView.class);
  target.mPopupTextTextView = Utils.findRequiredViewAsType(source, R.id.mPopupTextTextView, "field 'mPopupTextTextView'", TextView.class);
  // The button is fetched untyped first, so the same view can be cast into the field and also kept
  // for removing its listener later.
  View view = Utils.findRequiredView(source, R.id.mUpdateOkButton, "field 'mUpdateOkButton' and method 'okClicked'");
  target.mUpdateOkButton = Utils.castView(view, R.id.mUpdateOkButton, "field 'mUpdateOkButton'", OnceTextCenteredButton.class);
  mUpdateOkButtonView = view;
  // The debouncing listener ignores a second click that arrives in quick succession, so okClicked
  // does not run twice for one double tap.
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.okClicked();
   }
  });
 }

 @Override
 public void unbind() {
  InfoDialogFragment target = this.target;
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.mTopIconImageView = null;
  target.mPopupTextTextView = null;
  target.mUpdateOkButton = null;

  // Clearing the listener drops the anonymous class, which holds a reference to target.
  mUpdateOkButtonView.setOnClickListener(null);
  mUpdateOkButtonView = null;
  super.unbind();
 }
}
