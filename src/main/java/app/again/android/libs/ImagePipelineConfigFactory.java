/*
 * Builds one Fresco ImagePipelineConfig on first request and caches it in a static field, so later
 * calls return the same object. The build applies three steps to a single builder: bounded bitmap
 * memory and disk caches, a request logging listener, and decoding options.
 */
package app.again.android.libs;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestLoggingListener;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePipelineConfigFactory {
    public static final ImagePipelineConfigFactory INSTANCE;
    private static ImagePipelineConfig imagePipelineConfig;

    private ImagePipelineConfigFactory() {
    }

    /**
     * Only the first call's context shapes the config, for example its disk cache directory; later
     * calls return the cached object and ignore their context.
     */
    public static final ImagePipelineConfig getImagePipelineConfig(Context context) throws Throwable {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (imagePipelineConfig == null) {
            ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context);
            Intrinsics.checkExpressionValueIsNotNull(configBuilder, "configBuilder");
            INSTANCE.configureCaches(configBuilder, context);
            INSTANCE.configureLoggingListeners(configBuilder);
            INSTANCE.configureOptions(configBuilder);
            imagePipelineConfig = configBuilder.build();
        }
        ImagePipelineConfig config = imagePipelineConfig;
        if (config == null) {
            throw (Throwable)(new IllegalArgumentException("Required value was null.".toString()));
        } else {
            return config;
        }
    }

    private final void configureCaches(final ImagePipelineConfig.Builder configBuilder, Context context) {
        // Arguments are max cache bytes, max entries, max eviction-queue bytes, max eviction-queue
        // entries and max single-entry size; the three Integer.MAX_VALUE values leave only the two
        // byte limits binding.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(ImagePipelineConfigFactoryKt.MAX_MEMORY_CACHE_SIZE, Integer.MAX_VALUE, ImagePipelineConfigFactoryKt.MAX_MEMORY_CACHE_SIZE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        // The supplier hands back the same params object each time Fresco asks, so the limits
        // never change at runtime.
        configBuilder.setBitmapMemoryCacheParamsSupplier((Supplier)(new Supplier<MemoryCacheParams>() {
            @Override
            public final MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        }));
        // Disk cache lives in the app cache directory under imagepipeline_cache and is capped at
        // 41943040 bytes, that is 40 × 1024 × 1024, or 40 MiB.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(context.getApplicationContext().getCacheDir()).setBaseDirectoryName("imagepipeline_cache").setMaxCacheSize(41943040L).build();
        configBuilder.setMainDiskCacheConfig(diskCacheConfig);
    }

    private final void configureLoggingListeners(ImagePipelineConfig.Builder configBuilder) {
        Set requestListeners = (Set)(new HashSet());
        // Each image request passes through this listener, which writes its request events to the
        // log.
        requestListeners.add(new RequestLoggingListener());
        configBuilder.setRequestListeners(requestListeners);
    }

    private final void configureOptions(ImagePipelineConfig.Builder configBuilder) {
        configBuilder.setDownsampleEnabled(true);
        // Fresco's Java pipeline (Java memory chunks and transcoder), so images also load where
        // Fresco's native libraries can't (a desktop JVM under Robolectric).
        configBuilder.experiment().setNativeCodeDisabled(true);
    }

    static {
        ImagePipelineConfigFactory instance = new ImagePipelineConfigFactory();
        INSTANCE = instance;
    }
}
