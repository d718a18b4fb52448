/*
 * Provides lazy view binding and compat drawable lookup for a View.
 */
package app.again.android.libs.extensions;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.UnsafeLazyImpl;

public final class ViewExtensionKt {
    public static final <T extends View> Lazy<T> bind(View view, int resId) {
        Intrinsics.checkParameterIsNotNull(view, "receiver$0");
        // findViewById runs once, on the first read of the Lazy's value, and the result, null if
        // the id is absent, is cached; resId and view are captured by the lambda.
        return ViewExtensionKt.unsafeLazy(() -> view.findViewById(resId));
    }

    public static final Drawable getCompatDrawable(View view, int resId) {
        Intrinsics.checkParameterIsNotNull(view, "receiver$0");
        // Resolves the drawable through the view's own context, so that context's theme applies.
        return androidx.core.content.ContextCompat.getDrawable(view.getContext(), resId);
    }

    // Lazy value without any synchronization, only meant for use from the UI thread
    private static final <T> Lazy<T> unsafeLazy(Function0<? extends T> initializer) {
        // The mode is fixed to NONE, so only the UnsafeLazyImpl branch is ever taken; the other
        // branches mirror Kotlin's lazy(mode) dispatch.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        switch (mode) {
            case SYNCHRONIZED:
                return (Lazy) LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
            case PUBLICATION:
                return (Lazy) LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
            case NONE:
                return (Lazy) new UnsafeLazyImpl<>(initializer);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
