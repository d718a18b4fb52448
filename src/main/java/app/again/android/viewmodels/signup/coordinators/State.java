/*
 * Enumerates the steps of the login and signup flows; END is what LoginSignupCoordinator returns
 * when no further step applies. Each predicate exists in three forms: a Companion method that
 * rejects null and compares by identity, a static wrapper that delegates to the Companion
 * singleton, and an instance method that passes this to the static wrapper. Only eight states have
 * predicates; the login states, the two sign-up flow entry states and END have none.
 */
package app.again.android.viewmodels.signup.coordinators;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum State {
   /**
    * LoginSignupCoordinator gives no successor to the login states: both of its switches fall
    * through to END for them.
    */
   LOGIN_PHONE_FLOW,
   LOGIN_FB_FLOW,
   LOGIN_PHONE_NUMBER,
   LOGIN_PHONE_CODE,
   /**
    * SIGN_UP_PHONE_FLOW and SIGN_UP_FB_FLOW are entry points: passing them to updateCurrentState
    * starts the phone sequence at SIGN_UP_PHONE_NUMBER, or the fb sequence at AGE.
    */
   SIGN_UP_PHONE_FLOW,
   SIGN_UP_FB_FLOW,
   SIGN_UP_PHONE_NUMBER,
   SIGN_UP_PHONE_CODE,
   FIRST_NAME,
   AGE,
   GENDER,
   LOCATION,
   PICTURE,
   MATCH,
   END;

   /**
    * Singleton holding the predicates; the static and instance methods below all route through it.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public static final boolean isAge(State state) {
      return Companion.isAge(state);
   }

   public static final boolean isFirstName(State state) {
      return Companion.isFirstName(state);
   }

   public static final boolean isGender(State state) {
      return Companion.isGender(state);
   }

   public static final boolean isLocation(State state) {
      return Companion.isLocation(state);
   }

   public static final boolean isMatch(State state) {
      return Companion.isMatch(state);
   }

   public static final boolean isPicture(State state) {
      return Companion.isPicture(state);
   }

   public static final boolean isSingUpPhoneCode(State state) {
      return Companion.isSingUpPhoneCode(state);
   }

   public static final boolean isSingUpPhoneNumber(State state) {
      return Companion.isSingUpPhoneNumber(state);
   }

   /**
    * Each method throws through the Kotlin null check on null input. Comparison is by reference,
    * which is exact for enum constants.
    */
   public static final class Companion {
      public final boolean isSingUpPhoneNumber(State state) {
         Intrinsics.checkParameterIsNotNull(state, "state");
         return state == State.SIGN_UP_PHONE_NUMBER;
      }

      public final boolean isSingUpPhoneCode(State state) {
         Intrinsics.checkParameterIsNotNull(state, "state");
         return state == State.SIGN_UP_PHONE_CODE;
      }

      public final boolean isFirstName(State state) {
         Intrinsics.checkParameterIsNotNull(state, "state");
         return state == State.FIRST_NAME;
      }

      public final boolean isAge(State state) {
         Intrinsics.checkParameterIsNotNull(state, "state");
         return state == State.AGE;
      }

      public final boolean isGender(State state) {
         Intrinsics.checkParameterIsNotNull(state, "state");
         return state == State.GENDER;
      }

      public final boolean isLocation(State state) {
         Intrinsics.checkParameterIsNotNull(state, "state");
         return state == State.LOCATION;
      }

      public final boolean isPicture(State state) {
         Intrinsics.checkParameterIsNotNull(state, "state");
         return state == State.PICTURE;
      }

      public final boolean isMatch(State state) {
         Intrinsics.checkParameterIsNotNull(state, "state");
         return state == State.MATCH;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * The instance forms pass this to the static wrappers, so State.AGE.isAge() is true and
    * State.GENDER.isAge() is false.
    */
   public final boolean isAge() {
      return isAge(this);
   }

   public final boolean isFirstName() {
      return isFirstName(this);
   }

   public final boolean isGender() {
      return isGender(this);
   }

   public final boolean isLocation() {
      return isLocation(this);
   }

   public final boolean isMatch() {
      return isMatch(this);
   }

   public final boolean isPicture() {
      return isPicture(this);
   }

   public final boolean isSingUpPhoneCode() {
      return isSingUpPhoneCode(this);
   }

   public final boolean isSingUpPhoneNumber() {
      return isSingUpPhoneNumber(this);
   }
}
