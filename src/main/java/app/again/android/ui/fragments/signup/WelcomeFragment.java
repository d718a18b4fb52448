/*
 * Shows the welcome screen, loading a banner image and offering sign-up and sign-in buttons.
 * Button clicks go to the view model's inputs. Its showSignUpFlow and showLoginFlow outputs come
 * back on the UI thread and are passed to the host's Delegate, provided one has been set through
 * setDelegate.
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
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.signup.WelcomeFragmentViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.AutoDispose;

public class WelcomeFragment extends BaseFragment<WelcomeFragmentViewModel> {

    /* Delegate */
    public interface Delegate {
        /**
         * Implemented by the host to start the chosen flow. Events are dropped while no delegate
         * is set.
         */
        void showSignUpFlow();
        void showLoginFlow();
    }
    private Delegate mDelegate;
    public void setDelegate(Delegate mDelegate) { this.mDelegate = mDelegate; }


    /* Views Binding */
    @BindView(R.id.mBannerSimpleDraweeView) protected SimpleDraweeView mBannerSimpleDraweeView;
    /**
     * Only the sign-in button is kept as a field. The sign-up button is bound to its click method
     * alone.
     */
    @BindView(R.id.mSignInButton) protected OnceTextCenteredButton mSignInButton;
    @OnClick(R.id.mSignUpOnceTextCenteredButton)
    protected void onClickSignUpButton() {
        viewModel.inputs.onClickSignUpButton();
    }
    @OnClick(R.id.mSignInButton)
    protected void onClickLoginButton() {
        viewModel.inputs.onClickLoginButton();
    }



    /* Default Constructor */
    public WelcomeFragment() {}

    /* Static Constructor */
    public static WelcomeFragment newInstance() {
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        return welcomeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view model is attached first because the subscriptions below read viewModel.outputs.
        attachViewModel(WelcomeFragmentViewModel::new, savedInstanceState);
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);

        // Bind the view with Butterknife
        ButterKnife.bind(this, view);

        // Init the UI elements
        initViews();

        // Each subscription ends with the scope from getScopeProvider() and drops events while
        // mDelegate is null.
        viewModel.outputs.showSignUpFlow()
                .compose(Transformers.observeForUI())
                .filter(b -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(b -> mDelegate.showSignUpFlow());

        viewModel.outputs.showLoginFlow()
                .compose(Transformers.observeForUI())
                .filter(b -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(b -> mDelegate.showLoginFlow());


        return view;
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the base class's onDestroy.
        super.onDestroy();
    }

    // Init UI views
    private void initViews() {
        // Runs after ButterKnife.bind, since it needs mBannerSimpleDraweeView assigned.
        FrescoUtils.loadResource(R.drawable.banner_welcome_again, mBannerSimpleDraweeView);
    }
}
