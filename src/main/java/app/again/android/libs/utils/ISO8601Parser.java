/*
 * Converts short ISO 8601 durations of the form P, digit, unit into day or month counts. Both
 * public methods accept only three-character strings. They read the unit from the last character
 * and the single digit through getDigit, and return 0 for null, any other length or an unsupported
 * unit.
 */
package app.again.android.libs.utils;

import kotlin.text.StringsKt;

public final class ISO8601Parser {

    public static final ISO8601Parser INSTANCE = new ISO8601Parser();

    private ISO8601Parser() {}

    /**
     * To process a duration bigger than 9 is impossible with this function
     *
     * @param input  ISO 8601 duration, eg. P7D (7 days)
     * @return duration in days
     */
    public static final int getDurationInDays(String input) {
        int duration;
        // For example, "P7D" passes this check, while "P10D" has length 4 and yields 0.
        if(input != null && input.length() == 3){
            String durationType = String.valueOf(StringsKt.last(input));
            // The case values are the String.hashCode of the one-letter strings, which equal the
            // char codes of D, M, W and Y; equals() then confirms the letter.
            switch(durationType.hashCode()) {
                case 68:
                    if(durationType.equals("D")){
                        duration = INSTANCE.getDigit(input);
                        return duration;
                    }
                    break;
                case 77:
                    if(durationType.equals("M")){
                        // Months count as 30 days and years as 365: "P3M" gives 90, "P2W" gives 14
                        // and "P1Y" gives 365.
                        duration = INSTANCE.getDigit(input) * 30;
                        return duration;
                    }
                    break;
                case 87:
                    if(durationType.equals("W")){
                        duration = 7 * INSTANCE.getDigit(input);
                        return duration;
                    }
                    break;
                case 89:
                    if(durationType.equals("Y")){
                        duration = 365 * INSTANCE.getDigit(input);
                        return duration;
                    }
                    break;
                default:
                    break;
            }

            return 0;
        }
        return 0;
    }

    /**
     * To process a duration bigger than 9 is impossible with this function
     *
     * @param input  ISO 8601 duration, eg. P9M (9 month)
     * @return duration in months
     */
    public static final int getDurationInMonth(String input) {
        int duration;
        if(input == null || input.length() != 3)
            return 0;

        String durationType = String.valueOf(StringsKt.last(input));
        // Only M and Y count here: "P2Y" gives 24, while "P5D" or "P1W" give 0.
        switch(durationType.hashCode()) {
            case 77:
                if(durationType.equals("M")){
                    duration = INSTANCE.getDigit(input);
                    return duration;
                }
                break;
            case 89:
                if(durationType.equals("Y")){
                    duration = 12 * INSTANCE.getDigit(input);
                    return duration;
                }
                break;
            default:
                break;
        }

        return 0;
    }

    private final int getDigit(String durationStr) {
        // Index 1 must hold the digit; a non-digit there makes parseInt throw
        // NumberFormatException, which both callers let propagate.
        final String subStr = durationStr.subSequence(1, 2).toString();
        return Integer.parseInt(subStr);
    }
}
