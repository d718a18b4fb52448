/*
 * Holds a single private device-type string constant and no methods.
 */
package app.again.android.network.webservices.interceptors;

public final class ApiOnceRequestInterceptorKt {
  private static final String ANDROID_DEVICE_TYPE_STRING = "androidphone";
}
