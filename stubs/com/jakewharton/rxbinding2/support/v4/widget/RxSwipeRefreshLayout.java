/*
 * Stands in for com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout
 * (rxbinding-support-v4 2.2.0), whose served build takes android.support.v4.widget's
 * SwipeRefreshLayout and so cannot take the app's AndroidX one. Same behaviour, on AndroidX's
 * SwipeRefreshLayout.
 */
package com.jakewharton.rxbinding2.support.v4.widget;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import static com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread;
import static com.jakewharton.rxbinding2.internal.Preconditions.checkNotNull;

/**
 * Rx streams of a SwipeRefreshLayout.
 */
public final class RxSwipeRefreshLayout {

    private RxSwipeRefreshLayout() {
    }

    /**
     * Emits each time the user pulls to refresh. It takes the layout's one OnRefreshListener, and
     * gives it back on dispose.
     */
    public static Observable<Object> refreshes(SwipeRefreshLayout view) {
        checkNotNull(view, "view == null");
        return new Observable<Object>() {
            @Override
            protected void subscribeActual(Observer<? super Object> observer) {
                if (!checkMainThread(observer)) {
                    return;
                }
                Listener listener = new Listener(view, observer);
                observer.onSubscribe(listener);
                view.setOnRefreshListener(listener);
            }
        };
    }

    private static final class Listener extends MainThreadDisposable implements SwipeRefreshLayout.OnRefreshListener {

        private final SwipeRefreshLayout view;
        private final Observer<? super Object> observer;

        Listener(SwipeRefreshLayout view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onRefresh() {
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }

        @Override
        protected void onDispose() {
            view.setOnRefreshListener(null);
        }
    }
}
