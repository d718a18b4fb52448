/*
 * Writes three views and three strings into HowToUseCrownActivity. Each view is found by id with
 * findRequiredViewAsType, which fails on a missing id or a wrong class. The strings are read from
 * the source view's resources.
 */
package app.again.android.ui.activities.misc;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.customview.CircularCirclePageIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the crown guide's toolbar, pager and page indicator, and its strings. unbind clears only the
 * views.
 */
public class HowToUseCrownActivity_ViewBinding implements Unbinder {
	private HowToUseCrownActivity target;

	public HowToUseCrownActivity_ViewBinding(HowToUseCrownActivity target) {
		// Binds against the decor view, so the content must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public HowToUseCrownActivity_ViewBinding(HowToUseCrownActivity target, View source) {
		// target is kept so that unbind can reach the same activity and detect a repeated call.
		this.target = target;

		// The quoted text names the field in the error thrown when the view is missing or has
		// another class.
		target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
		target.mHowToUseCrownViewPager = Utils.findRequiredViewAsType(source, R.id.mHowToUseCrownViewPager, "field 'mHowToUseCrownViewPager'", ViewPager.class);
		target.mHowToUseCrownPageIndicator = Utils.findRequiredViewAsType(source, R.id.mHowToUseCrownPageIndicator, "field 'mHowToUseCrownPageIndicator'", CircularCirclePageIndicator.class);
		// These strings are resolved once here and stay on the activity after unbind.
		target.mHowToUseCrownToolbarTitle = source.getContext().getResources().getString(R.string.layout_crown_guide_settings_item);
		target.mWordHer = source.getContext().getResources().getString(R.string.settings_crowns_word_her);
		target.mWordHim = source.getContext().getResources().getString(R.string.settings_crowns_word_him);
	}

	@Override
	public void unbind() {
		HowToUseCrownActivity target = this.target;
		// Unbinding twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is nulled before the fields are cleared, so any later unbind stops at the check
		// above.
		this.target = null;

		target.mToolbarView = null;
		target.mHowToUseCrownViewPager = null;
		target.mHowToUseCrownPageIndicator = null;
	}
}
