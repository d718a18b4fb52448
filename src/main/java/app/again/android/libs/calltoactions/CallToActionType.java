/*
 * Enumerates the call-to-action kinds, each with a string tag; fromTag maps a tag back to a
 * constant through the companion object.
 */
package app.again.android.libs.calltoactions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum CallToActionType {
    NONE("none"),
    SUBSCRIPTION_TRIAL("sub_trial"),
    GET_EMAIL("get_email"),
    INSTANT_MATCH("instant_match_now");

    public static final Companion Companion = new Companion(null);
    private final String tag;

    private CallToActionType(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return this.tag;
    }

    public static final CallToActionType fromTag(String tag) {
        return Companion.fromTag(tag);
    }

    public static final class Companion {
        public final CallToActionType fromTag(String tag) {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            // Switching on the hash code narrows the candidates, and the equals check in each
            // branch confirms an exact match.
            switch(tag.hashCode()) {
                case -42041257:
                    if (tag.equals("sub_trial")) {
                        return SUBSCRIPTION_TRIAL;
                    }
                    // A hash match whose equals check fails breaks out to the fallback below.
                    break;
                case 1133569395:
                    if (tag.equals("get_email")) {
                        return GET_EMAIL;
                    }
            }

            // Any other tag, including "none" and "instant_match_now", maps to INSTANT_MATCH, so
            // fromTag never returns NONE.
            return INSTANT_MATCH;
        }

        private Companion() {
        }

        /**
         * Used by the static Companion field, which passes null as the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
