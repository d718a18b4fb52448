/*
 * Binds the range-picking activity's content text, range bar and toolbar by looking up each
 * required view by id under a source view and assigning it to the activity's fields. unbind() then
 * clears those fields and drops the target, so a binding can be released only once.
 */
package app.again.android.ui.activities.settings;

import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edmodo.rangebar.OnceRangeBar;

public class PickRangeValuesActivity_ViewBinding implements Unbinder {
  private PickRangeValuesActivity target;

  public PickRangeValuesActivity_ViewBinding(PickRangeValuesActivity target) {
    // With no source given, lookups start from the window's decor view, which is the root of the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public PickRangeValuesActivity_ViewBinding(PickRangeValuesActivity target, View source) {
    this.target = target;

    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.mContentTextView, "field 'mContentTextView'", TextView.class);
    target.mRangeBar = Utils.findRequiredViewAsType(source, R.id.mRangeBar, "field 'mRangeBar'", OnceRangeBar.class);
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
  }

  @Override
  public void unbind() {
    PickRangeValuesActivity target = this.target;
    // A second unbind() call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTextView = null;
    target.mRangeBar = null;
    target.mToolbarView = null;
  }
}
