package app.again.android.viewmodels.rating.inputs;

import app.again.android.models.UserRating;
import app.again.android.ui.fragments.rating.RateProfilesAdapter;

import kotlin.Pair;

/**
 * Row actions come from the adapter delegate.
 */
public interface RateProfilesFragmentViewModelInputs extends RateProfilesAdapter.Delegate {

    /**
     * Load UserRating arrays for UserRating chain
     */
    void fetchProfiles();

    /**
     * Update the view according to the size on the list that is displayed on RateProfilesFragment on RecyclerViews views
     */
    void itemsLeftSize(final int size);

    void onMoreRatingClicked();

    void rateOurAppClicked();

    void shouldDisplayTutoDialog();

    /**
     * The pair links a list position with the user being reported.
     */
    void submitReportUser(final Pair<Integer, UserRating> pair, final String email);
}
