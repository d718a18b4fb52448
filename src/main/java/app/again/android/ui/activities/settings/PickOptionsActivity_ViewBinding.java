/*
 * Binds PickOptionsActivity's list view and toolbar from a source view and clears both fields on
 * unbind. Either lookup fails at bind time if its id is absent or has the wrong type.
 */
package app.again.android.ui.activities.settings;

import android.view.View;
import android.widget.ListView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PickOptionsActivity_ViewBinding implements Unbinder {
	private PickOptionsActivity target;

	public PickOptionsActivity_ViewBinding(PickOptionsActivity target) {
		// Searches from the window's decor view, so the content layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public PickOptionsActivity_ViewBinding(PickOptionsActivity target, View source) {
		this.target = target;

		target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
		target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
	}

	@Override
	public void unbind() {
		PickOptionsActivity target = this.target;
		// A second unbind() throws, because target was cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;
		target.mToolbarView = null;
	}
}
