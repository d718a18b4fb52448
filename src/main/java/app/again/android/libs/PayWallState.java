/*
 * Turns a server tag string into a pay wall state through the nested Companion, which the static
 * fromTag forwards to.
 */
package app.again.android.libs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Define the pay wall state from a tag
 */
public enum PayWallState {

    EXPIRED,
    BLOCKED,
    CONGRATS,
    TRIAL,
    ERROR,
    PRICES,
    ACTIVE;

    public static final Companion Companion = new Companion(null);

    public  static final PayWallState fromTag(String tag){
        return Companion.fromTag(tag);
    }


    public static final class Companion {

        public final PayWallState fromTag(String tag) {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            // Exact, case-sensitive match; any tag not listed, for example "SUB_EXPIRED" in
            // capitals, yields ACTIVE, and a null tag throws in the Kotlin check above before the
            // switch.
            switch (tag) {
                case "sub_expired":
                    return PayWallState.EXPIRED;
                case "sub_failed":
                    return PayWallState.ERROR;
                case "normal_sub":
                    return PayWallState.PRICES;
                case "trial_sub":
                    return PayWallState.TRIAL;
                case "sub_congrats":
                    return PayWallState.CONGRATS;
                case "sub_refused":
                    return PayWallState.BLOCKED;
                default:
                    return PayWallState.ACTIVE;
            }
        }

        private Companion() {
        }

        /**
         * Public constructor taking a marker, used by the static Companion field since the
         * no-argument one is private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
