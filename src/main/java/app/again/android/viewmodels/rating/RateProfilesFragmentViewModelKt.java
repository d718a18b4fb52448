/*
 * Holds package-level constants: an item-count threshold of 4 and two string state keys.
 */
package app.again.android.viewmodels.rating;

public final class RateProfilesFragmentViewModelKt {
    static final int MIN_ITEMS_REQUIRED_TO_FETCH_NEXT = 4;
    static final String FETCH_NEXT_STATE_RATE = "rate";
    static final String FETCH_NEXT_STATE_MORE = "more_rating";
}
