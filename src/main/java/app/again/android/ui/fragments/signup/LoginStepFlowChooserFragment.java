/*
 * Shows the login chooser screen, which has a banner image, a Facebook button and a phone button.
 * A click only signals the view model's inputs. The fragment then listens on the UI thread to the
 * view model's launch outputs and passes each event to the Delegate given by the host. Events that
 * arrive while no delegate is set are dropped by filters, and onDetach clears the delegate. Each
 * subscription ends with the fragment's scope provider through AutoDispose.
 */
package app.again.android.ui.fragments.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.again.android.R;
import app.again.android.libs.BaseFragment;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.models.enums.FacebookConnect;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import app.again.android.viewmodels.signup.LoginStepFlowChooserFragmentViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Predicate;

import java.util.Arrays;
import java.util.List;

public class LoginStepFlowChooserFragment extends BaseFragment<LoginStepFlowChooserFragmentViewModel> {

	//----------------------------------------------------------------------------------------------
	// Variables
	//----------------------------------------------------------------------------------------------

	@BindView(R.id.mLoginBannerSimpleDraweeView)
	protected SimpleDraweeView mLoginBannerSimpleDraweeView;

	/**
	 * Receives the launch events. It is null until setDelegate is called and is reset to null in
	 * onDetach, so each subscriber below filters on it before use.
	 */
	private Delegate mDelegate;

	//----------------------------------------------------------------------------------------------
	// Interfaces
	//----------------------------------------------------------------------------------------------

	public interface Delegate {

		void onClickFacebookLoginButton(LoginSignupActivity loginSignupActivity, List<String> permissions, FacebookConnect facebookConnect);
		void onClickPhoneLoginButton();
	}

	public void setDelegate(Delegate delegate) {
		mDelegate = delegate;
	}

	//----------------------------------------------------------------------------------------------
	//Listeners
	//----------------------------------------------------------------------------------------------

	@OnClick(R.id.mFacebookOnceTextCenteredButton)
	protected  void onClickFacebookLoginButton() {
		// Nothing launches here; the Facebook flow starts only when the view model's
		// launchFacebookFlow output emits.
		viewModel.inputs.onClickFacebookLoginButton();
	}

	@OnClick(R.id.mPhoneOnceTextCenteredButton)
	protected void onClickPhoneLoginButton() {
		viewModel.inputs.onClickPhoneLoginButton();
	}

	//----------------------------------------------------------------------------------------------
	//Lifecycles
	//----------------------------------------------------------------------------------------------

	public static LoginStepFlowChooserFragment newInstance() {
		LoginStepFlowChooserFragment fragment = new LoginStepFlowChooserFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// View Model
		attachViewModel(LoginStepFlowChooserFragmentViewModel::new, savedInstanceState);
		// attachViewModel runs first so viewModel is set when its outputs are subscribed below.
		super.onCreateView(inflater, container, savedInstanceState);

		final LoginStepFlowChooserFragment self = this;

		View v = inflater.inflate(R.layout.fragment_login_flow_chooser, container, false);
		// Binding must come before initViews, which loads into the bound banner view.
		ButterKnife.bind(this, v);
		initViews();

		viewModel.outputs.launchFacebookFlow()
			.compose(Transformers.observeForUI())
			.filter((Predicate<Boolean>) launch -> {
				return ObjectUtils.isNotNull(self.mDelegate);
			})
			.filter((Predicate<Boolean>) launch -> {
				// The activity is needed because it is cast to LoginSignupActivity and the
				// permission string is read from resources in the subscriber.
				return ObjectUtils.isNotNull(self.getActivity());
			})
			.as(AutoDispose.autoDisposable(getScopeProvider()))
			.subscribe(launch -> {
				// The permission resource is split on commas, and the regex also removes spaces
				// around each comma, so "a , b,c" gives the list [a, b, c].
				self.mDelegate.onClickFacebookLoginButton((LoginSignupActivity)(self.getActivity()), Arrays.asList(self.getString(R.string.fb_permissions_list).split("\\s*,\\s*")), FacebookConnect.LOGIN);
			});

		viewModel.outputs.launchPhoneNumberFlow()
			.compose(Transformers.observeForUI())
			.filter((Predicate<Boolean>) launch -> {
				return ObjectUtils.isNotNull(self.mDelegate);
			})
			.as(AutoDispose.autoDisposable(getScopeProvider()))
			.subscribe(launch -> {
				self.mDelegate.onClickPhoneLoginButton();
			});

		return v;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mDelegate != null) {
			// Drops the host reference so a detached fragment no longer holds it. Later launch
			// events are then discarded by the delegate filters.
			mDelegate = null;
		}
	}

	//----------------------------------------------------------------------------------------------
	//Methods
	//----------------------------------------------------------------------------------------------

	/**
	 * initializations
	 */
	private void initViews() {

		// Loads the banner drawable into the bound view through Fresco.
		FrescoUtils.loadResource(R.drawable.banner_login, mLoginBannerSimpleDraweeView);
	}
}
