/*
 * Lets the user pick a signup path. Tapping the Facebook or phone button reports the choice to the
 * view model, which emits on launchFacebookFlow or launchPhoneNumberFlow, and the fragment
 * forwards that emission to its delegate. The Facebook path gives the delegate three things: the
 * host activity cast to LoginSignupActivity, a permission list split from a string resource, and
 * FacebookConnect.SIGNUP. onCreateView also loads the banner image and builds the conditions text
 * with two tappable links. While no delegate is set, choices are dropped.
 */
package app.again.android.ui.fragments.signup;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.BaseFragment;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.models.enums.FacebookConnect;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import app.again.android.viewmodels.signup.SignupStepFlowChooserFragmentViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.AutoDispose;

import java.util.Arrays;
import java.util.List;

/**
 * Signup step where the user chooses between the Facebook and phone signup flows.
 */
public class SignupStepFlowChooserFragment extends BaseFragment<SignupStepFlowChooserFragmentViewModel> {

    @BindView(R.id.mSignupBannerSimpleDraweeView)
    protected SimpleDraweeView mSignupBannerSimpleDraweeView;
    @BindView(R.id.mConditionsTextView)
    protected TextView mConditionsTextView;

    /**
     * Stays null until setDelegate is called. Both flow subscriptions check it on each emission.
     */
    private Delegate mDelegate;

    /**
     * On facebook button click.
     */
    @OnClick(R.id.mFacebookOnceTextCenteredButton)
    protected void onClickFacebookSignupButton() {
        viewModel.inputs.onClickFacebookSignupButton();
    }

    /**
     * On phone button click.
     */
    @OnClick(R.id.mPhoneOnceTextCenteredButton)
    protected void onClickPhoneSignupButton() {
        viewModel.inputs.onClickPhoneSignupButton();
    }

    /**
     * Set Delegate to this fragment
     *
     * @param delegate listener
     */
    public void setDelegate(final Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Return a new instance of this fragment.
     */
    public static SignupStepFlowChooserFragment newInstance() {
        return new SignupStepFlowChooserFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Perform view model initialization
        attachViewModel(SignupStepFlowChooserFragmentViewModel::new, savedInstanceState);
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_signup_flow_chooser, container, false);
        ButterKnife.bind(this, rootView);

        initViews();

        // The label string is formatted with two arguments. Each is an HTML anchor built from a
        // URL resource and a link text resource, and Html.fromHtml turns both anchors into URL
        // spans.
        mConditionsTextView.setText(Html.fromHtml(getString(R.string.com_once_strings_label_login_conditions_empty,
                "<a href=\"" + getString(R.string.com_once_strings_url_termsofservice) + "\">" + getString(R.string.com_once_strings_label_login_conditions_terms) + "</a>",
                "<a href=\"" + getString(R.string.com_once_strings_url_privacy) + "\">" + getString(R.string.com_once_strings_label_login_conditions_privacy) + "</a>")));
        // LinkMovementMethod makes the spans respond to taps; without it the links would show but
        // not open.
        mConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mConditionsTextView.setLinksClickable(true);

        viewModel.outputs.launchFacebookFlow()
                .compose(Transformers.observeForUI())
                .filter(__ -> ObjectUtils.isNotNull(getActivity()))
                .filter(__ -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(__ -> mDelegate.onClickFacebookSignupButton((LoginSignupActivity) getActivity(),
                        Arrays.asList(getString(R.string.fb_permissions_list).split("\\s*,\\s*")),
                        FacebookConnect.SIGNUP));

        viewModel.outputs.launchPhoneNumberFlow()
                .compose(Transformers.observeForUI())
                .filter(__ -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(__ -> mDelegate.onClickPhoneSignupButton());

        return rootView;
    }

    /**
     * Initialize the widgets
     */
    private void initViews() {
        // Loads the banner drawable resource into the SimpleDraweeView through FrescoUtils.
        FrescoUtils.loadResource(R.drawable.banner_signup, mSignupBannerSimpleDraweeView);
    }

    /**
     * Listener callbacks.
     */
    public interface Delegate {
        void onClickFacebookSignupButton(final LoginSignupActivity loginSignupActivity, final List<String> permissions, final FacebookConnect facebookConnect);

        void onClickPhoneSignupButton();
    }
}
