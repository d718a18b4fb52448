/*
 * Fills the accept-like-message dialog's view fields from the inflated layout and connects three
 * views to fragment methods: the accept button, the not-interested text and the picture. The
 * superclass binding runs first, so the base dialog's views are bound before these. Clicks reach
 * the fragment through debouncing listeners. unbind() reverses the work: it clears the fields,
 * removes the listeners and then hands off to the superclass, and it throws if called a second
 * time.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredCoinsButton;
import app.again.android.ui.fragments.dialogs.basedialogs.AnimationDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class AcceptLikeMessageInChatDialogFragment_ViewBinding extends AnimationDialogFragment_ViewBinding {
  /**
   * Holds the fragment until unbind(); a null value here marks the bindings as already cleared.
   */
  private AcceptLikeMessageInChatDialogFragment target;

  /**
   * These are the three views that get click listeners. They are kept so unbind() can detach the
   * listeners without looking the views up again.
   */
  private View view7f080180;
  private View view7f080184;
  private View view7f080185;

  public AcceptLikeMessageInChatDialogFragment_ViewBinding(final AcceptLikeMessageInChatDialogFragment target, View source) {
    // Binding the base class views first means a missing base view fails before any field of this
    // class is set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description is used in that error message.
    target.mLikeMessageMessageTextView = Utils.findRequiredViewAsType(source, R.id.mLikeMessageMessageTextView, "field 'mLikeMessageMessageTextView'", TextView.class);
    target.mLikeMessageNameTextView = Utils.findRequiredViewAsType(source, R.id.mLikeMessageNameTextView, "field 'mLikeMessageNameTextView'", TextView.class);
    target.mLikeMessageSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.mLikeMessageSubtitleTextView, "field 'mLikeMessageSubtitleTextView'", TextView.class);
    // A view that needs both a field and a click handler is found once as a plain View, cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.mLikeMessageAcceptButton, "field 'mLikeMessageAcceptButton' and method 'onAcceptClicked'");
    target.mLikeMessageAcceptButton = Utils.castView(view, R.id.mLikeMessageAcceptButton, "field 'mLikeMessageAcceptButton'", OnceTextCenteredCoinsButton.class);
    view7f080180 = view;
    // Butter Knife's debouncing listener drops a click that arrives straight after another, so a
    // double tap calls onAcceptClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mLikeMessageNotInterestedButton, "field 'mLikeMessageNotInterestedButton' and method 'onNotInterestedClicked'");
    target.mLikeMessageNotInterestedButton = Utils.castView(view, R.id.mLikeMessageNotInterestedButton, "field 'mLikeMessageNotInterestedButton'", TextView.class);
    view7f080184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotInterestedClicked();
      }
    });
    target.mCharmSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.mCharmSubtitleTextView, "field 'mCharmSubtitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLikeMessagePictureSimpleDraweeView, "field 'mLikeMessagePictureSimpleDraweeView' and method 'onPictureClicked'");
    target.mLikeMessagePictureSimpleDraweeView = Utils.castView(view, R.id.mLikeMessagePictureSimpleDraweeView, "field 'mLikeMessagePictureSimpleDraweeView'", SimpleDraweeView.class);
    view7f080185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureClicked();
      }
    });
    target.mLikeMessageGiftSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mLikeMessageGiftSimpleDraweeView, "field 'mLikeMessageGiftSimpleDraweeView'", SimpleDraweeView.class);
    target.mCharmSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mCharmSimpleDraweeView, "field 'mCharmSimpleDraweeView'", SimpleDraweeView.class);
    target.mPictureContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mPictureContainerRelativeLayout, "field 'mPictureContainerRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AcceptLikeMessageInChatDialogFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeMessageMessageTextView = null;
    target.mLikeMessageNameTextView = null;
    target.mLikeMessageSubtitleTextView = null;
    target.mLikeMessageAcceptButton = null;
    target.mLikeMessageNotInterestedButton = null;
    target.mCharmSubtitleTextView = null;
    target.mLikeMessagePictureSimpleDraweeView = null;
    target.mLikeMessageGiftSimpleDraweeView = null;
    target.mCharmSimpleDraweeView = null;
    target.mPictureContainerRelativeLayout = null;

    // Removing the listeners breaks the reference from each view to the anonymous listener, which
    // captures the fragment.
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f080184.setOnClickListener(null);
    view7f080184 = null;
    view7f080185.setOnClickListener(null);
    view7f080185 = null;

    // The superclass is unbound last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
