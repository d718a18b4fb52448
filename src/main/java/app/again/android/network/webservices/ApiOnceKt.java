/*
 * Holds two private string constants, one for device type and one for payment receipt type.
 */
package app.again.android.network.webservices;

public final class ApiOnceKt
{
  private static final String ANDROID_DEVICE_TYPE = "android";
  private static final String PAYMENT_RECEIPT_TYPE = "google";
}
