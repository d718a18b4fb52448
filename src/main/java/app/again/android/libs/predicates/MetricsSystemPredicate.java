/*
 * Decides whether a locale's country uses imperial units by comparing its country code, ignoring
 * case, with a fixed list of codes.
 */
package app.again.android.libs.predicates;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MetricsSystemPredicate {
    public static final MetricsSystemPredicate INSTANCE = new MetricsSystemPredicate();

    private MetricsSystemPredicate() {
    }

    public static boolean isImperial(Locale locale) {
        Intrinsics.checkParameterIsNotNull(locale, "locale");
        // The comparison ignores case, so "US" and "us" both match. A locale whose country is not
        // in the list yields false, meaning metric.
        return StringsKt.equals(locale.getCountry(), "us", true) ||
                StringsKt.equals(locale.getCountry(), "uk", true) ||
                StringsKt.equals(locale.getCountry(), "gb", true) ||
                StringsKt.equals(locale.getCountry(), "lr", true) ||
                StringsKt.equals(locale.getCountry(), "mm", true);
    }
}
