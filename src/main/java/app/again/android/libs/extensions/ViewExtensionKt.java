package app.again.android.libs.extensions;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;
import kotlin.b_2;
import kotlin.c.a.a_2;
import kotlin.c.b.h;
import kotlin.g_2;
import kotlin.j;
import kotlin.n;

public final class ViewExtensionKt {
    /**
     * Lazy lookup; each call to findViewById is deferred until the value is first read.
     */
    public static final <T extends View> b_2<T> bind(View view, int resId) {
        h.b(view, "receiver$0");
        return ViewExtensionKt.unsafeLazy(() -> view.findViewById(resId));
    }

    /**
     * Resolves the drawable against the view's own context, so the view's theme applies.
     */
    public static final Drawable getCompatDrawable(View view, int resId) {
        h.b(view, "receiver$0");
        return androidx.core.a.a_2.a(view.getContext(), resId);
    }

    // Lazy value without any synchronization, only meant for use from the UI thread
    private static final <T> b_2<T> unsafeLazy(a_2<? extends T> initializer) {
        // The mode is fixed to NONE, so only the unsynchronized branch ever runs; the other cases
        // are unreachable.
        g_2 mode = g_2.NONE;
        switch (mode) {
            case SYNCHRONIZED:
                return (b_2) new j<>(initializer, (byte) 0);
            case PUBLICATION:
                return (b_2) new kotlin.i<>(initializer);
            case NONE:
                return (b_2) new n<>(initializer);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
