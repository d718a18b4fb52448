/*
 * Links PictureRelativeLayout's annotated fields to views found under a source view, and sends
 * image clicks to onClickPictureImageView. The constructor fills the fields and attaches the click
 * listener. unbind nulls them again and may run only once.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class PictureRelativeLayout_ViewBinding implements Unbinder {
  private PictureRelativeLayout target;

  private View viewPictureImageView;

  @UiThread
  public PictureRelativeLayout_ViewBinding(PictureRelativeLayout target) {
    // The layout serves as its own source for the view lookups.
    this(target, target);
  }

  @UiThread
  public PictureRelativeLayout_ViewBinding(final PictureRelativeLayout target, View source) {
    this.target = target;

    View view;
    target.mPictureContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mPictureContainerRelativeLayout, "field 'mPictureContainerRelativeLayout'", PictureRelativeLayout.class);
    // The optional lookup yields null when the id is absent, and clearPicture allows for that.
    target.mPictureRelativeLayout = Utils.findOptionalViewAsType(source, R.id.mPictureRelativeLayout, "field 'mPictureRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mPictureImageView, "field 'mPictureImageView' and method 'onClickPictureImageView'");
    target.mPictureImageView = Utils.castView(view, R.id.mPictureImageView, "field 'mPictureImageView'", SimpleDraweeView.class);
    // Kept so that unbind can detach the listener from this exact view.
    viewPictureImageView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap posts at most
    // one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPictureImageView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureRelativeLayout target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureContainerRelativeLayout = null;
    target.mPictureRelativeLayout = null;
    target.mPictureImageView = null;

    viewPictureImageView.setOnClickListener(null);
    viewPictureImageView = null;
  }
}
