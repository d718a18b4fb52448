/*
 * Hosts the plan-picking fragment in a bare frame and links it to the view model by making the
 * view model's inputs the fragment's delegate. The view model's outputs then drive the screen: a
 * close signal goes back, a progress flag shows or hides the loading dialog, a billing error shows
 * a toast, and a successful billing returns its InAppExtras to the caller and finishes. On
 * recreation the fragment is not created again; the fragment manager's saved copy is fetched under
 * the same tag and linked to the new view model.
 */
package app.again.android.ui.activities.payment;

import android.content.Intent;
import android.os.Bundle;

import app.again.android.R;
import app.again.android.libs.payment.InAppExtras;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.fragments.payment.InAppPickPlanFragment;
import app.again.android.viewmodels.payment.InAppPickPlanViewModel;

import butterknife.BindString;

import com.uber.autodispose.AutoDispose;

import javax.inject.Inject;

import kotlin.Pair;

public class InAppPickPlanActivity extends MotherActivity<InAppPickPlanViewModel>  {

    /**
     * Used both as the fragment transaction tag and as the saved-state key for the fragment, so
     * the two must stay equal.
     */
    private static final String IN_APP_PICK_PLAN = "IN_APP_PICK_PLAN";
    @BindString(R.string.com_once_strings_label_premium_invite_friend)
    protected String _inviteFriend;
    private InAppPickPlanFragment mInAppPickPlanFragment;
    @Inject
    protected Router mRouter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model must exist before the fragment delegate and the output subscriptions
        // below read viewModel.
        attachViewModel(InAppPickPlanViewModel::new, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_without_toolbar);
        // Fills mRouter through the members injector.
        component().inject(this);

        // A saved state means the fragment manager already holds the fragment, so adding a new one
        // here would stack a second copy.
        if (savedInstanceState != null) {
            handleRestoredActivity(savedInstanceState);
        } else {
            // The caller's "KEY_FROM" extra is passed on, and is null when the intent lacks it.
            mInAppPickPlanFragment = InAppPickPlanFragment.newInstance(getIntent().getStringExtra("KEY_FROM"));

            // The fragment reports the user's choices straight into the view model inputs.
            mInAppPickPlanFragment.setDelegate(viewModel.inputs);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mContainerFrameLayout, mInAppPickPlanFragment, IN_APP_PICK_PLAN)
                    .commit();
        }

        // Every subscription is bound to the activity scope through AutoDispose, so none outlives
        // the screen.
        viewModel.outputs.close()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(_void -> InAppPickPlanActivity.this.back());

        // Progress and billing-error streams are subscribed only once isComeToForeground() emits,
        // while close and success are subscribed at once.
        viewModel.outputs.inProgress()
                .delaySubscription(isComeToForeground())
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::inProgress);

        viewModel.outputs.billingResultSuccessfully()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::billingResultSuccessfully);

        viewModel.errors.showErrorBillingToast()
                .delaySubscription(isComeToForeground())
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(_void -> showErrorBillingToast());

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment is null when a restored state lacked the key, and putFragment needs a
        // fragment added to this manager.
        if (mInAppPickPlanFragment != null && mInAppPickPlanFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, IN_APP_PICK_PLAN, mInAppPickPlanFragment);
        }
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.slideOutDown();
    }

    private void handleRestoredActivity(Bundle savedInstanceState) {
        // Without the key the fragment field stays null, so no delegate is set and
        // onSaveInstanceState skips saving.
        if (savedInstanceState.containsKey(IN_APP_PICK_PLAN)) {
            mInAppPickPlanFragment = (InAppPickPlanFragment) getSupportFragmentManager().getFragment
                    (savedInstanceState, IN_APP_PICK_PLAN);
            mInAppPickPlanFragment.setDelegate(viewModel.inputs);
        }
    }

    /**
     * Sends the purchase extras back under "KEY_EXTRAS" with RESULT_OK, then closes the screen.
     */
    private void billingResultSuccessfully(InAppExtras inAppExtras) {
        Intent intent = new Intent();
        intent.putExtra("KEY_EXTRAS", inAppExtras);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * True shows the loading dialog, false dismisses it.
     */
    private void inProgress(boolean inProgress) {
        if(inProgress){
            showLoadingDialog(false);
        }else{
            dismissLoadingDialog();
        }
    }

    private void showErrorBillingToast() {
        ToastUtils.showToastLong(this, getString(R.string.com_once_strings_label_premium_error_message_consume));
    }

}
