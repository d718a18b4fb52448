/*
 * Binds PickMaxDistanceActivity's five views and three unit and format strings from a source view,
 * and clears the view fields on unbind. Lookups fail at bind time if an id is missing or has the
 * wrong type. The strings are read once from the source view's resources and are not cleared by
 * unbind.
 */
package app.again.android.ui.activities.settings;

import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PickMaxDistanceActivity_ViewBinding implements Unbinder {
	private PickMaxDistanceActivity target;

	public PickMaxDistanceActivity_ViewBinding(PickMaxDistanceActivity target) {
		// Searches from the window's decor view, so the activity's layout must already be set
		// before this constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	public PickMaxDistanceActivity_ViewBinding(PickMaxDistanceActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType both finds and casts. A missing id or a view that is not a
		// TextView, DiscreteSeekBar or ToolbarView fails here, naming the field.
		target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.mContentTextView, "field 'mContentTextView'", TextView.class);
		target.mMaxTextView = Utils.findRequiredViewAsType(source, R.id.mMaxTextView, "field 'mMaxTextView'", TextView.class);
		target.mMaxSeekbar = Utils.findRequiredViewAsType(source, R.id.mMaxSeekbar, "field 'mMaxSeekbar'", DiscreteSeekBar.class);
		target.mMaxMatchesTextView = Utils.findRequiredViewAsType(source, R.id.mMaxMatchesTextView, "field 'mMaxMatchesTextView'", TextView.class);
		target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
		// These strings are consumed by the activity's onCreate, which passes the two unit words
		// to the view model and uses _TextMaxMatches as a format pattern.
		target._distanceKm = source.getContext().getResources().getString(R.string.com_once_strings_word_km);
		target._distanceMi = source.getContext().getResources().getString(R.string.com_once_strings_word_mi);
		target._TextMaxMatches = source.getContext().getResources().getString(R.string.com_once_strings_title_settings_match_distance_output);
	}

	@Override
	public void unbind() {
		PickMaxDistanceActivity target = this.target;
		// Throws on a second call, because target is set to null after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mContentTextView = null;
		target.mMaxTextView = null;
		target.mMaxSeekbar = null;
		target.mMaxMatchesTextView = null;
		target.mToolbarView = null;
	}
}
