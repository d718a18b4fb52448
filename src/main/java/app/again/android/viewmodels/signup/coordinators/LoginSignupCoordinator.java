/*
 * Decides which signup screen follows the current one. Callers push the screen they are on through
 * updateCurrentState into a BehaviorSubject. The constructor maps each pushed state through
 * fetchNextState and forwards the result into the nextState PublishSubject that goToNextView
 * returns. The route depends on the flow string of the shared CurrentLoginSignupType, read each
 * time a state is mapped: phone and fb flows have their own step sequences, and any other flow
 * leads to END.
 */
package app.again.android.viewmodels.signup.coordinators;

import app.again.android.libs.CurrentLoginSignupType;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LoginSignupCoordinator implements LoginSignupCoordinatorType {
    private final CurrentLoginSignupType currentLoginSignup;
    public final CurrentLoginSignupType getCurrentLoginSignup() {
        return this.currentLoginSignup;
    }

    /**
     * Rejects null, then emits. The next state is computed and forwarded synchronously on the
     * caller's thread, because no scheduler is involved.
     */
    public final void updateCurrentState(State currentState) {
        Intrinsics.checkParameterIsNotNull(currentState, "currentState");
        this.state.onNext(currentState);
    }

    /**
     * Returns the same subject on every call. A PublishSubject keeps nothing, so a subscriber
     * added after updateCurrentState misses that result.
     */
    public final Observable<State> goToNextView() {
        return this.nextState;
    }

    /**
     * Flow names are compared ignoring case, so Phone takes the phone path too. For example,
     * FIRST_NAME in the phone flow gives AGE, while any state without a case, including the login
     * states and MATCH, gives END.
     */
    private final State fetchNextState(State state) {
        if (!kotlin.text.StringsKt.equals(this.currentLoginSignup.getFlow(), "phone", true)) {
            return handleFBFlow(state);
        }
        switch (state) {
            case SIGN_UP_PHONE_FLOW:
                return State.SIGN_UP_PHONE_NUMBER;
            case SIGN_UP_PHONE_NUMBER:
                return State.SIGN_UP_PHONE_CODE;
            case SIGN_UP_PHONE_CODE:
                return State.FIRST_NAME;
            case FIRST_NAME:
                return State.AGE;
            case AGE:
                return State.GENDER;
            case GENDER:
                return State.LOCATION;
            case LOCATION:
                return State.PICTURE;
            case PICTURE:
                return State.MATCH;
            default:
                return State.END;
        }
    }

    /**
     * Returns END unless the flow is fb, ignoring case, and fb infos are present, which means
     * hasPhoto never sees null from here. Both paths start at AGE, skipping the phone and
     * first-name steps; for example, LOCATION gives MATCH with a photo and PICTURE without one.
     */
    private final State handleFBFlow(State state) {
        if (!kotlin.text.StringsKt.equals(this.currentLoginSignup.getFlow(), "fb", true)) {
            return State.END;
        }
        if (this.currentLoginSignup.getInfosFacebook() == null) {
            return State.END;
        }
        // The picture step is skipped when the Facebook profile already has a photo
        if (this.hasPhoto()) {
            switch (state) {
                case SIGN_UP_FB_FLOW:
                    return State.AGE;
                case AGE:
                    return State.GENDER;
                case GENDER:
                    return State.LOCATION;
                case LOCATION:
                    return State.MATCH;
                default:
                    return State.END;
            }
        }
        switch (state) {
            case SIGN_UP_FB_FLOW:
                return State.AGE;
            case AGE:
                return State.GENDER;
            case GENDER:
                return State.LOCATION;
            case LOCATION:
                return State.PICTURE;
            case PICTURE:
                return State.MATCH;
            default:
                return State.END;
        }
    }

    /**
     * Throws a NullPointerException if the infos are null; handleFBFlow checks for that before
     * calling.
     */
    private final boolean hasPhoto() {
        FacebookInfos infosFacebook = this.currentLoginSignup.getInfosFacebook();
        if (infosFacebook == null) {
            Intrinsics.throwNpe();
        }
        return infosFacebook.getHasPhoto();
    }

    private final PublishSubject<State> nextState;
    /**
     * Holds the latest pushed state. The constructor subscribes to it once, before any state can
     * be pushed.
     */
    private final io.reactivex.subjects.BehaviorSubject<State> state;

    public LoginSignupCoordinator(CurrentLoginSignupType currentLoginSignup) {
        Intrinsics.checkParameterIsNotNull(currentLoginSignup, "currentLoginSignup");
        this.currentLoginSignup = currentLoginSignup;
        PublishSubject<State> publishSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(publishSubject, "PublishSubject.create<State>()");
        this.nextState = publishSubject;
        io.reactivex.subjects.BehaviorSubject<State> behaviorSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(behaviorSubject, "BehaviorSubject.create<State>()");
        this.state = behaviorSubject;
        // Every new current state is mapped to the following one and forwarded to nextState
        final class FetchNextStateReference extends FunctionReference implements kotlin.jvm.functions.Function1 {
            /**
             * Bridges the untyped Function1 call to the typed overload below.
             */
            public final Object invoke(Object p1) {
              return invoke((State) p1);
            }

            public final State invoke(State p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                // receiver is the coordinator passed to the constructor, so this calls
                // fetchNextState on the enclosing instance.
                return ((LoginSignupCoordinator) receiver).fetchNextState(p1);
            }

            @Override
            public final String getName() {
                return "fetchNextState";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(LoginSignupCoordinator.class);
            }

            @Override
            public final String getSignature() {
                // Name, owner and signature only describe the referenced method; invoke alone does
                // the mapping.
                return "fetchNextState(Lapp/again/android/viewmodels/signup/coordinators/State;)Lapp/again/android/viewmodels/signup/coordinators/State;";
            }

            FetchNextStateReference(LoginSignupCoordinator coordinator) {
                super(1, coordinator);
            }
        }
        // Each pushed state goes through FunctionMapper and FetchNextStateReference into
        // fetchNextState; for example, a pushed AGE becomes GENDER in either flow.
        final Observable nextStates = this.state.map((Function) (new FunctionMapper(new FetchNextStateReference(this))));
        // FunctionConsumer calls NextStateForwarder, which pushes each mapped state into
        // nextState. The forwarder returns Unit, so the consumer's null check passes.
        nextStates.subscribe((Consumer) (new FunctionConsumer(new NextStateForwarder(this.nextState))));
    }

}
