/*
 * Strict comparison: true only when value exceeds greaterThan, so equal values give false.
 */
package app.again.android.libs.extensions;

public final class LongExtensionKt {
    public static final boolean isGreaterThan(long value, long greaterThan) {
        return value > greaterThan ? true : false;
    }
}
