/*
 * Binds MotherChatActivity's views with ButterKnife. The constructor finds each view by id under a
 * source view, casts it and stores it in the activity's field. It also sets debounced click
 * listeners that call onPickPictureClicked and onSendClicked. unbind clears the fields and
 * listeners and may run only once. The binding keeps its own references to the two clickable views
 * so that unbind can still remove their listeners after the activity's fields are nulled.
 */
package app.again.android.ui.activities.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.customview.OnceChatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the chat screen's views (the toolbar of the frame and the chat content inflated into it)
 * and the send and pick-picture clicks; ChatMatchActivity has no binding of its own, so
 * ButterKnife uses this one.
 */
public class MotherChatActivity_ViewBinding implements Unbinder {
  /**
   * target is null after unbind, and the check at the start of unbind relies on this.
   */
  private MotherChatActivity target;

  private View mSendMessageImageView;

  private View mPickImageImageView;

  @UiThread
  public MotherChatActivity_ViewBinding(MotherChatActivity target) {
    // This form searches from the window's decor view, so the activity's content must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotherChatActivity_ViewBinding(final MotherChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view isn't of
    // the given class. The quoted text names the field in that error.
    target.mChatContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.mChatContainerLinearLayout, "field 'mChatContainerLinearLayout'", LinearLayout.class);
    target.mChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.mChatRecyclerView, "field 'mChatRecyclerView'", RecyclerView.class);
    target.mMessageToSendEditText = Utils.findRequiredViewAsType(source, R.id.mMessageToSendEditText, "field 'mMessageToSendEditText'", OnceChatEditText.class);
    // The untyped view is kept for the listener and for unbind, while the cast copy goes into the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.mPickImageImageView, "field 'mPickImageImageView' and method 'onPickPictureClicked'");
    target.mPickImageImageView = Utils.castView(view, R.id.mPickImageImageView, "field 'mPickImageImageView'", ImageView.class);
    mPickImageImageView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has finished
    // posting, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickPictureClicked();
      }
    });
    target.mSendLinearLayout = Utils.findRequiredViewAsType(source, R.id.mSendLinearLayout, "field 'mSendLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mSendMessageImageView, "field 'mSendMessageImageView' and method 'onSendClicked'");
    target.mSendMessageImageView = Utils.castView(view, R.id.mSendMessageImageView, "field 'mSendMessageImageView'", ImageView.class);
    mSendMessageImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
    target.mTypingTextView = Utils.findRequiredViewAsType(source, R.id.mTypingTextView, "field 'mTypingTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotherChatActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatContainerLinearLayout = null;
    target.mChatRecyclerView = null;
    target.mMessageToSendEditText = null;
    target.mPickImageImageView = null;
    target.mSendLinearLayout = null;
    target.mSendMessageImageView = null;
    target.mToolbarView = null;
    target.mTypingTextView = null;

    // The listeners are removed through the binding's own references, because the activity's
    // fields were already set to null above.
    mPickImageImageView.setOnClickListener(null);
    mPickImageImageView = null;
    mSendMessageImageView.setOnClickListener(null);
    mSendMessageImageView = null;
  }
}
