/*
 * Must be built after the content view is set, since each required lookup throws if its id is
 * missing; with the one-argument constructor the strings are read from the decor view's context.
 */
package app.again.android.ui.activities.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds three views and three strings. unbind clears only the views.
 */
public class UpdateMailActivity_ViewBinding implements Unbinder {
	private UpdateMailActivity target;

	public UpdateMailActivity_ViewBinding(UpdateMailActivity target) {
		// Binds against the decor view, so the content must already be set.
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * No click listeners are bound here, so unlike the settings binding, unbind has no listener to
	 * remove.
	 */
	public UpdateMailActivity_ViewBinding(UpdateMailActivity target, View source) {
		this.target = target;

		target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
		target.mUpdateMailMessageTextView = Utils.findRequiredViewAsType(source, R.id.mUpdateMailMessageTextView, "field 'mUpdateMailMessageTextView'", TextView.class);
		target.mUpdateMailEditText = Utils.findRequiredViewAsType(source, R.id.mUpdateMailEditText, "field 'mUpdateMailEditText'", EditText.class);
		// These strings are resolved once here and stay on the activity after unbind.
		target.mUpdateMailToolbarTitle = source.getContext().getResources().getString(R.string.settings_update_mail_title);
		target.mUpdateMailMessageMan = source.getContext().getResources().getString(R.string.settings_update_mail_message_man);
		target.mUpdateMailMessageWoman = source.getContext().getResources().getString(R.string.settings_update_mail_message_woman);
	}

	@Override
	public void unbind() {
		UpdateMailActivity target = this.target;
		// Unbinding twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the field first is what makes the check above fail on a repeat call.
		this.target = null;

		target.mToolbarView = null;
		target.mUpdateMailMessageTextView = null;
		// After this the activity's view fields are null, so no code may touch them once unbind
		// has run.
		target.mUpdateMailEditText = null;
	}
}
