/*
 * Declares the who-rate-me fragment inputs: three fetch or refresh calls plus the rated-profile
 * adapter delegate.
 */
package app.again.android.viewmodels.rating.inputs;

import app.again.android.ui.adapters.RatedProfileAdapter;

public interface WhoRateMeFragmentViewModelInputs extends RatedProfileAdapter.Delegate {
    void fetchNext();

    void fetchUsers();

    void refresh();
}
