/*
 * Holds a package-visible picture-count cap of 3.
 */
package app.again.android.ui.fragments.rating;

public final class RateProfilesFullScreenViewHolderKt {
    static final int MAX_PICTURES_COUNT = 3;
}
