/*
 * Binds the match dialog's containers, pager, logo, action text and three floating buttons into
 * the fragment. It connects the like, pass and send buttons to handler methods that receive the
 * tapped button. unbind reverses this: it nulls every field, detaches the three listeners and then
 * lets the parent binding clear the base dialog's views.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.NonSwipeViewPager;
import app.again.android.ui.customview.OnceFAB;
import app.again.android.ui.customview.TouchDisablableRelativeLayout;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MatchDialogFragment_ViewBinding extends BlurAlphaInDialogFragment_ViewBinding {
 private MatchDialogFragment target;

 /**
  * Kept apart from the typed fields so unbind can still remove each listener after the fragment's
  * fields are nulled.
  */
 private View mMatchDialogLikeFABView;
 private View mMatchDialogPassFABView;
 private View mMatchDialogSendFABView;

 public MatchDialogFragment_ViewBinding(final MatchDialogFragment target, View source) {
  super(target, source);

  this.target = target;

  // Every lookup throws if its view is missing or of another type, so the layout must contain each
  // of these ids.
  target.mMatchDialogDisableTouchRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mMatchDialogDisableTouchRelativeLayout, "field 'mMatchDialogDisableTouchRelativeLayout'", TouchDisablableRelativeLayout.class);
  target.mAnimationContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mAnimationContainerRelativeLayout, "field 'mAnimationContainerRelativeLayout'", RelativeLayout.class);
  // The field name and the layout id differ here: mMatchViewPager is bound to the view with id
  // mMatchDialogViewPager.
  target.mMatchViewPager = Utils.findRequiredViewAsType(source, R.id.mMatchDialogViewPager, "field 'mMatchViewPager'", NonSwipeViewPager.class);
  target.mMatchDialogPageIndicatorLinearLayout = Utils.findRequiredViewAsType(source, R.id.mMatchDialogPageIndicatorLinearLayout, "field 'mMatchDialogPageIndicatorLinearLayout'", LinearLayout.class);
  target.mOnceAgainLogoImageView = Utils.findRequiredViewAsType(source, R.id.mOnceAgainLogoImageView, "field 'mOnceAgainLogoImageView'", ImageView.class);
  target.mMatchDialogFABRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mMatchDialogFABRelativeLayout, "field 'mMatchDialogFABRelativeLayout'", RelativeLayout.class);
  View view = Utils.findRequiredView(source, R.id.mMatchDialogLikeFAB, "field 'mMatchDialogLikeFAB' and method 'onLikeClick'");
  target.mMatchDialogLikeFAB = Utils.castView(view, R.id.mMatchDialogLikeFAB, "field 'mMatchDialogLikeFAB'", OnceFAB.class);
  mMatchDialogLikeFABView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    // castParam converts the clicked view to OnceFAB before the handler gets it, and throws if the
    // view is of another class.
    target.onLikeClick(Utils.castParam(p0, "doClick", 0, "onLikeClick", 0, OnceFAB.class));
   }
  });
  // Bound as a plain View, with no type check.
  target.mMatchDialogLikeAnimationView = Utils.findRequiredView(source, R.id.mMatchDialogLikeAnimationView, "field 'mMatchDialogLikeAnimationView'");
  target.mMatchDialogActionTextView = Utils.findRequiredViewAsType(source, R.id.mMatchDialogActionTextView, "field 'mMatchDialogActionTextView'", TextView.class);
  // The local view is reused for each button, so each value is saved in its own field before the
  // next lookup overwrites it.
  view = Utils.findRequiredView(source, R.id.mMatchDialogPassFAB, "field 'mMatchDialogPassFAB' and method 'onPassClick'");
  target.mMatchDialogPassFAB = Utils.castView(view, R.id.mMatchDialogPassFAB, "field 'mMatchDialogPassFAB'", OnceFAB.class);
  mMatchDialogPassFABView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onPassClick(Utils.castParam(p0, "doClick", 0, "onPassClick", 0, OnceFAB.class));
   }
  });
  view = Utils.findRequiredView(source, R.id.mMatchDialogSendFAB, "field 'mMatchDialogSendFAB' and method 'sendMessageToMatch'");
  target.mMatchDialogSendFAB = Utils.castView(view, R.id.mMatchDialogSendFAB, "field 'mMatchDialogSendFAB'", OnceFAB.class);
  mMatchDialogSendFABView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.sendMessageToMatch(Utils.castParam(p0, "doClick", 0, "sendMessageToMatch", 0, OnceFAB.class));
   }
  });
 }

 @Override
 public void unbind() {
  MatchDialogFragment target = this.target;
  // A second unbind throws rather than silently doing nothing.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.mMatchDialogDisableTouchRelativeLayout = null;
  target.mAnimationContainerRelativeLayout = null;
  target.mMatchViewPager = null;
  target.mMatchDialogPageIndicatorLinearLayout = null;
  target.mOnceAgainLogoImageView = null;
  target.mMatchDialogFABRelativeLayout = null;
  target.mMatchDialogLikeFAB = null;
  target.mMatchDialogLikeAnimationView = null;
  target.mMatchDialogActionTextView = null;
  target.mMatchDialogPassFAB = null;
  target.mMatchDialogSendFAB = null;

  // Each listener still holds target, so it is detached here; otherwise the button views would
  // keep the fragment reachable.
  mMatchDialogLikeFABView.setOnClickListener(null);
  mMatchDialogLikeFABView = null;
  mMatchDialogPassFABView.setOnClickListener(null);
  mMatchDialogPassFABView = null;
  mMatchDialogSendFABView.setOnClickListener(null);
  mMatchDialogSendFABView = null;
  // The parent bindings are cleared last, after this class's fields and listeners.
  super.unbind();
 }
}
