/*
 * Wires SettingsActivity to its layout. Each clickable row is found as a required view, cast into
 * the activity's field where it has one, and given a debouncing listener that calls the matching
 * handler. The binding also keeps its own reference to each clicked view so unbind can remove the
 * listeners after the activity fields are nulled. The screen's strings, including the FAQ and
 * terms URLs, are read once from the resources of the source view's context. unbind throws if it
 * runs a second time.
 */
package app.again.android.ui.activities.settings;

import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.customview.OnceSettingsItemLinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the settings rows, their click handlers and the screen's strings onto the activity.
 * unbind clears the views and detaches the listeners; the strings stay.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
	private SettingsActivity target;
	/**
	 * These references exist only so unbind can reach each clicked view;
	 * mCrownGuideSettingsItemView has no matching activity field at all.
	 */
	private View mEmailSettingsItemView;
	private View mContactUsSettingsItemView;
	private View mFaqSettingsItemView;
	private View mTermsOfServiceSettingsItemView;
	private View mLogoutSettingsItemView;
	private View mDisableAccountSettingsItemView;
	private View mDeleteAccountSettingsItemView;
	private View mCrownGuideSettingsItemView;

	public SettingsActivity_ViewBinding(SettingsActivity target) {
		// Binds against the decor view, so the content must already be set.
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * target is final so the anonymous listeners can call its handlers; they keep that reference
	 * until unbind removes them.
	 */
	public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
		this.target = target;

		// Reused for each clickable row: first found untyped so it can carry a listener, then cast
		// into the activity's field.
		View view;
		// Required lookups throw when an id is missing, so a layout lacking any of these views
		// fails here at bind time, not later on a click.
		target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
		target.mSettingAppVersionTextView = Utils.findRequiredViewAsType(source, R.id.mSettingAppVersionTextView, "field 'mSettingAppVersionTextView'", TextView.class);
		target.mSettingsEmailBadgeTextView = Utils.findRequiredViewAsType(source, R.id.mSettingsEmailBadgeTextView, "field 'mSettingsEmailBadgeTextView'", TextView.class);
		target.mAccountSubtitle = Utils.findRequiredViewAsType(source, R.id.mAccountSubtitle, "field 'mAccountSubtitle'", TextView.class);
		// The description names both the field and the handler, so an exception for a missing view
		// says what needed it.
		view = Utils.findRequiredView(source, R.id.mEmailSettingsItem, "field 'mEmailSettingsItem' and method 'onEmailClicked'");
		// castView throws if the view is not an OnceSettingsItemLinearLayout, so the layout must
		// use that type for this id.
		target.mEmailSettingsItem = Utils.castView(view, R.id.mEmailSettingsItem, "field 'mEmailSettingsItem'", OnceSettingsItemLinearLayout.class);
		mEmailSettingsItemView = view;
		// ButterKnife's debouncing listener ignores a click that comes before the main thread has
		// re-enabled clicks after the previous one, so a fast double tap calls onEmailClicked
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onEmailClicked();
			}
		});
		// The remaining clickable rows follow the same find, cast, store and listen sequence as
		// the email row.
		view = Utils.findRequiredView(source, R.id.mContactUsSettingsItem, "field 'mContactUsSettingsItem' and method 'onContactUsClicked'");
		target.mContactUsSettingsItem = Utils.castView(view, R.id.mContactUsSettingsItem, "field 'mContactUsSettingsItem'", OnceSettingsItemLinearLayout.class);
		mContactUsSettingsItemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onContactUsClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.mFaqSettingsItem, "field 'mFaqSettingsItem' and method 'onFaqClicked'");
		target.mFaqSettingsItem = Utils.castView(view, R.id.mFaqSettingsItem, "field 'mFaqSettingsItem'", OnceSettingsItemLinearLayout.class);
		mFaqSettingsItemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFaqClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.mTermsOfServiceSettingsItem, "field 'mTermsOfServiceSettingsItem' and method 'onTermsOfServiceClicked'");
		target.mTermsOfServiceSettingsItem = Utils.castView(view, R.id.mTermsOfServiceSettingsItem, "field 'mTermsOfServiceSettingsItem'", OnceSettingsItemLinearLayout.class);
		mTermsOfServiceSettingsItemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTermsOfServiceClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.mLogoutSettingsItem, "field 'mLogoutSettingsItem' and method 'onLogoutClicked'");
		target.mLogoutSettingsItem = Utils.castView(view, R.id.mLogoutSettingsItem, "field 'mLogoutSettingsItem'", OnceSettingsItemLinearLayout.class);
		mLogoutSettingsItemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLogoutClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.mDisableAccountSettingsItem, "field 'mDisableAccountSettingsItem' and method 'onDisableAccountClicked'");
		target.mDisableAccountSettingsItem = Utils.castView(view, R.id.mDisableAccountSettingsItem, "field 'mDisableAccountSettingsItem'", OnceSettingsItemLinearLayout.class);
		mDisableAccountSettingsItemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDisableAccountClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.mDeleteAccountSettingsItem, "field 'mDeleteAccountSettingsItem' and method 'onDeleteAccountClicked'");
		target.mDeleteAccountSettingsItem = Utils.castView(view, R.id.mDeleteAccountSettingsItem, "field 'mDeleteAccountSettingsItem'", OnceSettingsItemLinearLayout.class);
		mDeleteAccountSettingsItemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDeleteAccountClicked();
			}
		});
		// Only the handler is bound for the crown guide row, so the activity keeps no reference to
		// it and this binding holds the only one.
		view = Utils.findRequiredView(source, R.id.mCrownGuideSettingsItem, "method 'onCrownGuideClicked'");
		mCrownGuideSettingsItemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCrownGuideClicked();
			}
		});
		// The reset-token row gets a field but no listener here, so unbind has a field to null for
		// it but no listener to remove.
		target.mResetTokenSettingsItem = Utils.findRequiredViewAsType(source, R.id.mResetTokenSettingsItem, "field 'mResetTokenSettingsItem'", OnceSettingsItemLinearLayout.class);
		// Strings are resolved once, at bind time; they are not cleared in unbind.
		target.mSettingsToolBarTitle = source.getContext().getResources().getString(R.string.com_once_strings_label_navbar_settings);
		// With the one-argument constructor, source is the decor view, so these strings come from
		// the resources of its context.
		target.mConfirmationEmailSent = source.getContext().getResources().getString(R.string.com_once_strings_label_settings_confirmation_mail_sent);
		target.mSettingEmailPlacehoderText = source.getContext().getResources().getString(R.string.com_once_strings_label_settings_email_placeholder);
		target.mButtonOKText = source.getContext().getResources().getString(R.string.com_once_strings_word_ok);
		target.mAccountDisableText = source.getContext().getResources().getString(R.string.com_once_strings_label_settings_account_disabled);
		target.mReasonToShortText = source.getContext().getResources().getString(R.string.com_once_strings_label_settings_reasonatleast10);
		target.mTitleConfirmationDeleteAccountText = source.getContext().getResources().getString(R.string.com_once_strings_label_settings_areyousuredeleteaccount);
		target.mTitleWebViewTerms = source.getContext().getResources().getString(R.string.com_once_strings_title_termsofservice);
		target.mTitleWebViewFaq = source.getContext().getResources().getString(R.string.com_once_strings_title_faq);
		// Both URLs are string resources, so they are resolved at bind time like the titles.
		target.mUrlWebViewFaq = source.getContext().getResources().getString(R.string.com_once_strings_url_faq);
		target.mUrlWebViewTerms = source.getContext().getResources().getString(R.string.com_once_strings_url_termsofservice);
	}

	@Override
	public void unbind() {
		SettingsActivity target = this.target;
		// A second unbind is an error, not a no-op.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields are nulled, which is what makes the null check above fail on a
		// second call.
		this.target = null;

		target.mToolbarView = null;
		target.mSettingAppVersionTextView = null;
		target.mSettingsEmailBadgeTextView = null;
		target.mAccountSubtitle = null;
		target.mEmailSettingsItem = null;
		target.mContactUsSettingsItem = null;
		target.mFaqSettingsItem = null;
		target.mTermsOfServiceSettingsItem = null;
		target.mLogoutSettingsItem = null;
		target.mDisableAccountSettingsItem = null;
		target.mDeleteAccountSettingsItem = null;
		target.mResetTokenSettingsItem = null;

		// Removing the listeners drops the views' references to the anonymous classes, which hold
		// the activity.
		mEmailSettingsItemView.setOnClickListener(null);
		mEmailSettingsItemView = null;
		mContactUsSettingsItemView.setOnClickListener(null);
		mContactUsSettingsItemView = null;
		mFaqSettingsItemView.setOnClickListener(null);
		mFaqSettingsItemView = null;
		mTermsOfServiceSettingsItemView.setOnClickListener(null);
		mTermsOfServiceSettingsItemView = null;
		mLogoutSettingsItemView.setOnClickListener(null);
		mLogoutSettingsItemView = null;
		mDisableAccountSettingsItemView.setOnClickListener(null);
		mDisableAccountSettingsItemView = null;
		mDeleteAccountSettingsItemView.setOnClickListener(null);
		mDeleteAccountSettingsItemView = null;
		// The crown guide view is released only here, since the activity never had a field for it.
		mCrownGuideSettingsItemView.setOnClickListener(null);
		mCrownGuideSettingsItemView = null;
	}
}
