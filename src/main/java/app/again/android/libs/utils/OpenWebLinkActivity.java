/*
 * Opens a web link passed in the launching intent's extras, either straight away or after the user
 * confirms an info dialog showing the intent's text. With no link, the activity finishes at once.
 * Without text, it opens the browser, clears the notification through OnceBatchInterceptor and
 * finishes. With text, it waits for the dialog, whose listener opens the link only on OK and
 * finishes in both cases.
 */
package app.again.android.libs.utils;

import android.os.Bundle;
import android.text.TextUtils;

import app.again.android.R;
import app.again.android.network.push.OnceBatchInterceptor;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.fragments.dialogs.InfoDialogFragment;
import app.again.android.viewmodels.misc.OpenWebLinkViewModel;

public class OpenWebLinkActivity extends MotherActivity<OpenWebLinkViewModel> {

	/**
	 * The dialog listener reads this field when the user answers, so the link opened is whatever
	 * this field holds at that moment.
	 */
	private String mLink;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		attachViewModel(OpenWebLinkViewModel::new, savedInstanceState);

		super.onCreate(savedInstanceState);

		if (getIntent().getExtras().containsKey("KEY_URL")) {
			mLink = getIntent().getExtras().getString("KEY_URL");
		} else {
			mLink = null;
		}

		String text = null;
		if (getIntent().getExtras().containsKey("KEY_TEXT")) {
			text = getIntent().getExtras().getString("KEY_TEXT");
		}

		if (TextUtils.isEmpty(mLink)) {
			finish();
			return;
		}

		if (!TextUtils.isEmpty(text)) {
			InfoDialogFragment dialogFragment = InfoDialogFragment.newInstance(InfoDialogFragment.TYPE.WEB_LINK, text,
					getString(R.string.com_once_strings_word_ok), 0);
			setInfoDialogListener(dialogFragment);

			mDialogHandler.displayDialog(dialogFragment);
		} else {
			launchWebBrowser(mLink);
			OnceBatchInterceptor.cleanNotification(this);
			this.finish();
		}

		// Re-attaches the listener to any WEB_LINK info dialog the handler already holds,
		// including one not created by this call.
		if (mDialogHandler.getDialog() instanceof InfoDialogFragment) {
			InfoDialogFragment infoDialogFragment = (InfoDialogFragment) mDialogHandler.getDialog();
			if (infoDialogFragment.getType() == InfoDialogFragment.TYPE.WEB_LINK) {
				setInfoDialogListener(infoDialogFragment);
			}
		}

	}

	private void setInfoDialogListener(InfoDialogFragment dialog) {
		dialog.setInfoDialogFragmentListener(ok -> {

			if (ok) {
				launchWebBrowser(mLink);
			}

			finish();

		});
	}

	private void launchWebBrowser(String link) {
		OnceAppUtils.openUrl(this, link);
	}
}
