/*
 * Loads images into Fresco drawee views from resource ids, URL strings or Uris. Each public entry
 * point first checks Fresco.hasBeenInitialized() and otherwise does nothing. It then has the
 * shared INSTANCE build a DraweeController around an ImageRequest and sets that controller on the
 * view. String URLs pass through fetchUri. The resize variants cap decoding with explicit
 * ResizeOptions, while the Uri variant sizes the request from the view's layout params.
 */
package app.again.android.libs.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.zoomable.ZoomableDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class FrescoUtils {

    /**
     * Singleton through which the static entry points reach the private builder methods.
     */
    public static final FrescoUtils INSTANCE = new FrescoUtils();

    private FrescoUtils() {}

    public static final void loadResource(int resId, SimpleDraweeView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The Uri has scheme "res" and the decimal resource id as its path, so Fresco resolves it
        // as an app resource rather than a network address.
        final Uri imageUri = new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
        if(Fresco.hasBeenInitialized()) {
            view.setImageURI(imageUri, view.getContext());
        }
    }

    public static final void stream(String url, SimpleDraweeView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Before Fresco is initialized the call returns quietly and no controller is set, so the
        // view keeps whatever it showed before.
        if(Fresco.hasBeenInitialized()) {
            // This overload always asks for a 1280 x 720 resize, whatever the view's own size is.
            DraweeController dc = INSTANCE.buildDraweeControllerResize(INSTANCE.fetchUri(url), view,
                    1280, 720);
            view.setController(dc);
        }
    }

    public static final void streamAnimatedGif(String url, SimpleDraweeView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if(Fresco.hasBeenInitialized()) {
            // No ResizeOptions are set here, and auto-play makes an animated image start as soon
            // as it is loaded.
            DraweeController dc = INSTANCE.buildDraweeControllerAnimatedGif(INSTANCE.fetchUri(url), view);
            view.setController(dc);
        }
    }

    public static final void stream(Uri url, SimpleDraweeView view) {
        Intrinsics.checkParameterIsNotNull(url, "uri");
        Intrinsics.checkParameterIsNotNull(view, "view");
        if(Fresco.hasBeenInitialized()) {
            // Unlike the String overloads, the size comes from the view's layout params; see
            // buildImageRequest.
            DraweeController dc = INSTANCE.buildDraweeController(url, view);
            view.setController(dc);
        }
    }

    public static final void stream(String url, SimpleDraweeView view, int width, int height) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if(Fresco.hasBeenInitialized()) {
            DraweeController dc = INSTANCE.buildDraweeControllerResize(INSTANCE.fetchUri(url), view,
                    width, height);
            view.setController(dc);
        }
    }

    public static final void stream(String url, ZoomableDraweeView view,
                                    int width, int height) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if(Fresco.hasBeenInitialized()) {
            // Same flow as the SimpleDraweeView overload, routed through the ZoomableDraweeView
            // overload of buildDraweeControllerResize.
            DraweeController dc = INSTANCE.buildDraweeControllerResize(INSTANCE.fetchUri(url), view,
                    width, height);
            view.setController(dc);
        }
    }

    private final ImageRequest buildImageRequestResize(Uri url, int width, int height) {
        // ResizeOptions lets the pipeline downsample the decoded image toward width x height, for
        // example 1280 x 720 when stream(url, view) is used.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(url)
                            .setResizeOptions(new ResizeOptions(width, height))
                            .build();
        // The Kotlin intrinsic throws if build() returned null; the message string is only
        // diagnostic text.
        Intrinsics.checkExpressionValueIsNotNull(request, "ImageRequestBuilder.newB\u2026\n                .build()");
        return request;
    }

    private final ImageRequest buildImageRequest(Uri url, SimpleDraweeView view) {
        // Progressive rendering lets progressive JPEGs show partial scans while they are still
        // loading.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(url)
                                        .setProgressiveRenderingEnabled(true);
        // The view must already have layout params, or this line throws. Resizing applies only
        // when both dimensions are non-negative pixel sizes. MATCH_PARENT and WRAP_CONTENT are
        // negative constants, so a 300 x WRAP_CONTENT view loads at full size.
        if(view.getLayoutParams().width >= 0 && view.getLayoutParams().height >= 0){
            Intrinsics.checkExpressionValueIsNotNull(builder, "request");
            builder.setResizeOptions(new ResizeOptions(view.getLayoutParams().width,
                    view.getLayoutParams().height));
        }
        ImageRequest request = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(request, "request.build()");
        return request;
    }

    private final DraweeController buildDraweeControllerAnimatedGif(Uri url, SimpleDraweeView view) {
        // Passing the view's current controller as the old one lets Fresco reuse it instead of
        // allocating a new one on every load.
        AbstractDraweeController drawee = Fresco.newDraweeControllerBuilder()
                                        .setUri(url)
                                        .setAutoPlayAnimations(true)
                                        .setOldController(view.getController())
                                        .build();
        Intrinsics.checkExpressionValueIsNotNull(drawee, "Fresco.newDraweeControll\u2026\n                .build()");
        return (DraweeController)drawee;
    }

    private final DraweeController buildDraweeControllerResize(Uri url, SimpleDraweeView view,
                                                               int width, int height) {
        AbstractDraweeController drawee = Fresco.newDraweeControllerBuilder()
                                            .setImageRequest(buildImageRequestResize(
                                                    url, width, height))
                                            .setOldController(view.getController())
                                            .build();
        Intrinsics.checkExpressionValueIsNotNull(drawee, "Fresco.newDraweeControll\u2026\n                .build()");
        return (DraweeController)drawee;
    }

    private final DraweeController buildDraweeControllerResize(Uri url, ZoomableDraweeView view,
                                                               int width, int height) {
        AbstractDraweeController drawee = Fresco.newDraweeControllerBuilder()
                                            .setImageRequest(buildImageRequestResize(
                                                    url, width, height))
                                            .setOldController(view.getController())
                                            .build();
        Intrinsics.checkExpressionValueIsNotNull(drawee, "Fresco.newDraweeControll\u2026\n                .build()");
        return (DraweeController)drawee;
    }

    private final DraweeController buildDraweeController(Uri url, SimpleDraweeView view) {
        AbstractDraweeController drawee = Fresco.newDraweeControllerBuilder()
                                        .setImageRequest(buildImageRequest(url, view))
                                        .setOldController(view.getController())
                                        .build();
        Intrinsics.checkExpressionValueIsNotNull(drawee, "Fresco.newDraweeControll\u2026\n                .build()");
        return (DraweeController)drawee;
    }

    private final Uri fetchUri(String str) {
        // A null url is not an error: it falls back to the Uri parsed from an empty string instead
        // of throwing.
        Uri uri = Uri.parse("");
        if (null != str) {
            uri = Uri.parse(str);
        }

        Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
        return uri;
    }
}
