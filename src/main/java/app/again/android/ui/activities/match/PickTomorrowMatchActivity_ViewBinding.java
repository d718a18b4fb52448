/*
 * Binds the activity's recycler view, empty-state layout and toolbar by id from a root view, and
 * loads the toolbar title string. unbind clears the three view fields and this binding's target.
 */
package app.again.android.ui.activities.match;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PickTomorrowMatchActivity_ViewBinding implements Unbinder {
  private PickTomorrowMatchActivity target;

  public PickTomorrowMatchActivity_ViewBinding(PickTomorrowMatchActivity target) {
    // Defaults the root to the window's decor view, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PickTomorrowMatchActivity_ViewBinding(PickTomorrowMatchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the root or the view has another type,
    // so all three ids must exist in the inflated layout.
    target.mPickTomorrowMatchRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPickTomorrowMatchRecyclerView, "field 'mPickTomorrowMatchRecyclerView'", RecyclerView.class);
    target.mPickTomorrowNoUserLinearLayout = Utils.findRequiredViewAsType(source, R.id.mPickTomorrowNoUserLinearLayout, "field 'mPickTomorrowNoUserLinearLayout'", LinearLayout.class);
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The title is read from the resources of the root view's context and is not cleared by
    // unbind.
    target.mPickTomorrowToolbarTitle = res.getString(R.string.com_once_strings_label_navbar_next_match);
  }

  @Override
  public void unbind() {
    PickTomorrowMatchActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickTomorrowMatchRecyclerView = null;
    target.mPickTomorrowNoUserLinearLayout = null;
    target.mToolbarView = null;
  }
}
