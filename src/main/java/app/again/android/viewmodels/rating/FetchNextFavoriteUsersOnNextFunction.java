package app.again.android.viewmodels.rating;

import app.again.android.models.UserRating;

import java.util.List;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Same forwarding reference as the first-fetch one, used for appended next-page lists; it pushes
 * the whole merged list to the subject.
 */
final class FetchNextFavoriteUsersOnNextFunction extends g implements b_2 {
    @Override
    public final Object invoke(Object p1) {
        invoke((List) p1);
        return m.a;
    }

    public final void invoke(List<UserRating> userRatings) {
        h.b(userRatings, "p1");
        ((io.reactivex.h.a_2) this.receiver).onNext(userRatings);
    }

    FetchNextFavoriteUsersOnNextFunction(io.reactivex.h.a_2 p1) {
        super(1, p1);
    }

    @Override
    public final String getName() {
        return "onNext";
    }

    @Override
    public final d getOwner() {
        return kotlin.c.b.m.a(io.reactivex.h.a_2.class);
    }

    @Override
    public final String getSignature() {
        return "onNext(Ljava/lang/Object;)V";
    }
}
