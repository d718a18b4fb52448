package app.again.android.libs.predicates;

import java.util.Locale;

import kotlin.c.b.h;
import kotlin.g.e;

public final class MetricsSystemPredicate {
    public static final MetricsSystemPredicate INSTANCE = new MetricsSystemPredicate();

    private MetricsSystemPredicate() {
    }

    /**
     * Only these five country codes count as imperial; every other country, and an empty country,
     * counts as metric.
     */
    public static boolean isImperial(Locale locale) {
        h.b(locale, "locale");
        return e.a(locale.getCountry(), "us") ||
                e.a(locale.getCountry(), "uk") ||
                e.a(locale.getCountry(), "gb") ||
                e.a(locale.getCountry(), "lr") ||
                e.a(locale.getCountry(), "mm");
    }
}
