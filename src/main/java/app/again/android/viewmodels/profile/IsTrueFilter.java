package app.again.android.viewmodels.profile;

import app.again.android.libs.utils.BooleanUtils;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.m;
import kotlin.e.d;

/**
 * Stateless singleton for BooleanUtils.isTrue, used as a stream filter; null is handled by isTrue,
 * not here.
 */
final class IsTrueFilter extends g implements b_2 {
    public static final IsTrueFilter INSTANCE;

    public final Object invoke(Object value) {
        return invoke((Boolean)value);
    }

    public final boolean invoke(Boolean value) {
        return BooleanUtils.isTrue(value);
    }

    public final String getName() {
        return "isTrue";
    }

    public final d getOwner() {
        return m.a(BooleanUtils.class);
    }

    public final String getSignature() {
        return "isTrue(Ljava/lang/Boolean;)Z";
    }

    /**
     * Arity 1 with no receiver, since it refers to a static utility.
     */
    IsTrueFilter() {
        super(1);
    }

    static {
        IsTrueFilter instance = new IsTrueFilter();
        INSTANCE = instance;
    }
}
