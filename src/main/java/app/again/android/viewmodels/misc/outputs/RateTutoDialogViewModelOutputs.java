package app.again.android.viewmodels.misc.outputs;

import app.again.android.models.UserRating;

import io.reactivex.j;

import java.util.List;

public interface RateTutoDialogViewModelOutputs {

    /**
     * Emits the list of user ratings used to build the tutorial's user views.
     */
    j<List<UserRating>> initUsersViews();
}
