/*
 * Declares an empty error contract for the favorite-profile view model.
 */
package app.again.android.viewmodels.rating.errors;

public interface FavoriteUserProfileViewModelErrors {

}
