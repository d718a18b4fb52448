package app.again.android.ui.activities.match;

import app.again.android.libs.utils.ListUtils;
import app.again.android.models.match.Match;

import io.reactivex.c.f;

import java.util.List;

import kotlin.c.b.h;

/**
 * Maps one Match to a list holding only it, for the match dialog, which accepts a list; a null
 * match throws.
 */
final class ToMatchListFunction<T, R> implements f
{
    public final static ToMatchListFunction INSTANCE;
    
    @Override
    public final Object apply(final Object value) {
        return apply((Match) value);
    }
    
    public final List<Match> apply(final Match match) {
        h.b(match, "match");
        return ListUtils.toList(match);
    }
    
    static {
        INSTANCE = new ToMatchListFunction();
    }
}
