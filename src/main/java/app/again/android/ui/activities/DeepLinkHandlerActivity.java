/*
 * Turns one incoming deep link into a navigation: the view model decides the destination and emits
 * on one of many output streams, and each stream is bound here to an intent builder and a
 * launcher. Every output is switched to the UI thread, tied to the activity's lifecycle scope
 * through AutoDispose, mapped to either a single intent or a pair of intents, and then started
 * before this activity finishes itself. Single intents usually carry NEW_TASK and CLEAR_TASK so
 * the task restarts on that screen. Pairs rebuild a two-level back stack of a parent screen under
 * the target screen.
 */
package app.again.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import app.again.android.R;
import app.again.android.libs.BaseActivity;
import app.again.android.libs.payment.InAppExtras;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.OpenWebLinkActivity;
import app.again.android.libs.utils.StringUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.models.user.UserVoucherResult;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.activities.match.ChatMatchActivity;
import app.again.android.ui.activities.match.MatchDetailsActivity;
import app.again.android.ui.activities.match.PickTomorrowMatchActivity;
import app.again.android.ui.activities.payment.InAppPickPlanActivity;
import app.again.android.ui.activities.profile.MyPicturesActivity;
import app.again.android.ui.activities.profile.ProfileDetailsActivity;
import app.again.android.ui.activities.rating.WhoRateMeActivity;
import app.again.android.ui.activities.settings.ContactUsActivity;
import app.again.android.ui.activities.settings.MatchSettingsActivity;
import app.again.android.ui.activities.settings.SettingsActivity;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import app.again.android.ui.activities.subscription.SubscriptionTrialActivity;
import app.again.android.viewmodels.DeepLinkHandlerViewModel;

import com.uber.autodispose.AutoDispose;

import java.util.HashMap;

