/*
 * Holds a private default extra layout space of 600 pixels.
 */
package app.again.android.ui.fragments.rating;

public final class LinearLayoutScrollDisableManagerKt {
    private static final int DEFAULT_EXTRA_LAYOUT_SPACE = 600;
}
