/*
 * Shows the splash layout, asks its view model to load startup data, and routes to the next screen
 * from what the model emits. The first next-activity payload becomes an intent chosen from its
 * pay-wall state, carrying the payload as an extra. A login/signup signal sends the user to the
 * welcome screen instead. Either path finishes this activity. Push do-not-disturb is switched on
 * in onStart and off in onPause.
 */
package app.again.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import app.again.android.R;
import app.again.android.libs.BaseActivity;
import app.again.android.libs.SubscriptionIntentResolver;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.network.push.BatchPushNotificationType;
import app.again.android.viewmodels.SplashScreenViewModel;

import butterknife.ButterKnife;

import com.uber.autodispose.AutoDispose;

import javax.inject.Inject;

public class SplashScreenActivity extends BaseActivity<SplashScreenViewModel> {

  @Inject protected Router mRouter;
  @Inject protected BatchPushNotificationType mBatchPushNotification;

  @Override public void onCreate(Bundle savedInstanceState) {
    attachViewModel(SplashScreenViewModel::new, savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splashscreen);
    ButterKnife.bind(this);
    // Injection runs after binding; the injected fields are first used in the stream callbacks and
    // onStart.
    component().inject(this);
    final SplashScreenActivity activity = this;

    // take(1) lets only the first payload start an activity; later emissions are ignored.
    // AutoDispose ends the subscription with the scope provider.
    viewModel.outputs.launchNextActivity()
        .take(1)
        .compose(Transformers.observeForUI())
        .map(payWallData -> {
          final Intent intent = SubscriptionIntentResolver.resolve(activity, payWallData.getPayWallState());
          // The resolver is given only the pay-wall state; the full payload is attached here so it
          // travels with the intent.
          intent.putExtra("PAY_WALL_DATA", payWallData);
          return intent;
        }).as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(intent -> {
          activity.startActivity(intent);
          activity.finish();
        });

    // Unlike the stream above, this one has no take(1), so each emission calls
    // launchLoginSignupFlow while subscribed.
    viewModel.outputs.launchLoginSignupFlow()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(__ -> activity.launchLoginSignupFlow());


    // Called after both subscriptions exist so emissions triggered by the fetch reach them.
    viewModel.inputs.fetchNeededDatas();
  }

  @Override
  public void onStart() {
    // Enabled before super.onStart and disabled after super.onPause.
    mBatchPushNotification.setDoNotDisturbEnabled(true);
    super.onStart();
  }

  @Override
  public void onPause() {
    super.onPause();
    mBatchPushNotification.setDoNotDisturbEnabled(false);
  }

  private void launchLoginSignupFlow() {
    mRouter.goToWelcome(this);
    finish();
  }
}
