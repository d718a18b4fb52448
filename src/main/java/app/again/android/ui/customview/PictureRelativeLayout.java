/*
 * Shows one remote picture inside a clipped container, set up from a Bundle. init binds the child
 * views, reads URL, source, clickability, height scale and width from the arguments, and then
 * either streams the image or hides it when the URL is the NO_PICTURE marker. A tap on the image
 * posts a PictureClicked event on the default EventBus, but only while clickability is on. init
 * must run once the children exist, because binding looks them up.
 */
package app.again.android.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.ui.OnceUiEvents;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class PictureRelativeLayout extends RelativeLayout {

  /**
   * Marker URL that makes loadImage hide the picture views instead of streaming anything.
   */
  public static final String NO_PICTURE = "NO_PICTURE";

  // Picture View
  @BindView(R.id.mPictureContainerRelativeLayout) protected PictureRelativeLayout mPictureContainerRelativeLayout;
  /**
   * Bound as optional, so it can be null when the layout lacks this id; clearPicture checks for
   * that.
   */
  @BindView(R.id.mPictureRelativeLayout) protected RelativeLayout mPictureRelativeLayout;
  @BindView(R.id.mPictureImageView) protected SimpleDraweeView mPictureImageView;

  private boolean mPictureClickable;
  private Bundle mArguments;
  private String mPictureUrl;
  private String mPictureSource;
  private float mHeightScaleFactor;
  private int mPictureWidth;

  public PictureRelativeLayout(Context context) {
    super(context);
  }

  public PictureRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PictureRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PictureRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  /**
   * arguments must be non-null, because loadDataFromArguments reads it without a check.
   */
  public void init(Bundle arguments) {
    ButterKnife.bind(this);
    mArguments = arguments;
    loadDataFromArguments();
    // Clips drawing to the container's outline, so the image cannot spill past a shaped
    // background.
    mPictureContainerRelativeLayout.setClipToOutline(true);
    loadImage(mPictureWidth);
  }

  private void loadDataFromArguments() {
    mPictureUrl = mArguments.getString("KEY_PICTURE_URL");
    mPictureSource = mArguments.getString("KEY_PICTURE_SOURCE");
    mPictureClickable = mArguments.getBoolean("KEY_PICTURE_CLICKABLE", false);
    // The default of 1.0 gives a square image, with height equal to width.
    mHeightScaleFactor = mArguments.getFloat("KEY_HEIGHT_SCALE_FACTOR", 1.0f);
    // With no width given, the screen width in pixels is used.
    mPictureWidth = mArguments.getInt("KEY_PICTURE_WIDTH", getContext().getResources().getDisplayMetrics().widthPixels);
  }

  @OnClick(R.id.mPictureImageView) void onClickPictureImageView() {
    if (mPictureClickable) {
      EventBus.getDefault().post(new OnceUiEvents.PictureClicked(mPictureUrl, mPictureSource));
    }
  }

  protected void clearPicture() {
    if (mPictureRelativeLayout != null) {
      mPictureRelativeLayout.setVisibility(GONE);
    }
    mPictureImageView.setVisibility(GONE);
  }

  private void loadImage(int width) {
    // A null URL also takes this branch, because equals on the constant returns false for null.
    if (!NO_PICTURE.equals(mPictureUrl)) {
      // Height is width times the factor, truncated: width 1080 with factor 0.75 gives 810. A
      // factor of zero streams without an explicit size.
      if (mHeightScaleFactor != 0) {
        FrescoUtils.stream(mPictureUrl, mPictureImageView, width, (int) (width * mHeightScaleFactor));
      } else {
        FrescoUtils.stream(mPictureUrl, mPictureImageView);
      }
    } else if (NO_PICTURE.equals(mPictureUrl)) {
      clearPicture();
    }
  }

  public void setPictureClickable(boolean pictureClickable) {
    mPictureClickable = pictureClickable;
  }
}
