/*
 * Writes FillTextFieldsActivity's two view fields from a view tree when constructed, and nulls
 * them again in unbind, which can run only once per binding.
 */
package app.again.android.ui.activities.settings;

import android.view.View;
import android.widget.LinearLayout;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the container of the text fields and the toolbar from the given root view.
 */
public class FillTextFieldsActivity_ViewBinding implements Unbinder {
  private FillTextFieldsActivity target;

  public FillTextFieldsActivity_ViewBinding(FillTextFieldsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public FillTextFieldsActivity_ViewBinding(FillTextFieldsActivity target, View source) {
    this.target = target;

    target.mTextFieldsLinearLayout = Utils.findRequiredViewAsType(source, R.id.mTextFieldsLinearLayout, "field 'mTextFieldsLinearLayout'", LinearLayout.class);
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
  }

  @Override
  public void unbind() {
    FillTextFieldsActivity target = this.target;
    // The target is copied to a local and the field cleared first, so a second unbind finds null
    // here and throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextFieldsLinearLayout = null;
    target.mToolbarView = null;
  }
}
