/*
 * Lets view holders reuse the View helpers by forwarding to ViewExtensionKt with the holder's
 * itemView as the root, so lookups stay inside that item's layout.
 */
package app.again.android.libs.extensions;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.again.android.libs.ui.OnceViewHolder;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class OnceViewHolderExtensionKt {
    /**
     * The view is searched for under itemView on first access, not when bind is called.
     */
    public static final <T extends View> Lazy<T> bind(OnceViewHolder holder, int resId) {
        Intrinsics.checkParameterIsNotNull(holder, "receiver$0");
        return ViewExtensionKt.bind(holder.itemView, resId);
    }

    public static final Drawable getCompatDrawable(OnceViewHolder holder, int resId) {
        Intrinsics.checkParameterIsNotNull(holder, "receiver$0");
        return ViewExtensionKt.getCompatDrawable(holder.itemView, resId);
    }
}
