package app.again.android.ui.misc;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;

import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

/**
 * Postprocessor that uses GPUFilterPostprocessor and a PixelationFilter and can cache the final image.
 */
public final class PixelationPostprocessor
        extends GPUFilterPostprocessor {

  private float mPixel;

  public PixelationPostprocessor(Context context) {
    // The default pixel size is 10.
    this(context, 10f);
  }

  public PixelationPostprocessor(Context context, float pixel) {
    super(context, new GPUImagePixelationFilter());
    mPixel = pixel;
    ((GPUImagePixelationFilter)getFilter()).setPixel(mPixel);
  }

  @Override
  public final CacheKey getPostprocessorCacheKey() {
            /*
             * The symbol is arbitrary. It just needs to be different for each
             * PostProcessor of this class and different from the string that is
             * returned by any other classes unless we intend the cache key to
             * be the same.
             */
    return new SimpleCacheKey("pixel=" + mPixel);
  }
}
