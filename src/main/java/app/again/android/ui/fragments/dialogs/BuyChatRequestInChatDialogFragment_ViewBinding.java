/*
 * The parent binding runs first in the constructor and is unbound last, so this layer's fields are
 * set while the parent's are already in place and are cleared before the parent's go. Each view is
 * required: a missing id or a wrong type throws an IllegalStateException naming the field.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredCoinsButton;
import app.again.android.ui.fragments.dialogs.basedialogs.AnimationDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the chat request dialog's views (dialog_chat_request) and its accept and not-interested
 * clicks, after the parent binding has bound the animation frame.
 */
public class BuyChatRequestInChatDialogFragment_ViewBinding extends AnimationDialogFragment_ViewBinding {
  /**
   * Kept in this class so its own unbind can detect a second call.
   */
  private BuyChatRequestInChatDialogFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View mChatRequestAcceptButton;
  private View mChatRequestNotInterestedButton;

  public BuyChatRequestInChatDialogFragment_ViewBinding(final BuyChatRequestInChatDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBuyChatRequestPictureSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mBuyChatRequestPictureSimpleDraweeView, "field 'mBuyChatRequestPictureSimpleDraweeView'", SimpleDraweeView.class);
    target.mBuyChatRequestScarcityProgressBar = Utils.findRequiredViewAsType(source, R.id.mBuyChatRequestScarcityProgressBar, "field 'mBuyChatRequestScarcityProgressBar'", ProgressBar.class);
    target.mPictureContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mPictureContainerRelativeLayout, "field 'mPictureContainerRelativeLayout'", RelativeLayout.class);
    target.mChatRequestSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.mChatRequestSubtitleTextView, "field 'mChatRequestSubtitleTextView'", TextView.class);
    // The layout id spells Countdown and the field spells CountDown; only the id has to match the
    // layout.
    target.mChatRequestCountDownTextView = Utils.findRequiredViewAsType(source, R.id.mChatRequestCountdownTextView, "field 'mChatRequestCountDownTextView'", TextView.class);
    target.mChatRequestNameTextView = Utils.findRequiredViewAsType(source, R.id.mChatRequestNameTextView, "field 'mChatRequestNameTextView'", TextView.class);
    // The description names both the field and onAcceptClicked, so a missing button reports which
    // handler could not be wired.
    view = Utils.findRequiredView(source, R.id.mChatRequestAcceptButton, "field 'mChatRequestAcceptButton' and method 'onAcceptClicked'");
    target.mChatRequestAcceptButton = Utils.castView(view, R.id.mChatRequestAcceptButton, "field 'mChatRequestAcceptButton'", OnceTextCenteredCoinsButton.class);
    mChatRequestAcceptButton = view;
    // Repeat taps are dropped until the listener re-enables itself, so onAcceptClicked runs once
    // for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClicked();
      }
    });
    // The button is cast to a TextView, so the layout may use any TextView subclass for it.
    view = Utils.findRequiredView(source, R.id.mChatRequestNotInterestedButton, "field 'mChatRequestNotInterestedButton' and method 'onNotInterestedClicked'");
    target.mChatRequestNotInterestedButton = Utils.castView(view, R.id.mChatRequestNotInterestedButton, "field 'mChatRequestNotInterestedButton'", TextView.class);
    mChatRequestNotInterestedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotInterestedClicked();
      }
    });
    target.mChatRequestDetailsTextView = Utils.findRequiredViewAsType(source, R.id.mChatRequestDetailsTextView, "field 'mChatRequestDetailsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws before touching any view or the parent binding.
    BuyChatRequestInChatDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyChatRequestPictureSimpleDraweeView = null;
    target.mBuyChatRequestScarcityProgressBar = null;
    target.mPictureContainerRelativeLayout = null;
    target.mChatRequestSubtitleTextView = null;
    target.mChatRequestCountDownTextView = null;
    target.mChatRequestNameTextView = null;
    target.mChatRequestAcceptButton = null;
    target.mChatRequestNotInterestedButton = null;
    target.mChatRequestDetailsTextView = null;

    // Detaching the listeners drops the views' references to the dialog fragment, which were held
    // through the listeners.
    mChatRequestAcceptButton.setOnClickListener(null);
    mChatRequestAcceptButton = null;
    mChatRequestNotInterestedButton.setOnClickListener(null);
    mChatRequestNotInterestedButton = null;

    // Called last so the parent clears its own bindings only after this layer's are gone.
    super.unbind();
  }
}
