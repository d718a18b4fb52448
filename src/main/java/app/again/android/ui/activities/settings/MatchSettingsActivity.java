/*
 * Drives the match preferences screen as a thin view over MatchSettingsViewModel. onCreate must
 * attach the view model, set the content, bind the views and strings, and inject the Router, in
 * that order. It then subscribes to every output before sending shouldInitViews, so emissions
 * caused by that input find their subscribers already in place. The router opens the pickers and
 * the profile details screen. A dialog handler from the base class shows the alerts, and their
 * button presses go back to the view model.
 */
package app.again.android.ui.activities.settings;

import android.os.Bundle;
import android.view.View;

import app.again.android.R;
import app.again.android.libs.Tuple;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.customview.OnceProfileItemLinearLayout;
import app.again.android.ui.fragments.dialogs.AlertDialogFragment;
import app.again.android.viewmodels.settings.MatchSettingsViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;

import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * Match preferences screen (age range, max distance, ethnicity, religion): every row click goes to
 * MatchSettingsViewModel inputs, and its outputs open the pickers, show the row values and the
 * alerts; each subscription is bound to getScopeProvider().
 */
public class MatchSettingsActivity extends MotherActivity<MatchSettingsViewModel> {

    /**
     * Injections
     */
    @Inject
    protected Router mRouter;

    /**
     * Bind UI
     */
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;
    @BindView(R.id.mAgeSettingsItem)
    protected OnceProfileItemLinearLayout mAgeSettingsItem;
    @BindView(R.id.mEthnicitySettingsItem)
    protected OnceProfileItemLinearLayout mEthnicitySettingsItem;
    @BindView(R.id.mReligionSettingsItem)
    protected OnceProfileItemLinearLayout mReligionSettingsItem;
    @BindView(R.id.mMaxDistancePremiumSettingsItem)
    protected OnceProfileItemLinearLayout mMaxDistancePremiumSettingsItem;

    /**
     * Filled by ButterKnife.bind in onCreate, so these strings are still null before that call.
     */
    @BindString(R.string.com_once_strings_button_updatemyprofile)
    protected String mTextButtonUpdateMyProfile;
    @BindString(R.string.com_once_strings_label_profile_matchsettingsmissing_ethnicity)
    protected String mTextMessageAlertEthnicity;
    @BindString(R.string.com_once_strings_label_profile_matchsettingsmissing_religion)
    protected String mTextMessageAlertReligion;
    /**
     * Despite its name, this string is the title of both the ethnicity and the religion alert; see
     * showAlert.
     */
    @BindString(R.string.com_once_strings_label_dialog_title_passed)
    protected String mTextTitleAlertReligion;
    /**
     * Used here only as the argument of shouldInitViews at the end of onCreate.
     */
    @BindString(R.string.com_once_strings_word_any)
    protected String mTextAny;
    @BindString(R.string.com_once_strings_title_settings_agerange)
    protected String mTextTitleToolbarEditAge;
    @BindString(R.string.com_once_strings_title_settings_ethnicity)
    protected String mTextTitleToolbarEditEthnicity;
    @BindString(R.string.com_once_strings_title_settings_religion)
    protected String mTextTitleToolbarEditReligion;
    @BindString(R.string.com_once_strings_label_settings_matchbetween)
    protected String mTextMessageEditAge;
    @BindString(R.string.com_once_strings_title_settings_match_distance)
    protected String mTextTitleMaxDistance;
    @BindString(R.string.com_once_strings_title_settings_match_distance_message)
    protected String mTextMessageMaxDistance;
    @BindString(R.string.com_once_strings_label_navbar_match_settings)
    protected String mMatchSettingsToolbarTitle;

    /**
     * The click handlers hold no logic; each forwards to the matching view model input.
     */
    @OnClick(R.id.mAgeSettingsItem)
    protected void onAgeClicked() {
        viewModel.inputs.ageClick();
    }

    @OnClick(R.id.mEthnicitySettingsItem)
    protected void onMatchEthnicityClicked() {
        viewModel.inputs.ethnicityClick();
    }

    @OnClick(R.id.mReligionSettingsItem)
    protected void onMatchReligionClicked() {
        viewModel.inputs.religionClick();
    }

    @OnClick(R.id.mMaxDistancePremiumSettingsItem)
    protected void onClickMaxDistancePremiumSettingsItem() {
        viewModel.inputs.distanceClick();
    }

