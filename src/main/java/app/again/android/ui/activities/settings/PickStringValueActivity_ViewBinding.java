/*
 * Binds the string-picking activity's list view and toolbar by looking up each required view by id
 * under a source view and assigning it to the activity's fields. unbind() clears both fields and
 * the target, and it may run only once.
 */
package app.again.android.ui.activities.settings;

import android.view.View;
import android.widget.ListView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PickStringValueActivity_ViewBinding implements Unbinder {
  private PickStringValueActivity target;

  public PickStringValueActivity_ViewBinding(PickStringValueActivity target) {
    // The decor view is the root of the activity's window, so every view in the layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public PickStringValueActivity_ViewBinding(PickStringValueActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
  }

  @Override
  public void unbind() {
    PickStringValueActivity target = this.target;
    // Calling unbind() twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mToolbarView = null;
  }
}
