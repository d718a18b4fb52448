package app.again.android.viewmodels.profile;

import android.content.Intent;
import android.os.Bundle;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.predicates.FeaturesPredicate;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.UserMe;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.profile.errors.ProfileFragmentViewModelErrors;
import app.again.android.viewmodels.profile.inputs.ProfileFragmentViewModelInputs;
import app.again.android.viewmodels.profile.outputs.ProfileFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;

import io.reactivex.c.e;
import io.reactivex.c.f;
import io.reactivex.h.b_2;
import io.reactivex.j;

import java.util.concurrent.TimeUnit;

import okhttp3.ad;

/**
 * View model for the profile screen: UI events come in through the input methods, and screen
 * actions and errors go out as streams.
 */
public class ProfileFragmentViewModel
    extends FragmentViewModel
    implements ProfileFragmentViewModelErrors, ProfileFragmentViewModelInputs, ProfileFragmentViewModelOutputs {

  private final CurrentUserType mCurrentUser;
  private final Analytics mAnalytics;
  private final ApiOnceType mApiOnce;
  private final CurrentAppConfigType mCurrentAppConfig;
  private final EventStoreType mEventStore;
  /**
   * Click subjects carry only TRUE; each emission means one event, and the value is never read.
   */
  private final b_2<Boolean> mMyDescriptionClick = b_2.c();
  private final b_2<Boolean> mMyInformationClick = b_2.c();
  private final b_2<Boolean> mMatchSettingsClick = b_2.c();
  private final b_2<Boolean> mProfilePicturesEditClick = b_2.c();
  private final b_2<Boolean> mProfileLocationClick = b_2.c();

  private final b_2<String> mShowMyDescription = b_2.c();
  private final j<Boolean> mShowProfileDetails;
  private final j<Boolean> mShowMatchSettings;
  private final j<Boolean> mShowPickLocation;
  private final j<Boolean> mShowEditMyPictures;

  private final b_2<Boolean> mShouldInitProfile = b_2.c();
  private final b_2<UserMe> mInitProfile = b_2.c();
  private final b_2<ActivityResult> mOnActivityResult = b_2.c();
  private final b_2<Boolean> mShowLoadingDialog = b_2.c();
  private final b_2<ErrorEnvelope> mUpdateDescriptionError = b_2.c();
  private final b_2<ErrorEnvelope> mFetchUserMeError = b_2.c();
  private final b_2<String> mInitDescription = b_2.c();
  private final b_2<Boolean> mShowUnlockFeatureDialog = b_2.c();
  private final b_2<Boolean> mShowPickTomorrow = b_2.c();
  private final b_2<Irrelevant> mShowPickLocationMapClicked = b_2.c();

  private final j<Irrelevant> mShowPickLocationMap;

  public ProfileFragmentViewModel(final Environment environment, a_2 lifecycleOwner) {
    mCurrentUser = environment.getCurrentUser();
    mAnalytics = environment.getAnalytics();
    mApiOnce = environment.getApiOnce();
    mCurrentAppConfig = environment.getCurrentAppConfig();
    mEventStore = environment.getEventStore();

    // These outputs are the click subjects themselves, so each click reaches the view with no work
    // in between.
    mShowProfileDetails = mMyInformationClick;
    mShowMatchSettings = mMatchSettingsClick;
    mShowPickLocation = mProfileLocationClick;
    mShowEditMyPictures = mProfilePicturesEditClick;
    mShowPickLocationMap = mShowPickLocationMapClicked;

    // Obtener usuario y cargarlo
    mCurrentUser.toObservable()
            .a(Transformers.takeWhen(mShouldInitProfile))
            .a(c.a(lifecycleOwner))
            .a(mInitProfile::onNext);

    // Obtener la descripcion del actual usuario
    mCurrentUser.toObservable()
            .a(Transformers.takeWhen(mMyDescriptionClick))
            .b(__ -> {
              mAnalytics.track(Events.USER_PROFILE_SCREEN_DESCRIPTION);
            })
            .b(this::fetchSafeDescription)
            .a(c.a(lifecycleOwner))
            .a(mShowMyDescription::onNext);

    // Fetch la descripcion y guardar
    j<Intent> editDescriptionClicked = mOnActivityResult
            .a((io.reactivex.c.j<ActivityResult>) ActivityResult::isOk)
            .a((io.reactivex.c.j<ActivityResult>) result -> result.getRequestCode() == 28)
            .b(ActivityResult::getIntent);

    // Gets the description after each successful save, including empty ones; the unlock check
    // below filters those out.
    final b_2<String> descriptionSubject = b_2.c();

    // Save flow: show the loader, send the new description, refetch the user, update the stored
    // user, then hide the loader. API errors go to the error streams and are not rethrown, so a
    // failed call emits nothing. The loader then stays up, but the chain stays subscribed.
    editDescriptionClicked.b((e<Intent>) __ -> mShowLoadingDialog.onNext(Boolean.TRUE))
            .b(this::getDescriptionResult)
            .d(this::updateDescription)
            .d(__ -> fetchUserMe())
            .b(mCurrentUser::refresh)
            .b(me -> {
              mAnalytics.track(Events.USER_PROFILE_TRACK_DESCRIPTION_SET);
            })
            .b(__ -> {
              mShowLoadingDialog.onNext(Boolean.FALSE);
            })
            .b(this::fetchSafeDescription)
            .b(descriptionSubject::onNext)
            .a(c.a(lifecycleOwner))
            .a((e<String>) mInitDescription::onNext);

    // Chequear si se debe mostrar el dialogo para unlock
    descriptionSubject
            .a((io.reactivex.c.j<String>) StringUtils::isNotEmpty)
            .a((f<String, io.reactivex.o<UserMe>>) __ -> mCurrentUser.toObservable())
            .a((io.reactivex.c.j<UserMe>) me ->
                    FeaturesPredicate.isFeaturePickTomorrowLock(mCurrentAppConfig.features(), mEventStore, me))
            .c(1L)
            .a(c.a(lifecycleOwner))
            .a((e<UserMe>) me -> mShowUnlockFeatureDialog.onNext(Boolean.TRUE));

    // verificar si se debe abrir la descripcion segun los argumentos
    arguments()
            .a((io.reactivex.c.j<Bundle>) bundle -> bundle.containsKey("KEY_OPEN_DESCRIPTION"))
            .a(500L, TimeUnit.MILLISECONDS)
            .a(c.a(lifecycleOwner))
            .a(bundle -> mMyDescriptionClick.onNext(Boolean.TRUE));
  }

  @Override
  public void shouldInitProfile() {
    mShouldInitProfile.onNext(Boolean.TRUE);
  }

  @Override
  public void onMyDescriptionClicked() {
    mMyDescriptionClick.onNext(Boolean.TRUE);
  }

  @Override
  public void onMyInformationClicked() {
    mMyInformationClick.onNext(Boolean.TRUE);
  }

  @Override
  public void onMatchSettingsClicked() {
    mMatchSettingsClick.onNext(Boolean.TRUE);
  }

  @Override
  public void onProfilePicturesEditClicked() {
    mProfilePicturesEditClick.onNext(Boolean.TRUE);
  }

  @Override
  public void onProfileLocationClicked() {
    mProfileLocationClick.onNext(Boolean.TRUE);
  }

  @Override
  public void onActivityResult(ActivityResult activityResult) {
    mOnActivityResult.onNext(activityResult);
  }

  @Override
  public void onShowPickLocationMapClicked() {
    mShowPickLocationMapClicked.onNext(Irrelevant.INSTANCE);
  }

  @Override
  public j<UserMe> initProfile() {
    return mInitProfile;
  }

  @Override
  public j<String> showMyDescription() {
    return mShowMyDescription;
  }

  @Override
  public j<Boolean> showProfileDetails() {
    return mShowProfileDetails;
  }

  @Override
  public j<Boolean> showMatchSettings() {
    return mShowMatchSettings;
  }

  @Override
  public j<Boolean> showPickLocation() {
    return mShowPickLocation;
  }

  @Override
  public j<Boolean> showEditMyPictures() {
    return mShowEditMyPictures;
  }

  @Override
  public j<Boolean> showLoadingDialog() {
    return mShowLoadingDialog;
  }

  @Override
  public j<ErrorEnvelope> updateDescriptionError() {
    return mUpdateDescriptionError;
  }

  @Override
  public j<ErrorEnvelope> fetchUserMeError() {
    return mFetchUserMeError;
  }

  @Override
  public j<String> initDescription() {
    return mInitDescription;
  }

  /**
   * Returns the description as stored; this adds no null handling.
   */
  private String fetchSafeDescription(UserMe userMe) {
    return userMe.getDescription();
  }

  /**
   * Reads the first entry of the "KEY_VALUES" array. A missing extra or an empty array throws
   * here, inside the save chain.
   */
  private String getDescriptionResult(Intent intent) {
    String[] recycledDescription = (String[]) intent.getSerializableExtra("KEY_VALUES");
    return recycledDescription[0];
  }

  /**
   * Failures go to mUpdateDescriptionError and are not rethrown, so the outer chain survives them.
   */
  private j<ad> updateDescription(String description) {
    return mApiOnce
            .updateUserDescription(description)
            .a(Transformers.pipeApiErrorsTo(mUpdateDescriptionError))
            .a(Transformers.neverError());
  }

  /**
   * Failures go to mFetchUserMeError and are not rethrown, so the outer chain survives them.
   */
  private j<UserMe> fetchUserMe() {
    return mApiOnce.fetchUserMe().a(Transformers.pipeApiErrorsTo(mFetchUserMeError)).a(Transformers.neverError());
  }

  /**
   * Nothing to do when a dialog closes.
   */
  @Override
  public void onDialogDisappear(boolean finishing) {

  }

  @Override
  public void refreshUserProfile() {
    mShouldInitProfile.onNext(Boolean.TRUE);
  }

  @Override
  public void openGetAnotherMatchClicked() { }

  @Override
  public void openProfileClicked() { }

  @Override
  public j<Boolean> showUnlockFeatureDialog() {
    return mShowUnlockFeatureDialog;
  }

  @Override
  public j<Boolean> showPickTomorrow() {
    return mShowPickTomorrow;
  }

  @Override
  public j<Irrelevant> showPickLocationMap() {
    return mShowPickLocationMap;
  }

  @Override
  public void openPickTomorrowClicked() {
    mShowPickTomorrow.onNext(Boolean.TRUE);
  }

  /**
   * These all point to this instance, split by role so callers use only inputs, outputs or errors.
   */
  public final ProfileFragmentViewModelInputs inputs = this;
  public final ProfileFragmentViewModelOutputs outputs = this;
  public final ProfileFragmentViewModelErrors errors = this;
}
