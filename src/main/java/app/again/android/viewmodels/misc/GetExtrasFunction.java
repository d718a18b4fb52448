/*
 * Maps fragment arguments to the int stored under KEY_EXTRAS; Bundle.getInt yields 0 when that key
 * is missing.
 */
package app.again.android.viewmodels.misc;

import android.os.Bundle;

import io.reactivex.functions.Function;

final class GetExtrasFunction implements Function<Bundle, Integer> {

    @Override
    public final Integer apply(Bundle args) {
        return args.getInt("KEY_EXTRAS");
    }

    public static final GetExtrasFunction INSTANCE = new GetExtrasFunction();
}
