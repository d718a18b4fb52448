package app.again.android.libs.predicates;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MetricsSystemPredicate {
    public static final MetricsSystemPredicate INSTANCE = new MetricsSystemPredicate();

    private MetricsSystemPredicate() {
    }

    /**
     * Only these five country codes count as imperial; every other country, and an empty country,
     * counts as metric.
     */
    public static boolean isImperial(Locale locale) {
        Intrinsics.checkParameterIsNotNull(locale, "locale");
        return StringsKt.a(locale.getCountry(), "us") ||
                StringsKt.a(locale.getCountry(), "uk") ||
                StringsKt.a(locale.getCountry(), "gb") ||
                StringsKt.a(locale.getCountry(), "lr") ||
                StringsKt.a(locale.getCountry(), "mm");
    }
}
