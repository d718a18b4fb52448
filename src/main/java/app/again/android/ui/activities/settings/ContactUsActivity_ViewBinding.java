/*
 * Wires ContactUsActivity to its inflated layout. The two-argument constructor looks up each
 * required view by id, casts it into the activity's fields, attaches a debounced click listener
 * that calls onSendClicked, and resolves the string fields from resources. Because it reads the
 * window's decor view, it must run after setContentView, as ButterKnife.bind does in onCreate.
 * unbind undoes the view side and marks this binding as used.
 */
package app.again.android.ui.activities.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the contact form's views, the send click and its strings. unbind clears only the views and
 * the listener.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, and unbind uses it as its used-once flag.
	 */
	private ContactUsActivity target;

	/**
	 * Kept so that unbind can remove the click listener it set.
	 */
	private View sendButtonView;

	public ContactUsActivity_ViewBinding(ContactUsActivity target) {
		// Binds against the decor view, so the content must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing from the layout or the view has another type; the quoted
		// text names the field in that error.
		target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
		target.mRegardingSpinner = Utils.findRequiredViewAsType(source, R.id.mRegardingSpinner, "field 'mRegardingSpinner'", Spinner.class);
		target.mReasonSpinner = Utils.findRequiredViewAsType(source, R.id.mReasonSpinner, "field 'mReasonSpinner'", Spinner.class);
		target.mTicketLinearLayout = Utils.findRequiredViewAsType(source, R.id.mTicketLinearLayout, "field 'mTicketLinearLayout'", LinearLayout.class);
		target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.mEmailEditText, "field 'mEmailEditText'", EditText.class);
		target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.mMessageEditText, "field 'mMessageEditText'", EditText.class);
		// The send button is looked up once and serves both the field and the click binding.
		view = Utils.findRequiredView(source, R.id.mSendButton, "field 'mSendButton' and method 'onSendClicked'");
		target.mSendButton = Utils.castView(view, R.id.mSendButton, "field 'mSendButton'", Button.class);
		sendButtonView = view;
		// Debouncing stops a quick second tap from sending the ticket twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSendClicked();
			}
		});
		// These strings are resolved once here and stay on the activity after unbind.
		target.mContactUsToolbarTitle = source.getContext().getResources().getString(R.string.settings_contact_us_title);
		target.mMessageHint = source.getContext().getResources().getString(R.string.settings_contact_us_message_hint);
		target.mDeleteAccountHint = source.getContext().getResources().getString(R.string.settings_contact_us_delete_account_hint);
		target.mMessageSentText = source.getContext().getResources().getString(R.string.settings_contact_us_message_sent);
		target.mMessageNotSentText = source.getContext().getResources().getString(R.string.settings_contact_us_message_not_sent);
		target.mDeleteAccountBadWordText = source.getContext().getResources().getString(R.string.settings_contact_us_delete_account_bad_word);
		target.mDeleteAccountWord = source.getContext().getResources().getString(R.string.com_once_strings_label_contactus_delete_account_validation);
	}

	@Override
	public void unbind() {
		ContactUsActivity target = this.target;
		// Unbinding twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so a second call trips the check above.
		this.target = null;

		target.mToolbarView = null;
		target.mRegardingSpinner = null;
		target.mReasonSpinner = null;
		target.mTicketLinearLayout = null;
		target.mEmailEditText = null;
		target.mMessageEditText = null;
		target.mSendButton = null;

		// Removes the listener so the button no longer calls back into the activity.
		sendButtonView.setOnClickListener(null);
		sendButtonView = null;
	}
}
