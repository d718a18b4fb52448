/*
 * Two genders, each carrying a one-letter tag. fromTag maps a tag back to its constant through a
 * nested Companion, and the static method simply forwards to it.
 */
package app.again.android.models.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Gender
{
    WOMAN("w"),
    MAN("m");

    public static final Companion Companion = new Companion(null);
    private final String tag;


    Gender(String tag)
    {
        this.tag = tag;
    }


    public static final Gender fromTag(String tag)
    {
        return Companion.fromTag(tag);
    }


    public final String getTag()
    {
        return this.tag;
    }

    public static final class Companion
    {
        public final Gender fromTag(String tag)
        {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            // Only "w" yields WOMAN; "m" and every other string, such as "x", fall to MAN. A null
            // tag is rejected with an exception by the check above.
            switch (tag)
            {
                case "w":
                {
                    return WOMAN;
                }
                case "m":
                default:
                {
                    return MAN;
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
