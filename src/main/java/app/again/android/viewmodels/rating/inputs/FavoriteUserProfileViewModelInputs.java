package app.again.android.viewmodels.rating.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.adapters.RatedProfileAdapter;

/**
 * Back handling and list item actions come from the toolbar and adapter delegates.
 */
public interface FavoriteUserProfileViewModelInputs extends ToolbarView.BackDelegate, RatedProfileAdapter.Delegate {
    void fetchFavoriteProfiles();

    /**
     * Load extra UserRating from the next page if possible
     */
    void fetchNext();
}
