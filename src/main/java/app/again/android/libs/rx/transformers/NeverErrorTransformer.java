package app.again.android.libs.rx.transformers;

import io.reactivex.c.e;
import io.reactivex.d.b.a_2;
import io.reactivex.d.b.b_2;
import io.reactivex.j;
import io.reactivex.o;
import io.reactivex.p;

/**
 * Swallows every upstream error and reports it to the optional callback, so the stream completes
 * instead of failing.
 */
public final class NeverErrorTransformer<T> implements p<T, T> {
    private final e<Throwable> errorAction;

    protected NeverErrorTransformer() {
        this.errorAction = null;
    }

    protected NeverErrorTransformer(final e<Throwable> errorAction) {
        this.errorAction = errorAction;
    }

    @Override
    public final o<T> apply(j<T> upstream) {
        NeverErrorTransformer<T> transformer = this;

        j<T> t = upstream.a((e<Throwable>) throwable -> {
            if (transformer.errorAction != null) {
                transformer.errorAction.accept(throwable);
            }
        });

        j next = j.a();
        b_2.a(next, "next is null");
        // Every error resumes with an empty stream, so downstream only ever sees completion.
        return t.c(a_2.b(next));
    }
}