    /**
     * Activity Methods
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Init viewModel
        attachViewModel(MatchSettingsViewModel::new, savedInstanceState);
        // Call super
        super.onCreate(savedInstanceState);
        // Init view: the toolbar comes from the frame, the rows from activity_match_settings
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_match_settings);
        // Bind ButterKnife
        ButterKnife.bind(this);
        // Inject dependencies
        this.component().inject(this);
        // Init toolbar
        this.mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
        // A toolbar back press goes to the view model; the screen closes only when the back()
        // output emits, in the subscription below.
        this.mToolbarView.setBackDelegate(viewModel.inputs);
        // The title is a bound string, so this call must come after ButterKnife.bind.
        this.mToolbarView.setTitle(mMatchSettingsToolbarTitle);

        // ======================= //
        // ==== S_ SUBSCRIBE ===== //
        // ======================= //

        // Back
        this.viewModel.outputs.back().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(empty -> this.back());

        // Loader
        this.viewModel.outputs.showLoaderView().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.showLoadingDialog());
        // Like every subscription here, this one is disposed by AutoDispose when the scope from
        // getScopeProvider() ends, so no handler runs after the screen's lifecycle scope is gone.
        this.viewModel.outputs.hideLoaderView().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.dismissLoadingDialog());

        // Rows values
        this.viewModel.outputs.initAge().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this.mAgeSettingsItem::setValueText);
        // Each init output is passed straight to setValueText on its row, so whatever the view
        // model emits is shown as is.
        this.viewModel.outputs.initDistance().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this.mMaxDistancePremiumSettingsItem::setValueText);
        // The ethnicity and religion rows get their text here, even when enableRow below hides
        // them.
        this.viewModel.outputs.initEthnicity().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this.mEthnicitySettingsItem::setValueText);
        this.viewModel.outputs.initReligion().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this.mReligionSettingsItem::setValueText);

        // Rows shown only when their feature is enabled
        this.viewModel.outputs.enableEthnicity().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(enable -> this.enableRow(this.mEthnicitySettingsItem, enable));
        // Each enable output decides the visibility of its row; false hides it with GONE, see
        // enableRow.
        this.viewModel.outputs.enableReligion().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(enable -> this.enableRow(this.mReligionSettingsItem, enable));

        // Pickers
        this.viewModel.outputs.showEditAgeActivity().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showEditAgeActivity);
        // The tuple is forwarded unchanged to the router together with the distance title and
        // message.
        this.viewModel.outputs.showEditMaxDistanceActivity().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showEditMaxDistanceActivity);
        // Ethnicity is opened with an explicit request code, while the religion picker below is
        // opened without one.
        this.viewModel.outputs.showEditEthnicityActivity().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showEditEthnicityActivity);
        // The list is the current selection that the view model emits, and it is passed through
        // unchanged.
        this.viewModel.outputs.showEditReligionActivity().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showEditReligionActivity);

        // Alerts when the profile lacks the value to match on
        this.viewModel.outputs.showAlertUpdateEthnicity().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.showAlert(this.mTextMessageAlertEthnicity, AlertDialogFragment.Type.ETHNICITY));
        // Both alerts share one title and one button text; only the message and the type argument
        // differ.
        this.viewModel.outputs.showAlertUpdateReligion().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.showAlert(this.mTextMessageAlertReligion, AlertDialogFragment.Type.RELIGION));
        // This is the only place on this screen that opens the profile details, so the alert's
        // button has an effect only through this output.
        this.viewModel.outputs.showEditProfileDetails().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.mRouter.goToProfileDetails(this));

        // Errors
        this.viewModel.errors.showErrorToast().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showErrorToast);

        // ======================= //
        // ====== E_ EVENTS ====== //
        // ======================= //

        this.viewModel.inputs.shouldInitViews(mTextAny);

        // A restored alert comes back without its delegate, so it is reattached here.
        if (null != savedInstanceState && this.mDialogHandler.getDialog() instanceof AlertDialogFragment) {
            ((AlertDialogFragment) this.mDialogHandler.getDialog()).setDelegate(viewModel.inputs);
        }
    }

    /**
     * Returns the pair from TransitionUtils.exit(), the same one UpdateMailActivity uses.
     */
    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    /**
     * Private Methods
     */

    private void enableRow(final View row, final boolean enable) {
        // GONE rather than INVISIBLE frees the row's space, so the rows below move up when a
        // feature is off.
        row.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void showEditAgeActivity(final Pair<Integer, Integer> ageRange) {
        // The age range pair is passed on unchanged, together with the toolbar title and the
        // "match between" message.
        this.mRouter.goToPickRangeAge(this, this.mTextTitleToolbarEditAge, this.mTextMessageEditAge, ageRange);
    }

    /**
     * The tuple holds the current value, the max and the step of the user's unit system.
     */
    private void showEditMaxDistanceActivity(final Tuple<Integer, Integer, Integer> maxDistanceInfo) {
        // The activity does not read or check the tuple; the router gets it as emitted.
        this.mRouter.goToPickMaxDistance(this, this.mTextTitleMaxDistance, this.mTextMessageMaxDistance, maxDistanceInfo);
    }

    /**
     * Request code 12 is the one MatchSettingsViewModel reads the ethnicities back with.
     */
    private void showEditEthnicityActivity(final List<String> selectedEthnicities) {
        this.mRouter.goToPickEthnicity(this, this.mTextTitleToolbarEditEthnicity, selectedEthnicities, 12);
    }

    private void showEditReligionActivity(final List<String> selectedReligions) {
        // The picker gets the selection the view model emitted and the religion toolbar title.
        this.mRouter.goToPickReligion(this, this.mTextTitleToolbarEditReligion, selectedReligions);
    }

    /**
     * The alert's button leads to the profile details through the view model.
     */
    private void showAlert(final String message, final String type) {
        // The title argument is mTextTitleAlertReligion for both alert types; the type string is
        // what tells the alerts apart.
        final AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(this.mTextTitleAlertReligion, message,
                this.mTextButtonUpdateMyProfile, type);
        // The delegate is set before the dialog is displayed; an alert restored after recreation
        // gets its delegate again at the end of onCreate.
        alertDialogFragment.setDelegate(viewModel.inputs);
        this.mDialogHandler.displayDialog(alertDialogFragment);
    }

    private void showErrorToast(final ErrorEnvelope errorEnvelope) {
        // The activity itself is the toast's context, and the envelope's message text is shown as
        // is for the long duration.
        ToastUtils.showToastLong(MatchSettingsActivity.this, errorEnvelope.getMessage());
    }
}
