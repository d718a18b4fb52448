/*
 * Names the modules that make up the app's single object graph, and the graph's entry points.
 * Because the component is @Singleton, @Singleton-scoped bindings in these modules exist once per
 * component, and OnceApplication builds exactly one, so screens, receivers and the service share
 * them. A class gets its @Inject fields only through an overload here that takes its exact type.
 * Dagger picks the overload by the argument's static type, and a subclass passed to a base-class
 * overload gets only the base class's fields. A new activity or fragment with @Inject fields
 * therefore needs its own line below.
 */
package app.again.android;

import app.again.android.libs.Environment;
import app.again.android.libs.analytics.AnalyticsModule;
import app.again.android.libs.preferences.AppConfigPreferenceModule;
import app.again.android.libs.preferences.EventPreferenceModule;
import app.again.android.libs.preferences.PreferenceModule;
import app.again.android.libs.preferences.PricesPreferenceModule;
import app.again.android.libs.preferences.SignupPreferenceModule;
import app.again.android.libs.preferences.UserMePreferenceModule;
import app.again.android.libs.rooters.RouterModule;
import app.again.android.libs.rx.bus.RxBusModule;
import app.again.android.network.ChatDirectReplyService;
import app.again.android.network.NetworkModule;
import app.again.android.network.push.ClearStackedChatNotificationsBroadcastReceiver;
import app.again.android.network.push.ClearStackedNotificationsBroadcastReceiver;
import app.again.android.network.push.OnceBatchInterceptor;
import app.again.android.network.push.OnceSMSBroadcastReceiver;
import app.again.android.network.push.PushNotificationModule;
import app.again.android.network.webservices.ApiCustomerSupportModule;
import app.again.android.network.webservices.ApiOnceModule;
import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.SplashScreenActivity;
import app.again.android.ui.activities.match.ChatMatchActivity;
import app.again.android.ui.activities.match.GetAnotherMatchNowActivity;
import app.again.android.ui.activities.match.MatchDetailsActivity;
import app.again.android.ui.activities.match.PickTomorrowMatchActivity;
import app.again.android.ui.activities.match.UserDetailsActivity;
import app.again.android.ui.activities.payment.InAppPickPlanActivity;
import app.again.android.ui.activities.profile.MyPicturesActivity;
import app.again.android.ui.activities.profile.ProfileDetailsActivity;
import app.again.android.ui.activities.rating.FavoriteUserProfileActivity;
import app.again.android.ui.activities.settings.MatchSettingsActivity;
import app.again.android.ui.activities.settings.SettingsActivity;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import app.again.android.ui.activities.subscription.SubscriptionBlockingActivity;
import app.again.android.ui.activities.subscription.SubscriptionExpiredActivity;
import app.again.android.ui.fragments.dialogs.AcceptLikeMessageInChatDialogFragment;
import app.again.android.ui.fragments.dialogs.BuyChatRequestInChatDialogFragment;
import app.again.android.ui.fragments.dialogs.MatchDialogFragment;
import app.again.android.ui.fragments.match.ConnectionsFragment;
import app.again.android.ui.fragments.match.MatchFragment;
import app.again.android.ui.fragments.profile.ProfileFragment;
import app.again.android.ui.fragments.rating.RateProfilesFragment;
import app.again.android.ui.fragments.rating.WhoRateMeFragment;
import app.again.android.ui.fragments.signup.SignupStepMatchFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application-wide object graph, built once by OnceApplication. DaggerOnceApplicationComponent
 * implements it: environment() hands out the shared Environment, and each inject method sets the
 * injected fields of a class that Dagger does not construct (activities, fragments, receivers, the
 * service and the Batch interceptor).
 */
@Singleton
@Component(modules = {
        OnceApplicationModule.class,
        NetworkModule.class,
        ApiOnceModule.class,
        ApiCustomerSupportModule.class,
        AnalyticsModule.class,
        RxBusModule.class,
        RouterModule.class,
        PreferenceModule.class,
        UserMePreferenceModule.class,
        SignupPreferenceModule.class,
        AppConfigPreferenceModule.class,
        PricesPreferenceModule.class,
        EventPreferenceModule.class,
        PushNotificationModule.class
})
public interface OnceApplicationComponent {

    // Called in OnceApplication.onCreate right after the component is built and before
    // environment() is read.
    void inject(OnceApplication app);

    // Provision method: OnceApplication and the view model managers take their Environment from
    // here, so one of the listed modules must bind it or the graph does not build.
    Environment environment();

    // Broadcast receivers are instantiated by the system, not by the graph, so their fields stay
    // unset until the receiver itself is passed in here.
    void inject(ClearStackedChatNotificationsBroadcastReceiver receiver);

    void inject(ClearStackedNotificationsBroadcastReceiver receiver);

    void inject(OnceSMSBroadcastReceiver receiver);

    // The Batch interceptor is likewise built outside the graph and gets its fields only through
    // this call.
    void inject(OnceBatchInterceptor onceBatchInterceptor);

    // The service is created by the system; its fields are set only when the instance is passed
    // here.
    void inject(ChatDirectReplyService service);

    // Activities are created by the framework, so each one injects itself; an activity without an
    // overload here keeps its @Inject fields null.
    void inject(MatchSettingsActivity matchSettingsActivity);

    void inject(ProfileDetailsActivity profileDetailsActivity);

    void inject(MainActivity activity);

    void inject(UserDetailsActivity userDetailsActivity);

    void inject(MatchDetailsActivity matchDetailsActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(ChatMatchActivity chatMatchActivity);

    void inject(LoginSignupActivity loginSignupActivity);

    void inject(SplashScreenActivity splashScreenActivity);

    void inject(MyPicturesActivity myPicturesActivity);

    void inject(SubscriptionBlockingActivity subscriptionBlockingActivity);

    void inject(SubscriptionExpiredActivity subscriptionExpiredActivity);

    void inject(InAppPickPlanActivity inAppPickPlanActivity);

    void inject(GetAnotherMatchNowActivity getAnotherMatchNowActivity);

    void inject(PickTomorrowMatchActivity pickTomorrowMatchActivity);

    void inject(FavoriteUserProfileActivity favoriteUserProfileActivity);

    // Fragments follow the same rule as activities; FragmentViewModelManager instead builds view
    // models from environment(), without an inject call.
    void inject(WhoRateMeFragment whoRateMeFragment);

    void inject(MatchFragment matchFragment);

    void inject(ConnectionsFragment connectionsFragment);

    void inject(ProfileFragment profileFragment);

    void inject(RateProfilesFragment rateProfilesFragment);

    void inject(SignupStepMatchFragment signupStepMatchFragment);

    // Dialog fragments are recreated by the framework after configuration changes, so the new
    // instance needs this call again for its fields.
    void inject(BuyChatRequestInChatDialogFragment buyChatRequestInChatDialogFragment);

    void inject(AcceptLikeMessageInChatDialogFragment acceptLikeMessageInChatDialogFragment);

    void inject(MatchDialogFragment matchDialogFragment);
}