public class DeepLinkHandlerActivity extends BaseActivity<DeepLinkHandlerViewModel> {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The view model is attached before the base onCreate runs, so the base class finds it already
    // in place during its own setup.
    attachViewModel(DeepLinkHandlerViewModel::new, savedInstanceState);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_splashscreen);
    // A final local copy of this is used by the lambdas and method references below.
    final DeepLinkHandlerActivity activity = this;

    viewModel.outputs.openSplashScreen()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getSplashActivityIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    viewModel.outputs.openWebView()
      .compose(Transformers.observeForUI())
      .map(activity::getWebViewActivityIntent)
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    viewModel.outputs.openMatchDetails()
      .compose(Transformers.observeForUI())
      .map(activity::getMatchDetailsStackIntent)
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openInApp()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getInAppStackIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    // Unlike the other outputs there is no map step here: the emitted value is ignored and
    // openMyTopRating builds and starts its own intent.
    viewModel.outputs.openTopRating()
      .compose(Transformers.observeForUI())
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(__ -> activity.openMyTopRating());

    viewModel.outputs.openNewRating()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getTopRatingStackIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openProfile()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getProfileIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    // The emitted value is cast to int, so the crown count travels as an int extra rather than as
    // a boxed object.
    viewModel.outputs.openCrownGift()
      .compose(Transformers.observeForUI())
      .map(numberOfCrowns -> { return activity.getCrownGiftIntent((int)numberOfCrowns); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    viewModel.outputs.openMatchHistory()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getMainActivityIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    viewModel.outputs.openChatConnections()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getConnectionsIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    viewModel.outputs.openChat()
      .compose(Transformers.observeForUI())
      .map(activity::getChatStackIntent)
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openNewChat()
      .compose(Transformers.observeForUI())
      .map(activity::getNewChatStackIntent)
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openChatRequest()
      .compose(Transformers.observeForUI())
      .map(activity::getChatRequestStackIntent)
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openLikeMessage()
      .compose(Transformers.observeForUI())
      .map(activity::getLikeMessageStackIntent)
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openSettings()
      .compose(Transformers.observeForUI())
      .map(activity::getSettingsStackIntent)
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openDescription()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getDescriptionIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    viewModel.outputs.openPickTomorrow()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getPickTomorrowStackIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openRating()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getRatingIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    viewModel.outputs.openContactUs()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getContactUsStackIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openEditPictures()
      .compose(Transformers.observeForUI())
      .map(activity::getEditPicturesStackIntent)
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openProfileDetails()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getProfileDetailsStackIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openMatchPreferences()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getMatchPreferencesStackIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    // This output is routed to the same profile-tab intent that openProfile uses.
    viewModel.outputs.openPickLocation()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getProfileIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    viewModel.outputs.openSubscriptionTrial()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getSubscriptionTrialStackIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openSubscription()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getSubscriptionStackIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startActivityWithBackStack);

    viewModel.outputs.openWelcome()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getWelcomeIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    viewModel.outputs.open()
      .compose(Transformers.observeForUI())
      .map(__ -> { return activity.getMainActivityIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    // On a successful voucher the main screen opens with the returned credit attached; see
    // getConsumeVoucherSuccessfullyIntent.
    viewModel.outputs.consumeVoucherSuccessfully()
      .compose(Transformers.observeForUI())
      .map(activity::getConsumeVoucherSuccessfullyIntent)
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    // On a voucher error the server message is shown as a long toast first, through doOnNext, and
    // then the main screen opens as it would for a plain launch.
    viewModel.errors.useVoucherError()
      .compose(Transformers.observeForUI())
      .doOnNext(activity::showUseVoucherError)
      .map(__ -> { return activity.getMainActivityIntent(); })
      .as(AutoDispose.autoDisposable(getScopeProvider()))
      .subscribe(activity::startSingleActivity);

    // Inputs are pushed only after every output above has a subscriber, so a route emitted in
    // response to them is not dropped for lack of an observer.
    viewModel.inputs.fetchDatasNeeded();
    viewModel.inputs.domainUrl(this.getString(R.string.ONCE_DOMAIN));
  }

  /**
   * Finishing right after launching keeps this handler out of the back stack, so pressing back
   * never returns to the blank splash layout it shows.
   */
  private void startSingleActivity(Intent intent) {
    startActivity(intent);
    finish();
  }

  /**
   * startActivities places first at the bottom and second on top, so back from the target lands on
   * the parent screen. Each parent built by this class carries NEW_TASK and CLEAR_TASK, which
   * means the old task is cleared and these two screens become the whole stack.
   */
  private void startActivityWithBackStack(Pair<Intent, Intent> intents) {
    startActivities(new Intent[] {intents.first, intents.second});
    finish();
  }

  /**
   * This opens the main screen with its rating flag set and no extra screen stacked on top, unlike
   * openNewRating, which stacks the rating activity over the main screen.
   */
  private void openMyTopRating() {
    startSingleActivity(getTopRatingTabIntent());
  }

  private void showUseVoucherError(ErrorEnvelope errorEnvelope) {
    ToastUtils.showToastLong(this, errorEnvelope.getMessage());
  }

  /**
   * CLEAR_TASK together with NEW_TASK makes the splash screen the only activity in the task, so
   * back cannot return to anything opened earlier.
   */
  private Intent getSplashActivityIntent() {
    Intent intent = new Intent(this, SplashScreenActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  /**
   * Each of KEY_TEXT and KEY_URL is copied only when the map holds it. A missing key leaves that
   * extra absent rather than set to null.
   */
  private Intent getWebViewActivityIntent(HashMap<String, String> item) {
    Intent intent = new Intent(this, OpenWebLinkActivity.class);
    String text = item.get("KEY_TEXT");
    String url = item.get("KEY_URL");
    if (text != null) intent.putExtra("KEY_TEXT", text);
    if (url != null) intent.putExtra("KEY_URL", url);
    return intent;
  }

  /**
   * This intent serves as the default landing screen and as the bottom of most two-screen stacks;
   * several other builders extend it with extras.
   */
  private Intent getMainActivityIntent() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    return intent;
  }

  private Intent getWelcomeIntent() {
    Intent intent = new Intent(this, LoginSignupActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  /**
   * Back from match details returns to the main screen instead of leaving the app.
   */
  private Pair<Intent, Intent> getMatchDetailsStackIntent(String matchId) {
    return new Pair<>(getMainActivityIntent(), getMatchDetailsActivityIntent(matchId));
  }

  private Intent getMatchDetailsActivityIntent(String matchId) {
    Intent intent = new Intent(this, MatchDetailsActivity.class);
    intent.putExtra("KEY_MATCH_ID", matchId);
    return intent;
  }

  private Pair<Intent, Intent> getInAppStackIntent() {
    return new Pair<>(getMainActivityIntent(), getInAppActivityIntent());
  }

  /**
   * KEY_FROM is set to "notification" and a freshly constructed InAppExtras is attached as
   * KEY_EXTRAS.
   */
  private Intent getInAppActivityIntent() {
    Intent intent = new Intent(this, InAppPickPlanActivity.class);
    intent.putExtra("KEY_FROM", "notification");
    intent.putExtra("KEY_EXTRAS", new InAppExtras());
    return intent;
  }

  /**
   * This builds the same intent as getRatingIntent: the main screen with KEY_GO_TO_RATING set to
   * true, in a cleared task.
   */
  private Intent getTopRatingTabIntent() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("KEY_GO_TO_RATING", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  private Pair<Intent, Intent> getTopRatingStackIntent() {
    return new Pair<>(getMainActivityIntent(), getTopRatingIntent());
  }

  /**
   * No extras and no flags are set, because this intent is only ever used as the top of a stack on
   * top of the main screen.
   */
  private Intent getTopRatingIntent() {
    return new Intent(this, WhoRateMeActivity.class);
  }

  private Intent getProfileIntent() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("KEY_GO_TO_PROFILE", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    return intent;
  }

  /**
   * The count travels as an int extra, and the task is cleared so the main screen opens fresh with
   * it.
   */
  private Intent getCrownGiftIntent(int numberOfCrowns) {
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("KEY_NUMBER_OF_CROWNS", numberOfCrowns);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  /**
   * This is the main screen with KEY_GO_TO_CONNECTIONS set. It is the parent of every chat-related
   * stack below, so back from a chat lands on the connections tab.
   */
  private Intent getConnectionsIntent() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("KEY_GO_TO_CONNECTIONS", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    return intent;
  }

  private Pair<Intent, Intent> getChatStackIntent(String matchId) {
    return new Pair<>(getConnectionsIntent(), getChatIntent(matchId));
  }

  private Intent getChatIntent(String matchId) {
    Intent intent = new Intent(this, ChatMatchActivity.class);
    intent.putExtra("KEY_MATCH_ID", matchId);
    return intent;
  }

  private Pair<Intent, Intent> getNewChatStackIntent(String matchId) {
    return new Pair<>(getConnectionsIntent(), getNewChatIntent(matchId));
  }

  /**
   * This matches getChatIntent apart from the KEY_NEW_CONNECTION flag, which lets the chat screen
   * tell a new connection from an existing conversation.
   */
  private Intent getNewChatIntent(String matchId) {
    Intent intent = new Intent(this, ChatMatchActivity.class);
    intent.putExtra("KEY_NEW_CONNECTION", true);
    intent.putExtra("KEY_MATCH_ID", matchId);
    return intent;
  }

  private Pair<Intent, Intent> getChatRequestStackIntent(String userId) {
    return new Pair<>(getConnectionsIntent(), getChatRequestIntent(userId));
  }

  /**
   * A chat request is identified by user id under KEY_USER_ID, not by match id, and is marked with
   * KEY_IS_CHAT_REQUEST.
   */
  private Intent getChatRequestIntent(String userId) {
    Intent intent = new Intent(this, ChatMatchActivity.class);
    intent.putExtra("KEY_IS_CHAT_REQUEST", true);
    intent.putExtra("KEY_USER_ID", userId);
    return intent;
  }

  private Pair<Intent, Intent> getLikeMessageStackIntent(String userId) {
    return new Pair<>(getConnectionsIntent(), getLikeMessageIntent(userId));
  }

  /**
   * The user id received here is placed under KEY_MATCH_ID, alongside the KEY_IS_LIKE_MESSAGE
   * flag.
   */
  private Intent getLikeMessageIntent(String userId) {
    Intent intent = new Intent(this, ChatMatchActivity.class);
    intent.putExtra("KEY_IS_LIKE_MESSAGE", true);
    intent.putExtra("KEY_MATCH_ID", userId);
    return intent;
  }

  /**
   * Settings opens on top of the profile tab, so back from settings returns to the profile.
   */
  private Pair<Intent, Intent> getSettingsStackIntent(String message) {
    return new Pair<>(getProfileIntent(), getSettingsActivityIntent(message));
  }

  private Intent getSettingsActivityIntent(String message) {
    Intent intent = new Intent(this, SettingsActivity.class);
    // The message extra is attached only when it is not empty; otherwise settings opens with no
    // message.
    if (StringUtils.isNotEmpty(message)) intent.putExtra("KEY_SETTINGS_MESSAGE", message);
    return intent;
  }

  private Pair<Intent, Intent> getPickTomorrowStackIntent() {
    return new Pair<>(getMainActivityIntent(), getPickTomorrowActivityIntent());
  }

  private Intent getPickTomorrowActivityIntent() {
    return new Intent(this, PickTomorrowMatchActivity.class);
  }

  private Pair<Intent, Intent> getContactUsStackIntent() {
    return new Pair<>(getProfileIntent(), getContactUsActivityIntent());
  }

  private Intent getContactUsActivityIntent() {
    return new Intent(this, ContactUsActivity.class);
  }

  private Pair<Intent, Intent> getProfileDetailsStackIntent() {
    return new Pair<>(getProfileIntent(), getProfileDetailsActivityIntent());
  }

  private Intent getProfileDetailsActivityIntent() {
    return new Intent(this, ProfileDetailsActivity.class);
  }

  private Pair<Intent, Intent> getMatchPreferencesStackIntent() {
    return new Pair<>(getProfileIntent(), getMatchPreferencesActivityIntent());
  }

  private Intent getMatchPreferencesActivityIntent() {
    return new Intent(this, MatchSettingsActivity.class);
  }

  /**
   * Picture editing is stacked over the profile tab, in the same way as the settings stack.
   */
  private Pair<Intent, Intent> getEditPicturesStackIntent(String message) {
    return new Pair<>(getProfileIntent(), getEditPicturesActivityIntent(message));
  }

  private Intent getEditPicturesActivityIntent(String message) {
    Intent intent = new Intent(this, MyPicturesActivity.class);
    // With a non-empty message, the title, the reason and the button label are attached together
    // so that the pictures screen can show its dialog. With an empty message none of the three
    // extras is set.
    if (StringUtils.isNotEmpty(message)) {
      intent.putExtra("KEY_TITLE", getString(R.string.com_once_strings_label_dialog_title_passed));
      intent.putExtra("KEY_REASON", message);
      intent.putExtra("KEY_BUTTON_TEXT", getString(R.string.com_once_strings_button_dialog_change_picture));
    }
    return intent;
  }

  private Intent getRatingIntent() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("KEY_GO_TO_RATING", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  /**
   * This reuses the profile-tab intent, so the profile flag and the task-clearing flags carry
   * over, and then adds KEY_OPEN_DESCRIPTION on top.
   */
  private Intent getDescriptionIntent() {
    Intent intent = getProfileIntent();
    intent.putExtra("KEY_OPEN_DESCRIPTION", true);
    return intent;
  }

  /**
   * The credit goes under KEY_NUMBER_OF_CROWNS, the same key that getCrownGiftIntent uses, so a
   * voucher credit reaches the main screen the same way a crown gift does.
   */
  private Intent getConsumeVoucherSuccessfullyIntent(UserVoucherResult userVoucherResult) {
    final Intent mainActivityIntent = getMainActivityIntent();
    mainActivityIntent.putExtra("KEY_NUMBER_OF_CROWNS", userVoucherResult.getCredit());

    return mainActivityIntent;
  }

  private Pair<Intent, Intent> getSubscriptionTrialStackIntent() {
    return new Pair<>(getMainActivityIntent(), getSubscriptionTrialActivityIntent());
  }

  /**
   * This intent and getSubscriptionActivityIntent both target SubscriptionTrialActivity. Only the
   * second one sets KEY_FROM, to "deeplink".
   */
  private Intent getSubscriptionTrialActivityIntent() {
    return new Intent(this, SubscriptionTrialActivity.class);
  }

  private Pair<Intent, Intent> getSubscriptionStackIntent() {
    return new Pair<>(getMainActivityIntent(), getSubscriptionActivityIntent());
  }

  private Intent getSubscriptionActivityIntent() {
    Intent intent = new Intent(this, SubscriptionTrialActivity.class);
    intent.putExtra("KEY_FROM", "deeplink");
    return intent;
  }
}
