/*
 * Drives a dialog that presents one of two features, picked by an integer dialog type from the
 * fragment arguments, as either locked or unlocked for the current user. The view calls input
 * methods that push true into PublishSubjects, and the constructor wires those subjects through
 * analytics tracking and filters into output subjects the view observes. Once the view signals it
 * can init, the dialog type fans out into four branches that inspect the user's profile, set the
 * shared mIsUnlocked flag and emit an init event. Dismissal tracks by type and flag and reports
 * the flag through dialogDisappear.
 */
package app.again.android.viewmodels.misc;

import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.predicates.FeaturesPredicate;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.DetailsItemsHelper;
import app.again.android.models.UserMe;
import app.again.android.viewmodels.misc.intputs.UnlockFeatureDialogViewModelInputs;
import app.again.android.viewmodels.misc.outputs.UnlockFeatureDialogViewModelOutputs;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Every subject is a PublishSubject and replays nothing, so the view must subscribe to an output
 * before the input that triggers it fires, or that event is lost.
 */
public final class UnlockFeatureDialogViewModel
    extends FragmentViewModel
    implements UnlockFeatureDialogViewModelInputs, UnlockFeatureDialogViewModelOutputs {

    private final Environment environment;
    /**
     * Lifecycle scope that every subscription made in the constructor is bound to through
     * AutoDispose, so all pipelines stop together when that scope ends.
     */
    private final AndroidLifecycleScopeProvider scopeProvider;
    /**
     * Gate fired by couldInitViews; the fragment arguments reach mDialogType only through it.
     */
    private final PublishSubject<Boolean> mCouldInitViews;
    /**
     * Dialog type read from the arguments: 1 feeds both pick-tomorrow branches, 0 both
     * get-another-match branches, and it is also combined with mDialogDisappearStart when tracking
     * dismissal.
     */
    private final PublishSubject<Integer> mDialogType;
    /**
     * Output triggers for the locked and congratulation layouts of each feature, fired only by the
     * branch subscriptions built in the constructor.
     */
    private final PublishSubject<Boolean> mInitPickTomorrowToUnlockViews;
    private final PublishSubject<Boolean> mInitGetAnotherMatchToUnlockViews;
    private final PublishSubject<Boolean> mInitPickTomorrowUnlockCongratzViews;
    private final PublishSubject<Boolean> mInitGetAnotherMatchUnlockCongratzViews;
    /**
     * Both profile-update clicks end in mShowUserProfile; they differ only in the analytics event
     * tracked first.
     */
    private final PublishSubject<Boolean> mUpdateProfileDescriptionClick;
    private final PublishSubject<Boolean> mUpdateProfileDetailsClick;
    private final PublishSubject<Boolean> mShowUserProfile;
    private final PublishSubject<Boolean> mOkPickTomorrowUnlockClick;
    private final PublishSubject<Boolean> mOkGetAnotherMatchUnlockClick;
    /**
     * Start of dismissal, fed by onDialogDisappear; the outcome leaves through mDialogDisappear.
     */
    private final PublishSubject<Boolean> mDialogDisappearStart;
    private final PublishSubject<Boolean> mDialogDisappear;
    private final PublishSubject<Boolean> mShowPickTomorrow;
    private final PublishSubject<Boolean> mShowGetAnotherMatch;

    private final CurrentUserType mCurrentUser;
    private final Analytics mAnalytics;
    private final CurrentAppConfigType mCurrentAppConfig;
    private final EventStoreType mEventStore;

    /**
     * Shared by all branches: a locked branch sets it false and an unlocked branch true, inside
     * doOnNext, before the matching init event fires; dismissal reads it. It starts false, so if
     * no branch has run when dismissal is tracked, the locked case is tracked and reported.
     */
    private boolean mIsUnlocked;

    private final UnlockFeatureDialogViewModelInputs inputs;
    private final UnlockFeatureDialogViewModelOutputs outputs;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final AndroidLifecycleScopeProvider getScopeProvider() {
        return this.scopeProvider;
    }

    /**
     * Builds every pipeline eagerly and subscribes it at once, so the subjects and collaborators
     * must be assigned before the wiring that follows, which reads them.
     */
    public UnlockFeatureDialogViewModel(Environment environment,
                                 AndroidLifecycleScopeProvider scopeProvider) {
        super();
        this.environment = environment;
        this.scopeProvider = scopeProvider;
        PublishSubject<Boolean> mCouldInitViews = PublishSubject.create();
        this.mCouldInitViews = mCouldInitViews;
        PublishSubject<Integer> mDialogType = PublishSubject.create();
        this.mDialogType = mDialogType;
        PublishSubject<Boolean> mInitPickTomorrowToUnlockViews = PublishSubject.create();
        this.mInitPickTomorrowToUnlockViews = mInitPickTomorrowToUnlockViews;
        PublishSubject<Boolean> mInitGetAnotherMatchToUnlockViews = PublishSubject.create();
        this.mInitGetAnotherMatchToUnlockViews = mInitGetAnotherMatchToUnlockViews;
        PublishSubject<Boolean> mInitPickTomorrowUnlockCongratzViews = PublishSubject.create();
        this.mInitPickTomorrowUnlockCongratzViews = mInitPickTomorrowUnlockCongratzViews;
        PublishSubject<Boolean> mInitGetAnotherMatchUnlockCongratzViews = PublishSubject.create();
        this.mInitGetAnotherMatchUnlockCongratzViews = mInitGetAnotherMatchUnlockCongratzViews;
        PublishSubject<Boolean> mUpdateProfileDescriptionClick = PublishSubject.create();
        this.mUpdateProfileDescriptionClick = mUpdateProfileDescriptionClick;
        PublishSubject<Boolean> mUpdateProfileDetailsClick = PublishSubject.create();
        this.mUpdateProfileDetailsClick = mUpdateProfileDetailsClick;
        PublishSubject<Boolean> mShowUserProfile = PublishSubject.create();
        this.mShowUserProfile = mShowUserProfile;
        PublishSubject<Boolean> mOkPickTomorrowUnlockClick = PublishSubject.create();
        this.mOkPickTomorrowUnlockClick = mOkPickTomorrowUnlockClick;
        PublishSubject<Boolean> mOkGetAnotherMatchUnlockClick = PublishSubject.create();
        this.mOkGetAnotherMatchUnlockClick = mOkGetAnotherMatchUnlockClick;
        PublishSubject<Boolean> mDialogDisappearStart = PublishSubject.create();
        this.mDialogDisappearStart = mDialogDisappearStart;
        PublishSubject<Boolean> mDialogDisappear = PublishSubject.create();
        this.mDialogDisappear = mDialogDisappear;
        PublishSubject<Boolean> mShowPickTomorrow = PublishSubject.create();
        this.mShowPickTomorrow = mShowPickTomorrow;
        PublishSubject<Boolean> mShowGetAnotherMatch = PublishSubject.create();
        this.mShowGetAnotherMatch = mShowGetAnotherMatch;
        // Collaborators are taken from the environment once and reused by every pipeline and
        // tracking helper.
        this.mCurrentUser = this.environment.getCurrentUser();
        this.mAnalytics = this.environment.getAnalytics();
        this.mCurrentAppConfig = this.environment.getCurrentAppConfig();
        this.mEventStore = this.environment.getEventStore();
        // The instance serves as its own inputs and outputs, so getInputs and getOutputs both
        // return this.
        this.inputs = this;
        this.outputs = this;
        // Description-update click: doOnNext runs before the subscriber, so the locked
        // pick-tomorrow action is tracked before showUserProfile emits.
        Observable<Boolean> updateDescriptionClicks = this.mUpdateProfileDescriptionClick.doOnNext(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                mAnalytics.track(Events.PREMIUMS_TRACK_CLICKED_PICK_LOCKED_ACTION);
            }
        });
        // as() returns the AutoDispose converter's result, assigned to Object here, so it is cast
        // back to ObservableSubscribeProxy before subscribing.
        Object scopedDescriptionClicks = updateDescriptionClicks.as(AutoDispose.autoDisposable(this.scopeProvider));
        ((ObservableSubscribeProxy) scopedDescriptionClicks).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                mShowUserProfile.onNext(true);
            }
        });
        // Details-update click takes the same route to showUserProfile, tracked as the locked
        // get-another-match action.
        Observable<Boolean> updateDetailsClicks = this.mUpdateProfileDetailsClick.doOnNext(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                mAnalytics.track(Events.PREMIUMS_TRACK_CLICKED_ANOTHER_LOCKED_ACTION);
            }
        });
        Object scopedDetailsClicks = updateDetailsClicks.as(AutoDispose.autoDisposable(this.scopeProvider));
        ((ObservableSubscribeProxy) scopedDetailsClicks).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                mShowUserProfile.onNext(true);
            }
        });
        // Confirm on the unlocked pick-tomorrow dialog: tracked first, then showPickTomorrow
        // emits.
        Observable<Boolean> okPickTomorrowClicks = this.mOkPickTomorrowUnlockClick.doOnNext(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                mAnalytics.track(Events.PREMIUMS_TRACK_CLICKED_PICK_UNLOCKED_ACTION);
            }
        });
        Object scopedPickTomorrowClicks = okPickTomorrowClicks.as(AutoDispose.autoDisposable(this.scopeProvider));
        ((ObservableSubscribeProxy) scopedPickTomorrowClicks).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                mShowPickTomorrow.onNext(true);
            }
        });
        // Confirm on the unlocked get-another-match dialog: tracked first, then
        // showGetAnotherMatch emits.
        Observable<Boolean> okAnotherMatchClicks = this.mOkGetAnotherMatchUnlockClick.doOnNext(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                mAnalytics.track(Events.PREMIUMS_TRACK_CLICKED_ANOTHER_UNLOCKED_ACTION);
            }
        });
        Object scopedAnotherMatchClicks = okAnotherMatchClicks.as(AutoDispose.autoDisposable(this.scopeProvider));
        ((ObservableSubscribeProxy) scopedAnotherMatchClicks).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                mShowGetAnotherMatch.onNext(true);
            }
        });
        // The arguments pass only through takeWhen with mCouldInitViews; a bundle lacking
        // KEY_EXTRAS yields 0 from getInt, which then selects the get-another-match branches.
        Observable dialogTypeExtras = this.arguments()
            .compose(Transformers.takeWhen(this.mCouldInitViews))
            .map(GetExtrasFunction.INSTANCE);
        Object scopedExtras = dialogTypeExtras.as(AutoDispose.autoDisposable(this.scopeProvider));
        ObservableSubscribeProxy scopedExtrasSubscriber = (ObservableSubscribeProxy) scopedExtras;
        // The type enters mDialogType through a bound onNext reference wrapped as a Consumer; the
        // reference unboxes the value to int before calling onNext.
        Function1 onNextFunction = new SubjectOnNextFunction(this.mDialogType);
        scopedExtrasSubscriber.subscribe(new ConsumerAdapter(onNextFunction));
        // Pick-tomorrow locked branch. Example: type 1 with an empty description tracks the locked
        // screen, sets mIsUnlocked false, then emits initPickTomorrowToUnlockViews. flatMap checks
        // every user value that toObservable emits, not only the first.
        Observable pickLockedStream = this.mDialogType.filter(IsPickTomorrowTypePredicate.INSTANCE)
            .flatMap(new Function<Integer, Observable<UserMe>>() {
                @Override
                public final Observable<UserMe> apply(Integer it) {
                    return mCurrentUser.toObservable();
                }
            })
            .filter(IsDescriptionEmptyPredicate.INSTANCE)
            .doOnNext(new Consumer<UserMe>() {
                @Override
                public final void accept(UserMe it) {
                    mAnalytics.track(Events.PREMIUMS_SCREEN_PICK_LOCKED);
                    // Set in doOnNext so the flag is already false when the subscriber below emits
                    // the init event.
                    mIsUnlocked = false;
                }
            });
        Object scopedPickLocked = pickLockedStream.as(AutoDispose.autoDisposable(this.scopeProvider));
        ((ObservableSubscribeProxy) scopedPickLocked).subscribe(new Consumer<UserMe>() {
            @Override
            public final void accept(UserMe it) {
                mInitPickTomorrowToUnlockViews.onNext(true);
            }
        });
        // Pick-tomorrow unlocked branch: the same type 1 test, but it passes users whose
        // description is not empty, and records the unlock in the event store before the
        // congratulation views init.
        Observable pickUnlockedStream = this.mDialogType.filter(IsPickTomorrowTypeUnlockedPredicate.INSTANCE)
            .flatMap(new Function<Integer, Observable<UserMe>>() {
                @Override
                public final Observable<UserMe> apply(Integer it) {
                    return mCurrentUser.toObservable();
                }
            })
            .filter(IsDescriptionNotEmptyPredicate.INSTANCE)
            .doOnNext(new Consumer<UserMe>() {
                @Override
                public final void accept(UserMe it) {
                    mAnalytics.track(Events.PREMIUMS_SCREEN_PICK_UNLOCKED);
                    mEventStore.setFeaturePickTomorrowUnlock(true);
                    // Set before the subscriber emits, so a dismissal after the congratulation
                    // views shows the unlocked case.
                    mIsUnlocked = true;
                }
            });
        Object scopedPickUnlocked = pickUnlockedStream.as(AutoDispose.autoDisposable(this.scopeProvider));
        ((ObservableSubscribeProxy) scopedPickUnlocked).subscribe(new Consumer<UserMe>() {
            @Override
            public final void accept(UserMe it) {
                mInitPickTomorrowUnlockCongratzViews.onNext(true);
            }
        });
        // Get-another-match branches each build their own source: type 0 mapped to the current
        // user's values.
        Observable anotherMatchSource = this.mDialogType.filter(IsAnotherMatchTypePredicate.INSTANCE)
            .flatMap(new Function<Integer, Observable<UserMe>>() {
                @Override
                public final Observable<UserMe> apply(Integer it) {
                    return mCurrentUser.toObservable();
                }
            });
        // Turns the user into a count of filled non-mandatory profile items; only the count
        // travels on.
        Function1 fillItemsCountFunction = new Function1<UserMe, Integer>() {
            @Override
            public final Integer invoke(UserMe user) {
                return getFillProfilesItemsCount(user);
            }
        };
        // Locked when FeaturesPredicate reports the count as not enough for the app config's
        // features; the threshold comes from that config, not from this class.
        Observable anotherMatchLockedStream = anotherMatchSource
            .map(new FunctionAdapter(fillItemsCountFunction))
            .filter(new Predicate<Integer>() {
                @Override
                public final boolean test(Integer itemsFilled) {
                    return FeaturesPredicate.isNotEnoughItemsToUnlockFeatureGetAnotherMatch(
                        mCurrentAppConfig.features(), itemsFilled
                    );
                }
            })
            .doOnNext(new Consumer<Integer>() {
                @Override
                public final void accept(Integer it) {
                    mAnalytics.track(Events.PREMIUMS_SCREEN_ANOTHER_LOCKED);
                    // Cleared before initGetAnotherMatchToUnlockViews fires, so dismissal tracking
                    // sees the locked case.
                    mIsUnlocked = false;
                }
            });
        Object scopedAnotherLocked = anotherMatchLockedStream.as(AutoDispose.autoDisposable(this.scopeProvider));
        ((ObservableSubscribeProxy) scopedAnotherLocked).subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer it) {
                mInitGetAnotherMatchToUnlockViews.onNext(true);
            }
        });
        // Unlocked branch mirrors the locked one with the isEnough check, then sets the event
        // store flag and mIsUnlocked true before the congratulation init.
        Observable anotherUnlockSource = this.mDialogType.filter(IsAnotherMatchTypeUnlockedPredicate.INSTANCE)
            .flatMap(new Function<Integer, Observable<UserMe>>() {
                @Override
                public final Observable<UserMe> apply(Integer it) {
                    return mCurrentUser.toObservable();
                }
            });
        // Same counting as fillItemsCountFunction, held in a separate instance for this branch.
        Function1 fillItemsCountFunctionAlt = new Function1<UserMe, Integer>() {
            @Override
            public final Integer invoke(UserMe user) {
                return getFillProfilesItemsCount(user);
            }
        };
        Observable anotherUnlockedStream = anotherUnlockSource
            .map(new FunctionAdapter(fillItemsCountFunctionAlt))
            .filter(new Predicate<Integer>() {
                @Override
                public final boolean test(Integer itemsFilled) {
                    return FeaturesPredicate.isEnoughItemsToUnlockFeatureGetAnotherMatch(
                        mCurrentAppConfig.features(), itemsFilled
                    );
                }
            })
            .doOnNext(new Consumer<Integer>() {
                @Override
                public final void accept(Integer it) {
                    mAnalytics.track(Events.PREMIUMS_SCREEN_ANOTHER_UNLOCKED);
                    mEventStore.setFeatureGetAnotherMatchUnlock(true);
                    mIsUnlocked = true;
                }
            });
        Object scopedAnotherUnlocked = anotherUnlockedStream.as(AutoDispose.autoDisposable(this.scopeProvider));
        ((ObservableSubscribeProxy) scopedAnotherUnlocked).subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer it) {
                mInitGetAnotherMatchUnlockCongratzViews.onNext(true);
            }
        });
        // Dismissal pairs mDialogDisappearStart with the dialog type through takeWhen, so the
        // tracking helpers know which feature the dialog showed.
        Observable dismissSource = this.mDialogType.compose(Transformers.takeWhen(this.mDialogDisappearStart));
        // The Integer type is unboxed for trackDismissDialogByType, so a null type would throw
        // NullPointerException here.
        Function1 trackDismissFunction = new Function1<Integer, Unit>() {
            @Override
            public final Unit invoke(Integer type) {
                trackDismissDialogByType(type);
                return Unit.INSTANCE;
            }
        };
        // Tracking runs in doOnNext, ahead of the subscriber, so the flag it logs is the same one
        // dialogDisappear reports.
        Observable trackDismissStream = dismissSource.doOnNext(new ConsumerAdapter(trackDismissFunction));
        Object scopedDismiss = trackDismissStream.as(AutoDispose.autoDisposable(this.scopeProvider));
        ((ObservableSubscribeProxy) scopedDismiss).subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer it) {
                // Emits the flag rather than the type; for example, an unlocked pick-tomorrow
                // dialog reports true.
                mDialogDisappear.onNext(mIsUnlocked);
            }
        });
    }

    public final UnlockFeatureDialogViewModelInputs getInputs() {
        return this.inputs;
    }

    public final UnlockFeatureDialogViewModelOutputs getOutputs() {
        return this.outputs;
    }

    /**
     * Each input pushes true; the click pipelines ignore that value, and only the emission
     * matters.
     */
    @Override
    public final void couldInitViews() {
        this.mCouldInitViews.onNext(true);
    }

    @Override
    public final void onClickUpdateProfileDetails() {
        this.mUpdateProfileDetailsClick.onNext(true);
    }

    @Override
    public final void onClickUpdateProfileDescription() {
        this.mUpdateProfileDescriptionClick.onNext(true);
    }

    @Override
    public final void onClickOkPickTomorrowUnlock() {
        this.mOkPickTomorrowUnlockClick.onNext(true);
    }

    @Override
    public final void onClickOkGetAnotherMatchUnlock() {
        this.mOkGetAnotherMatchUnlockClick.onNext(true);
    }

    /**
     * Starts dismissal; the result arrives through dialogDisappear, carrying mIsUnlocked.
     */
    @Override
    public final void onDialogDisappear() {
        this.mDialogDisappearStart.onNext(true);
    }

    /**
     * Outputs hand back the subjects as Observables; a subscriber sees only events emitted after
     * it subscribes.
     */
    @Override
    public final Observable<Boolean> initPickTomorrowToUnlockViews() {
        return this.mInitPickTomorrowToUnlockViews;
    }

    @Override
    public final Observable<Boolean> initPickTomorrowUnlockCongratzViews() {
        return this.mInitPickTomorrowUnlockCongratzViews;
    }

    @Override
    public final Observable<Boolean> initGetAnotherMatchToUnlockViews() {
        return this.mInitGetAnotherMatchToUnlockViews;
    }

    @Override
    public final Observable<Boolean> initGetAnotherMatchUnlockCongratzViews() {
        return this.mInitGetAnotherMatchUnlockCongratzViews;
    }

    @Override
    public final Observable<Boolean> showUserProfile() {
        return this.mShowUserProfile;
    }

    @Override
    public final Observable<Boolean> showPickTomorrow() {
        return this.mShowPickTomorrow;
    }

    @Override
    public final Observable<Boolean> showGetAnotherMatch() {
        return this.mShowGetAnotherMatch;
    }

    @Override
    public final Observable<Boolean> dialogDisappear() {
        return this.mDialogDisappear;
    }

    /**
     * Delegates to DetailsItemsHelper; both get-another-match branches use the count to choose
     * between locked and unlocked.
     */
    private final int getFillProfilesItemsCount(UserMe me) {
        return DetailsItemsHelper.countItemsNotMandatoryFilled(me);
    }

    // Dialog type 0 is "get another match", 1 is "pick tomorrow".
    private final void trackDismissDialogByType(int it) {
        // Types other than 0 or 1 track nothing. Example: type 0 with mIsUnlocked true tracks
        // PREMIUMS_TRACK_DISMISS_ANOTHER_UNLOCKED.
        switch (it) {
            case 0:
                this.trackDismissDialogGetAnotherMatch(this.mIsUnlocked);
                break;
            case 1:
                this.trackDismissDialogPickTomorrow(this.mIsUnlocked);
        }

    }

    /**
     * Chooses the pick-tomorrow dismiss event by the flag: true tracks the unlocked event, false
     * the locked one.
     */
    private final void trackDismissDialogPickTomorrow(boolean isUnlocked) {
        if (isUnlocked) {
            this.mAnalytics.track(Events.PREMIUMS_TRACK_DISMISS_PICK_UNLOCKED);
        } else {
            this.mAnalytics.track(Events.PREMIUMS_TRACK_DISMISS_PICK_LOCKED);
        }

    }

    /**
     * Chooses the get-another-match dismiss event the same way; with the flag still at its initial
     * false, the locked event is tracked.
     */
    private final void trackDismissDialogGetAnotherMatch(boolean isUnlocked) {
        if (isUnlocked) {
            this.mAnalytics.track(Events.PREMIUMS_TRACK_DISMISS_ANOTHER_UNLOCKED);
        } else {
            this.mAnalytics.track(Events.PREMIUMS_TRACK_DISMISS_ANOTHER_LOCKED);
        }

    }
}
