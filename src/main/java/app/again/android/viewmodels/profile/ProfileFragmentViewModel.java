/*
 * Turns profile-screen inputs into output streams for the profile fragment, and all the wiring
 * happens once in the constructor. Most click methods push onto PublishSubjects that are handed
 * out unchanged as outputs. Opening the description and loading the profile combine their triggers
 * with the current-user stream. An OK activity result with request code 28 drives a chain that
 * saves a new description, refetches the user, refreshes the current user and republishes the
 * description, which can then raise the unlock-feature dialog once. Every subscription is bound to
 * the lifecycle provider passed in, and because the subjects do not replay, views must subscribe
 * before inputs fire.
 */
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

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * One object implements the errors, inputs and outputs interfaces; the public fields at the end
 * expose it under each of them.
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
   * Each click input emits Boolean.TRUE here, so only the event matters, not the value.
   */
  private final PublishSubject<Boolean> mMyDescriptionClick = PublishSubject.create();
  private final PublishSubject<Boolean> mMyInformationClick = PublishSubject.create();
  private final PublishSubject<Boolean> mMatchSettingsClick = PublishSubject.create();
  private final PublishSubject<Boolean> mProfilePicturesEditClick = PublishSubject.create();
  private final PublishSubject<Boolean> mProfileLocationClick = PublishSubject.create();

  /**
   * Carries the current user's description each time the description is opened.
   */
  private final PublishSubject<String> mShowMyDescription = PublishSubject.create();
  /**
   * These four outputs are assigned the click subjects themselves in the constructor, so a click
   * is forwarded with no filtering or delay.
   */
  private final Observable<Boolean> mShowProfileDetails;
  private final Observable<Boolean> mShowMatchSettings;
  private final Observable<Boolean> mShowPickLocation;
  private final Observable<Boolean> mShowEditMyPictures;

  /**
   * Shared trigger for loading the profile: both shouldInitProfile and refreshUserProfile emit
   * here.
   */
  private final PublishSubject<Boolean> mShouldInitProfile = PublishSubject.create();
  private final PublishSubject<UserMe> mInitProfile = PublishSubject.create();
  private final PublishSubject<ActivityResult> mOnActivityResult = PublishSubject.create();
  /**
   * TRUE when an edited description starts saving, FALSE once the refetched user has arrived.
   */
  private final PublishSubject<Boolean> mShowLoadingDialog = PublishSubject.create();
  /**
   * Error sinks given to pipeApiErrorsTo in updateDescription and fetchUserMe, and exposed through
   * the errors interface.
   */
  private final PublishSubject<ErrorEnvelope> mUpdateDescriptionError = PublishSubject.create();
  private final PublishSubject<ErrorEnvelope> mFetchUserMeError = PublishSubject.create();
  /**
   * Receives the saved description, read from the refetched user rather than from the edit result.
   */
  private final PublishSubject<String> mInitDescription = PublishSubject.create();
  private final PublishSubject<Boolean> mShowUnlockFeatureDialog = PublishSubject.create();
  private final PublishSubject<Boolean> mShowPickTomorrow = PublishSubject.create();
  private final PublishSubject<Irrelevant> mShowPickLocationMapClicked = PublishSubject.create();

  private final Observable<Irrelevant> mShowPickLocationMap;

  /**
   * An arguments bundle containing KEY_OPEN_DESCRIPTION opens the description as a click would,
   * once 500 ms pass with no newer matching bundle. For example, two such bundles 200 ms apart
   * give one click, 500 ms after the second.
   */
  public ProfileFragmentViewModel(final Environment environment, AndroidLifecycleScopeProvider lifecycleOwner) {
    mCurrentUser = environment.getCurrentUser();
    mAnalytics = environment.getAnalytics();
    mApiOnce = environment.getApiOnce();
    mCurrentAppConfig = environment.getCurrentAppConfig();
    mEventStore = environment.getEventStore();

    mShowProfileDetails = mMyInformationClick;
    mShowMatchSettings = mMatchSettingsClick;
    mShowPickLocation = mProfileLocationClick;
    mShowEditMyPictures = mProfilePicturesEditClick;
    mShowPickLocationMap = mShowPickLocationMapClicked;

    // Obtener usuario y cargarlo
    mCurrentUser.toObservable()
            .compose(Transformers.takeWhen(mShouldInitProfile))
            .as(AutoDispose.autoDisposable(lifecycleOwner))
            .subscribe(mInitProfile::onNext);

    // Obtener la descripcion del actual usuario
    mCurrentUser.toObservable()
            .compose(Transformers.takeWhen(mMyDescriptionClick))
            .doOnNext(__ -> {
              // Tracked once for each open, before the description is read and emitted.
              mAnalytics.track(Events.USER_PROFILE_SCREEN_DESCRIPTION);
            })
            .map(this::fetchSafeDescription)
            .as(AutoDispose.autoDisposable(lifecycleOwner))
            .subscribe(mShowMyDescription::onNext);

    // Fetch la descripcion y guardar
    Observable<Intent> editDescriptionClicked = mOnActivityResult
            .filter((io.reactivex.functions.Predicate<ActivityResult>) ActivityResult::isOk)
            .filter((io.reactivex.functions.Predicate<ActivityResult>) result -> result.getRequestCode() == 28)
            .map(ActivityResult::getIntent);

    // Fed each saved description. The unlock check ignores empty ones and subscribes to the
    // current-user stream for each of the rest. The first user that passes
    // isFeaturePickTomorrowLock shows the unlock dialog, after which take(1) ends the check for
    // this view model.
    final PublishSubject<String> descriptionSubject = PublishSubject.create();

    // switchMap means a newer OK result drops an update or fetch still in flight from an older
    // one. The refetched user refreshes mCurrentUser before its description is published.
    editDescriptionClicked.doOnNext((Consumer<Intent>) __ -> mShowLoadingDialog.onNext(Boolean.TRUE))
            .map(this::getDescriptionResult)
            .switchMap(this::updateDescription)
            .switchMap(__ -> fetchUserMe())
            .doOnNext(mCurrentUser::refresh)
            .doOnNext(me -> {
              // Tracked only after both the update and the refetch have emitted.
              mAnalytics.track(Events.USER_PROFILE_TRACK_DESCRIPTION_SET);
            })
            .doOnNext(__ -> {
              // Hides the loading dialog after the refresh and tracking, just before the
              // description goes to descriptionSubject and initDescription.
              mShowLoadingDialog.onNext(Boolean.FALSE);
            })
            .map(this::fetchSafeDescription)
            .doOnNext(descriptionSubject::onNext)
            .as(AutoDispose.autoDisposable(lifecycleOwner))
            .subscribe((Consumer<String>) mInitDescription::onNext);

    // Chequear si se debe mostrar el dialogo para unlock
    descriptionSubject
            .filter((io.reactivex.functions.Predicate<String>) StringUtils::isNotEmpty)
            .flatMap((Function<String, io.reactivex.ObservableSource<UserMe>>) __ -> mCurrentUser.toObservable())
            .filter((io.reactivex.functions.Predicate<UserMe>) me ->
                    FeaturesPredicate.isFeaturePickTomorrowLock(mCurrentAppConfig.features(), mEventStore, me))
            .take(1L)
            .as(AutoDispose.autoDisposable(lifecycleOwner))
            .subscribe((Consumer<UserMe>) me -> mShowUnlockFeatureDialog.onNext(Boolean.TRUE));

    // verificar si se debe abrir la descripcion segun los argumentos
    arguments()
            .filter((io.reactivex.functions.Predicate<Bundle>) bundle -> bundle.containsKey("KEY_OPEN_DESCRIPTION"))
            .debounce(500L, TimeUnit.MILLISECONDS)
            .as(AutoDispose.autoDisposable(lifecycleOwner))
            .subscribe(bundle -> mMyDescriptionClick.onNext(Boolean.TRUE));
  }

  /**
   * Makes the current-user stream emit on initProfile through takeWhen.
   */
  @Override
  public void shouldInitProfile() {
    mShouldInitProfile.onNext(Boolean.TRUE);
  }

  /**
   * Leads to an analytics event and then a showMyDescription emission with the user's description.
   */
  @Override
  public void onMyDescriptionClicked() {
    mMyDescriptionClick.onNext(Boolean.TRUE);
  }

  /**
   * Forwarded directly to showProfileDetails.
   */
  @Override
  public void onMyInformationClicked() {
    mMyInformationClick.onNext(Boolean.TRUE);
  }

  /**
   * Forwarded directly to showMatchSettings.
   */
  @Override
  public void onMatchSettingsClicked() {
    mMatchSettingsClick.onNext(Boolean.TRUE);
  }

  /**
   * Forwarded directly to showEditMyPictures.
   */
  @Override
  public void onProfilePicturesEditClicked() {
    mProfilePicturesEditClick.onNext(Boolean.TRUE);
  }

  @Override
  public void onProfileLocationClicked() {
    // Forwarded directly to showPickLocation.
    mProfileLocationClick.onNext(Boolean.TRUE);
  }

  /**
   * The constructor's filters drop every result that is not OK or whose request code is not 28.
   */
  @Override
  public void onActivityResult(ActivityResult activityResult) {
    mOnActivityResult.onNext(activityResult);
  }

  /**
   * Forwarded directly to showPickLocationMap.
   */
  @Override
  public void onShowPickLocationMapClicked() {
    mShowPickLocationMapClicked.onNext(Irrelevant.INSTANCE);
  }

  @Override
  public Observable<UserMe> initProfile() {
    return mInitProfile;
  }

  @Override
  public Observable<String> showMyDescription() {
    return mShowMyDescription;
  }

  @Override
  public Observable<Boolean> showProfileDetails() {
    return mShowProfileDetails;
  }

  @Override
  public Observable<Boolean> showMatchSettings() {
    return mShowMatchSettings;
  }

  @Override
  public Observable<Boolean> showPickLocation() {
    return mShowPickLocation;
  }

  @Override
  public Observable<Boolean> showEditMyPictures() {
    return mShowEditMyPictures;
  }

  @Override
  public Observable<Boolean> showLoadingDialog() {
    return mShowLoadingDialog;
  }

  @Override
  public Observable<ErrorEnvelope> updateDescriptionError() {
    return mUpdateDescriptionError;
  }

  @Override
  public Observable<ErrorEnvelope> fetchUserMeError() {
    return mFetchUserMeError;
  }

  @Override
  public Observable<String> initDescription() {
    return mInitDescription;
  }

  /**
   * Returns the description as stored, with no defaulting. Both the open-description path and the
   * after-save path use it.
   */
  private String fetchSafeDescription(UserMe userMe) {
    return userMe.getDescription();
  }

  /**
   * Expects a String[] extra under KEY_VALUES and returns its first element. A missing extra, a
   * different type or an empty array throws here, inside the save chain.
   */
  private String getDescriptionResult(Intent intent) {
    String[] recycledDescription = (String[]) intent.getSerializableExtra("KEY_VALUES");
    return recycledDescription[0];
  }

  /**
   * API errors from the call are piped to mUpdateDescriptionError for updateDescriptionError
   * subscribers, and neverError is applied after that.
   */
  private Observable<ResponseBody> updateDescription(String description) {
    return mApiOnce
            .updateUserDescription(description)
            .compose(Transformers.pipeApiErrorsTo(mUpdateDescriptionError))
            .compose(Transformers.neverError());
  }

  /**
   * Handles errors the same way as updateDescription, piping them to mFetchUserMeError. Its result
   * refreshes mCurrentUser in the save chain.
   */
  private Observable<UserMe> fetchUserMe() {
    return mApiOnce.fetchUserMe().compose(Transformers.pipeApiErrorsTo(mFetchUserMeError)).compose(Transformers.neverError());
  }

  @Override
  public void onDialogDisappear(boolean finishing) {

  }

  /**
   * Uses the same trigger as shouldInitProfile, so both re-emit the current user on initProfile.
   */
  @Override
  public void refreshUserProfile() {
    mShouldInitProfile.onNext(Boolean.TRUE);
  }

  @Override
  public void openGetAnotherMatchClicked() { }

  @Override
  public void openProfileClicked() { }

  @Override
  public Observable<Boolean> showUnlockFeatureDialog() {
    return mShowUnlockFeatureDialog;
  }

  @Override
  public Observable<Boolean> showPickTomorrow() {
    return mShowPickTomorrow;
  }

  @Override
  public Observable<Irrelevant> showPickLocationMap() {
    return mShowPickLocationMap;
  }

  /**
   * The only source of showPickTomorrow emissions.
   */
  @Override
  public void openPickTomorrowClicked() {
    mShowPickTomorrow.onNext(Boolean.TRUE);
  }

  /**
   * All three fields reference this instance, so callers can reach inputs, outputs and errors
   * separately.
   */
  public final ProfileFragmentViewModelInputs inputs = this;
  public final ProfileFragmentViewModelOutputs outputs = this;
  public final ProfileFragmentViewModelErrors errors = this;
}
