/*
 * Stands in for io.fabric.sdk.android.Fabric of the Fabric SDK (with Crashlytics), which Maven
 * Central does not serve. It keeps the kits it is started with and hands them out by class;
 * nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the kits once per process and hands each out by its class.
 */
public class Fabric {

    private static final String TAG = "Fabric";

    private static volatile Fabric sSingleton;

    private final Context mContext;
    private final Map<Class<? extends Kit>, Kit> mKits;

    private Fabric(Context context, Map<Class<? extends Kit>, Kit> kits) {
        mContext = context;
        mKits = kits;
    }

    /**
     * The first call keeps the kits; later calls return the same instance, as the real one does.
     */
    public static Fabric with(Context context, Kit... kits) {
        if (sSingleton == null) {
            synchronized (Fabric.class) {
                if (sSingleton == null) {
                    Map<Class<? extends Kit>, Kit> map = new HashMap<>();
                    for (Kit kit : kits) {
                        // Only the given kits are keyed, by their own class; Fabric also keys the
                        // kits inside a kit group and starts each kit, which this stub never does.
                        map.put(kit.getClass(), kit);
                    }
                    sSingleton = new Fabric(context.getApplicationContext(), map);
                    Log.d(TAG, "Initializing " + map.keySet() + " for " + sSingleton.mContext.getPackageName());
                }
            }
        }
        return sSingleton;
    }

    public static <T extends Kit> T getKit(Class<T> cls) {
        if (sSingleton == null) {
            throw new IllegalStateException("Must Initialize Fabric before using singleton()");
        }
        return cls.cast(sSingleton.mKits.get(cls));
    }
}
