/*
 * Stateless RxJava mapper shared through INSTANCE that wraps one Match into a list with
 * ListUtils.toList, so showMatchDialog emissions fit displayMatch.
 */
package app.again.android.ui.activities.match;

import app.again.android.libs.utils.ListUtils;
import app.again.android.models.match.Match;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class ToMatchListFunction<T, R> implements Function
{
    public final static ToMatchListFunction INSTANCE;
    
    @Override
    public final Object apply(final Object value) {
        return apply((Match) value);
    }
    
    public final List<Match> apply(final Match match) {
        // A null match throws here before ListUtils is called.
        Intrinsics.checkParameterIsNotNull(match, "match");
        return ListUtils.toList(match);
    }
    
    static {
        INSTANCE = new ToMatchListFunction();
    }
}
