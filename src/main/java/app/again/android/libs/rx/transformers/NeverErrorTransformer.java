/*
 * Makes a stream that never fails: each error is passed to an optional callback and then replaced
 * by completion, so subscribers see only values and onComplete.
 */
package app.again.android.libs.rx.transformers;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class NeverErrorTransformer<T> implements ObservableTransformer<T, T> {
    /**
     * May be null, in which case errors are dropped silently.
     */
    private final Consumer<Throwable> errorAction;

    protected NeverErrorTransformer() {
        this.errorAction = null;
    }

    protected NeverErrorTransformer(final Consumer<Throwable> errorAction) {
        this.errorAction = errorAction;
    }

    @Override
    public final ObservableSource<T> apply(Observable<T> upstream) {
        NeverErrorTransformer<T> transformer = this;

        Observable<T> t = upstream.doOnError((Consumer<Throwable>) throwable -> {
            if (transformer.errorAction != null) {
                transformer.errorAction.accept(throwable);
            }
        });

        Observable next = Observable.empty();
        ObjectHelper.requireNonNull(next, "next is null");
        // justFunction ignores the throwable and returns the same empty observable every time, so
        // every error type resumes into completion.
        return t.onErrorResumeNext((io.reactivex.functions.Function) Functions.justFunction(next));
    }
}
