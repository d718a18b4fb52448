package app.again.android.viewmodels.signup.coordinators;

import app.again.android.libs.CurrentLoginSignupType;

import io.reactivex.c.e;
import io.reactivex.c.f;
import io.reactivex.h.b_2;
import io.reactivex.j;

import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.c.b.m;
import kotlin.e.d;

/**
 * Turns each reported current step into the next step of the signup flow, chosen from the flow
 * type and the Facebook data.
 */
public final class LoginSignupCoordinator implements LoginSignupCoordinatorType {
    private final CurrentLoginSignupType currentLoginSignup;
    public final CurrentLoginSignupType getCurrentLoginSignup() {
        return this.currentLoginSignup;
    }

    /**
     * Every call emits a next state, including repeats of the same state.
     */
    public final void updateCurrentState(State currentState) {
        h.b(currentState, "currentState");
        this.state.onNext(currentState);
    }

    public final j<State> goToNextView() {
        return this.nextState;
    }

    /**
     * Phone flow order: SIGN_UP_PHONE_FLOW, number, code, FIRST_NAME, AGE, GENDER, LOCATION,
     * PICTURE, MATCH; any other state maps to END.
     */
    private final State fetchNextState(State state) {
        // Any flow other than "phone", null included, is handed to the Facebook branch.
        if (!kotlin.g.e.a(this.currentLoginSignup.getFlow(), "phone")) {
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
     * Only the "fb" flow with Facebook data continues; it never visits FIRST_NAME and maps any
     * unlisted state to END.
     */
    private final State handleFBFlow(State state) {
        if (!kotlin.g.e.a(this.currentLoginSignup.getFlow(), "fb")) {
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
     * Callers must check that Facebook data is present first; h.a() is reached only on null.
     */
    private final boolean hasPhoto() {
        FacebookInfos infosFacebook = this.currentLoginSignup.getInfosFacebook();
        if (infosFacebook == null) {
            h.a();
        }
        return infosFacebook.getHasPhoto();
    }

    /**
     * Hot stream: subscribers miss next states emitted before they subscribe.
     */
    private final b_2<State> nextState;
    /**
     * Behavior subject, so the mapping subscription made in the constructor sees every state
     * passed to updateCurrentState.
     */
    private final io.reactivex.h.a_2<State> state;

    public LoginSignupCoordinator(CurrentLoginSignupType currentLoginSignup) {
        h.b(currentLoginSignup, "currentLoginSignup");
        this.currentLoginSignup = currentLoginSignup;
        b_2<State> publishSubject = b_2.c();
        h.a(publishSubject, "PublishSubject.create<State>()");
        this.nextState = publishSubject;
        io.reactivex.h.a_2<State> behaviorSubject = io.reactivex.h.a_2.c();
        h.a(behaviorSubject, "BehaviorSubject.create<State>()");
        this.state = behaviorSubject;
        // Every new current state is mapped to the following one and forwarded to nextState
        final class FetchNextStateReference extends g implements kotlin.c.a.b_2<State, State> {
            @Override
            public final State invoke(State p1) {
                h.b(p1, "p1");
                return ((LoginSignupCoordinator) receiver).fetchNextState(p1);
            }

            @Override
            public final String getName() {
                return "fetchNextState";
            }

            @Override
            public final d getOwner() {
                return m.a(LoginSignupCoordinator.class);
            }

            @Override
            public final String getSignature() {
                return "fetchNextState(Lapp/again/android/viewmodels/signup/coordinators/State;)Lapp/again/android/viewmodels/signup/coordinators/State;";
            }

            FetchNextStateReference(LoginSignupCoordinator coordinator) {
                super(1, coordinator);
            }
        }
        // Subscribed for the whole life of the coordinator and never disposed.
        final j nextStates = this.state.b((f) (new FunctionMapper(new FetchNextStateReference(this))));
        nextStates.c((e) (new FunctionConsumer(new NextStateForwarder(this.nextState))));
    }

}
