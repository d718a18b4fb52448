/*
 * Connects LoginStepFlowChooserFragment to its inflated layout. It looks up the banner view and
 * both buttons, and routes each button click to the fragment's matching click handler through a
 * debouncing listener. unbind undoes this and may run only once.
 */
package app.again.android.ui.fragments.signup;

import android.view.View;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class LoginStepFlowChooserFragment_ViewBinding implements Unbinder {
	private LoginStepFlowChooserFragment target;

	private View view7f080142;
	private View view7f080209;

	public LoginStepFlowChooserFragment_ViewBinding(final LoginStepFlowChooserFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails if the id is missing or the view has another type. The
		// quoted text names the member in that error.
		target.mLoginBannerSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mLoginBannerSimpleDraweeView, "field 'mLoginBannerSimpleDraweeView'", SimpleDraweeView.class);
		view = Utils.findRequiredView(source, R.id.mFacebookOnceTextCenteredButton, "method 'onClickFacebookLoginButton'");
		view7f080142 = view;
		// DebouncingOnClickListener filters out rapid repeated clicks before calling the
		// fragment's handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickFacebookLoginButton();
			}
		});
		view = Utils.findRequiredView(source, R.id.mPhoneOnceTextCenteredButton, "method 'onClickPhoneLoginButton'");
		view7f080209 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickPhoneLoginButton();
			}
		});
	}

	@Override
	public void unbind() {
		LoginStepFlowChooserFragment target = this.target;
		// A second unbind throws here because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLoginBannerSimpleDraweeView = null;

		// Listeners are removed so the buttons stop holding a reference to the fragment.
		this.view7f080142.setOnClickListener(null);
		this.view7f080142 = null;
		this.view7f080209.setOnClickListener(null);
		this.view7f080209 = null;
	}
}
