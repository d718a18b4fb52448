/*
 * Declares one output stream that emits the list of UserRating items a view uses to build its user
 * views.
 */
package app.again.android.viewmodels.misc.outputs;

import app.again.android.models.UserRating;

import io.reactivex.Observable;

import java.util.List;

public interface RateTutoDialogViewModelOutputs {

    Observable<List<UserRating>> initUsersViews();
}
