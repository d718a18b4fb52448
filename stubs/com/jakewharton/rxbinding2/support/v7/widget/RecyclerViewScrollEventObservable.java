/*
 * Stands in for com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEventObservable
 * (rxbinding-recyclerview-v7 2.2.0, package-private there; the app builds it directly), whose
 * served build names android.support.v7.widget's RecyclerView and so cannot take the app's
 * AndroidX one.
 */
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import static com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread;

/**
 * Emits each scroll of a RecyclerView, from its scroll listener.
 */
public final class RecyclerViewScrollEventObservable extends Observable<RecyclerViewScrollEvent> {

    private final RecyclerView view;

    public RecyclerViewScrollEventObservable(RecyclerView view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super RecyclerViewScrollEvent> observer) {
        if (!checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);
        view.addOnScrollListener(listener.scrollListener);
    }

    static final class Listener extends MainThreadDisposable {

        private final RecyclerView recyclerView;
        final RecyclerView.OnScrollListener scrollListener;

        Listener(RecyclerView recyclerView, final Observer<? super RecyclerViewScrollEvent> observer) {
            this.recyclerView = recyclerView;
            this.scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!isDisposed()) {
                        observer.onNext(RecyclerViewScrollEvent.create(recyclerView, dx, dy));
                    }
                }
            };
        }

        @Override
        protected void onDispose() {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }
}
