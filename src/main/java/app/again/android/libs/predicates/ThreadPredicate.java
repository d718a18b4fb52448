/*
 * Reports whether the calling thread is the main looper's thread, by comparing the two Thread
 * objects for equality.
 */
package app.again.android.libs.predicates;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadPredicate {
    public static final ThreadPredicate INSTANCE = new ThreadPredicate();

    private ThreadPredicate() {

    }

    public static boolean isMainThread() {
        return Intrinsics.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread());
    }
}
