package app.again.android.viewmodels.rating.outputs;

import app.again.android.libs.rx.Irrelevant;

import io.reactivex.j;

/**
 * Navigation-only outputs.
 */
public interface WhoRateMeViewModelOutputs {
    j<Irrelevant> back();
    j<Irrelevant> finish();
}
