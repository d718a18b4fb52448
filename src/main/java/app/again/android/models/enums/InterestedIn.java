/*
 * Three preferences, each with a one-letter tag. fromTag maps a tag back to its constant through a
 * nested Companion, and the static method forwards to it.
 */
package app.again.android.models.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum InterestedIn
{
    WOMAN("w"),
    MAN("m"),
    BOTH("b");

    public static final Companion Companion = new Companion(null);
    private final String tag;


    InterestedIn(String tag)
    {
        this.tag = tag;
    }


    public static final InterestedIn fromTag(String tag)
    {
        return Companion.fromTag(tag);
    }


    public final String getTag()
    {
        return this.tag;
    }

    public static final class Companion
    {
        public final InterestedIn fromTag(String tag)
        {
            // Rejects a null tag with an exception naming the parameter, before the switch is
            // reached.
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            switch (tag)
            {
                case "w":
                {
                    return WOMAN;
                }
                case "m":
                {
                    return MAN;
                }
                // Any tag other than "w" or "m", not only "b", maps to BOTH. An unknown value
                // therefore widens the preference instead of failing.
                default:
                {
                    return BOTH;
                }
            }
        }


        private Companion()
        {
        }


        /**
         * The marker argument is ignored. This constructor only lets the enum's static field reach
         * the private one.
         */
        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
