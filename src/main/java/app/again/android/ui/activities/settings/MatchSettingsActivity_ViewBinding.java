/*
 * Binds the match settings screen's views, click handlers and text resources into a
 * MatchSettingsActivity, and releases them again on unbind. The constructor looks up four
 * clickable profile items and the toolbar inside the source view, writes each into the activity's
 * fields and routes taps on the four items to the activity's handler methods. It then copies a set
 * of localized strings into the activity. unbind() reverses the view and listener part, so it must
 * run at most once per binding instance.
 */
package app.again.android.ui.activities.settings;

import android.view.View;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.customview.OnceProfileItemLinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MatchSettingsActivity_ViewBinding implements Unbinder {
	private MatchSettingsActivity target;

	/**
	 * Each clicked view is also kept here, because unbind() removes the listener from these exact
	 * views after the activity's own fields have been set to null.
	 */
	private View view7f0800a3;
	private View view7f080137;
	private View view7f080272;
	private View view7f0801cf;

	/**
	 * Uses the window's decor view as the search root, so the binding works whenever the
	 * activity's layout is already attached to its window.
	 */
	public MatchSettingsActivity_ViewBinding(MatchSettingsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each of the four items follows the same order: look up the view, cast it, store it on the
	 * activity, keep it in a field here, then attach a click listener. All lookups must succeed
	 * before any string is copied.
	 */
	public MatchSettingsActivity_ViewBinding(final MatchSettingsActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description if the id is not in the layout under
		// source, so a renamed or removed item shows up here at bind time rather than later as a
		// null field.
		view = Utils.findRequiredView(source, R.id.mAgeSettingsItem, "field 'mAgeSettingsItem' and method 'onAgeClicked'");
		target.mAgeSettingsItem = Utils.castView(view, R.id.mAgeSettingsItem, "field 'mAgeSettingsItem'", OnceProfileItemLinearLayout.class);
		view7f0800a3 = view;
		// DebouncingOnClickListener drops rapid repeated taps, so a double tap calls onAgeClicked
		// once instead of opening the age editor twice. The same listener type is used for the
		// three items below.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAgeClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.mEthnicitySettingsItem, "field 'mEthnicitySettingsItem' and method 'onMatchEthnicityClicked'");
		target.mEthnicitySettingsItem = Utils.castView(view, R.id.mEthnicitySettingsItem, "field 'mEthnicitySettingsItem'", OnceProfileItemLinearLayout.class);
		view7f080137 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMatchEthnicityClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.mReligionSettingsItem, "field 'mReligionSettingsItem' and method 'onMatchReligionClicked'");
		target.mReligionSettingsItem = Utils.castView(view, R.id.mReligionSettingsItem, "field 'mReligionSettingsItem'", OnceProfileItemLinearLayout.class);
		view7f080272 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMatchReligionClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.mMaxDistancePremiumSettingsItem, "field 'mMaxDistancePremiumSettingsItem' and method 'onClickMaxDistancePremiumSettingsItem'");
		target.mMaxDistancePremiumSettingsItem = Utils.castView(view, R.id.mMaxDistancePremiumSettingsItem, "field 'mMaxDistancePremiumSettingsItem'", OnceProfileItemLinearLayout.class);
		view7f0801cf = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickMaxDistancePremiumSettingsItem();
			}
		});
		// The toolbar is bound without a click listener, so any toolbar interaction has to be
		// wired up by the activity itself.
		target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
		// Strings are read once from the source view's context resources at bind time. A later
		// locale change does not update these fields until a new binding is created.
		target.mTextButtonUpdateMyProfile = source.getContext().getResources().getString(R.string.com_once_strings_button_updatemyprofile);
		target.mTextMessageAlertEthnicity = source.getContext().getResources().getString(R.string.com_once_strings_label_profile_matchsettingsmissing_ethnicity);
		target.mTextMessageAlertReligion = source.getContext().getResources().getString(R.string.com_once_strings_label_profile_matchsettingsmissing_religion);
		target.mTextTitleAlertReligion = source.getContext().getResources().getString(R.string.com_once_strings_label_dialog_title_passed);
		target.mTextAny = source.getContext().getResources().getString(R.string.com_once_strings_word_any);
		target.mTextTitleToolbarEditAge = source.getContext().getResources().getString(R.string.com_once_strings_title_settings_agerange);
		target.mTextTitleToolbarEditEthnicity = source.getContext().getResources().getString(R.string.com_once_strings_title_settings_ethnicity);
		target.mTextTitleToolbarEditReligion = source.getContext().getResources().getString(R.string.com_once_strings_title_settings_religion);
		target.mTextMessageEditAge = source.getContext().getResources().getString(R.string.com_once_strings_label_settings_matchbetween);
		target.mTextTitleMaxDistance = source.getContext().getResources().getString(R.string.com_once_strings_title_settings_match_distance);
		target.mTextMessageMaxDistance = source.getContext().getResources().getString(R.string.com_once_strings_title_settings_match_distance_message);
		target.mMatchSettingsToolbarTitle = source.getContext().getResources().getString(R.string.com_once_strings_label_navbar_match_settings);
	}

	@Override
	public void unbind() {
		MatchSettingsActivity target = this.target;
		// A second unbind() call on the same instance throws instead of failing silently, because
		// target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only the view fields are cleared. The string fields keep their values on the activity.
		target.mAgeSettingsItem = null;
		target.mEthnicitySettingsItem = null;
		target.mReligionSettingsItem = null;
		target.mMaxDistancePremiumSettingsItem = null;
		target.mToolbarView = null;

		// Removing each listener drops the anonymous listener's reference to the activity, so the
		// views no longer keep it reachable.
		view7f0800a3.setOnClickListener(null);
		view7f0800a3 = null;
		view7f080137.setOnClickListener(null);
		view7f080137 = null;
		view7f080272.setOnClickListener(null);
		view7f080272 = null;
		view7f0801cf.setOnClickListener(null);
		view7f0801cf = null;
	}
}
