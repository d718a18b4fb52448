/*
 * Image-loading shortcuts for a SimpleDraweeView that null-check the view and hand the work to
 * FrescoUtils, passing the view as the last argument: a drawable resource id goes through
 * loadResource, while a URL string or Uri goes through stream.
 */
package app.again.android.libs.extensions;

import android.net.Uri;

import app.again.android.libs.utils.FrescoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleDraweeViewExtentionKt {
    public static final void loadResource(SimpleDraweeView view, int resId) {
        Intrinsics.checkParameterIsNotNull(view, "receiver$0");
        FrescoUtils.loadResource(resId, view);
    }

    /**
     * The two load overloads differ only in the source type; the url or uri itself is not
     * null-checked here.
     */
    public static final void load(SimpleDraweeView view, String url) {
        Intrinsics.checkParameterIsNotNull(view, "receiver$0");
        FrescoUtils.stream(url, view);
    }

    public static final void load(SimpleDraweeView view, Uri uri) {
        Intrinsics.checkParameterIsNotNull(view, "receiver$0");
        FrescoUtils.stream(uri, view);
    }
}
