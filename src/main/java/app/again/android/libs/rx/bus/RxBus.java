/*
 * Event channel built on an RxJava PublishSubject: send pushes a value to every current subscriber
 * of toObservable, and hasObservers reports whether anyone is listening.
 */
package app.again.android.libs.rx.bus;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class RxBus<T> {

    private final PublishSubject<T> bus;


    public RxBus() {
        PublishSubject<T> create = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<T>()");
        this.bus = create;
    }

    public final void send(T o) {
        // Subscribers that join later never see this value, and a send made while nobody is
        // subscribed is dropped.
        bus.onNext(o);
    }

    public final Observable<T> toObservable() {
        return bus;
    }

    public final boolean hasObservers() {
        return bus.hasObservers();
    }

}
