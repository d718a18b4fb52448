package app.again.android.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that can stop its children from receiving touch events.
 */
public class TouchDisablableRelativeLayout extends RelativeLayout {

  private boolean mTouchEnabled = true;

  public TouchDisablableRelativeLayout(Context context) {
    super(context);
  }

  public TouchDisablableRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchDisablableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public TouchDisablableRelativeLayout(Context context, AttributeSet attrs, int defStyle,
      int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  public void enableTouch() {
    mTouchEnabled = true;
  }

  public void disableTouch() {
    mTouchEnabled = false;
  }

  public boolean isTouchEnabled() {
    return mTouchEnabled;
  }

  /**
   * Returning true while disabled intercepts every gesture, so children get none. A gesture
   * already in progress is cancelled for them.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    return !mTouchEnabled;
  }
}
