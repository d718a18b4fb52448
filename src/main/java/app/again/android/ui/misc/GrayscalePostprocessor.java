/*
 * Fresco postprocessor that redraws the source into the output through a zero-saturation colour
 * matrix, giving a grayscale copy.
 */
package app.again.android.ui.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Custom postprocessor to grayscale a bitmap.
 */
public final class GrayscalePostprocessor
        extends BasePostprocessor {

    @Override
    public final void process(Bitmap output, Bitmap source) {
        // The base class fills output from source before the grayscale pass draws over it.
        super.process(output, source);

        final Canvas canvas = new Canvas(output);
        final ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, removing colour.
        colorMatrix.setSaturation(0);

        final Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(source, 0, 0, p);
    }

    @Override
    public final String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public final CacheKey getPostprocessorCacheKey() {
        // A fixed key works because the class has no parameters, so every instance shares cached
        // results.
        return new SimpleCacheKey("gray");
    }
}
