package app.again.android.ui.misc;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Implementation of a base postprocessor using GPUImage.
 */
public class GPUFilterPostprocessor extends BasePostprocessor {
    private final Context mContext;
    private final GPUImageFilter mFilter;

    /**
     * Create a postprocessor using a filter and a context (the context is used to create the GPUImage)
     */
    public GPUFilterPostprocessor(Context context, GPUImageFilter filter) {
        // Holds the application context so the postprocessor does not retain an Activity.
        mContext = context.getApplicationContext();
        mFilter = filter;
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        // A new GPU image is built for each process call; the source is set first and the filter
        // second, then the filtered bitmap is copied into dest.
        final GPUImage gpuImage = new GPUImage(mContext);
        // Set the source image
        gpuImage.setImage(source);
        // Set the filter
        gpuImage.setFilter(mFilter);
        final Bitmap bg = gpuImage.getBitmapWithFilterApplied();
        super.process(dest, bg);
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    /**
     * Unchecked cast; the caller must request the filter type that was actually passed to the
     * constructor.
     */
    public <T> T getFilter() {
        return (T)mFilter;
    }
}
