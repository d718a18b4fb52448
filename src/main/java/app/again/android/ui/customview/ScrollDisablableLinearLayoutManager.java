/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at run time. While the flag
 * is cleared, canScrollVertically returns false and the RecyclerView ignores vertical scrolling.
 * While it is set, the base class decides, based on orientation.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollDisablableLinearLayoutManager extends LinearLayoutManager {

  /**
   * Starts as true, so the manager behaves like a plain LinearLayoutManager until
   * setScrollEnabled(false) is called.
   */
  private boolean isScrollEnabled = true;

  public ScrollDisablableLinearLayoutManager(Context context) {
    super(context);
  }

  public ScrollDisablableLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public ScrollDisablableLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void setScrollEnabled(boolean flag) {
    this.isScrollEnabled = flag;
  }

  @Override
  public boolean canScrollVertically() {
    //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
    return isScrollEnabled && super.canScrollVertically();
  }
}
