/*
 * Connects OnceProfileItemLinearLayout to its seven child views. Six are found with
 * Utils.findRequired* lookups that throw if the id is missing or the type is wrong.
 * mProfileItemSeparatorView uses plain findViewById and may be null, which is why init checks it
 * for null before use. unbind sets all seven fields back to null.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class OnceProfileItemLinearLayout_ViewBinding implements Unbinder {
  private OnceProfileItemLinearLayout target;

  @UiThread
  public OnceProfileItemLinearLayout_ViewBinding(
      OnceProfileItemLinearLayout target) {
    this(target, target);
  }

  @UiThread
  public OnceProfileItemLinearLayout_ViewBinding(
      OnceProfileItemLinearLayout target, View source) {
    this.target = target;

    // Each required lookup includes the field name in its message, so a layout passed through
    // attribute index 3 that lacks an id fails at construction with that name.
    target.mProfileItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.mProfileItemLinearLayout, "field 'mProfileItemLinearLayout'", LinearLayout.class);
    target.mProfileItemNameTextView = Utils.findRequiredViewAsType(source, R.id.mProfileItemNameTextView, "field 'mProfileItemNameTextView'", TextView.class);
    target.mProfileItemValueTextView = Utils.findRequiredViewAsType(source, R.id.mProfileItemValueTextView, "field 'mProfileItemValueTextView'", TextView.class);
    // mGradientView is only typed as View, so any kind of view with this id satisfies the binding.
    target.mGradientView = Utils.findRequiredView(source, R.id.mGradientView, "field 'mGradientView'");
    target.mProfileItemIconImageView = Utils.findRequiredViewAsType(source, R.id.mProfileItemIconImageView, "field 'mProfileItemIconImageView'", ImageView.class);
    target.mProfileItemIconSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mProfileItemIconSimpleDraweeView, "field 'mProfileItemIconSimpleDraweeView'", SimpleDraweeView.class);
    // Optional: a layout without this id leaves the field null instead of throwing.
    target.mProfileItemSeparatorView = source.findViewById(R.id.mProfileItemSeparatorView);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnceProfileItemLinearLayout target = this.target;
    // A second unbind throws. The reference is cleared first so the binding can't be reused after
    // the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileItemLinearLayout = null;
    target.mProfileItemNameTextView = null;
    target.mProfileItemValueTextView = null;
    target.mGradientView = null;
    target.mProfileItemIconImageView = null;
    target.mProfileItemIconSimpleDraweeView = null;
    target.mProfileItemSeparatorView = null;
  }
}
