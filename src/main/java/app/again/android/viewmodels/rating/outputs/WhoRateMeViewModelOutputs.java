/*
 * Declares two signal-only outputs, back and finish, each emitting Irrelevant.
 */
package app.again.android.viewmodels.rating.outputs;

import app.again.android.libs.rx.Irrelevant;

import io.reactivex.Observable;

public interface WhoRateMeViewModelOutputs {
    Observable<Irrelevant> back();
    Observable<Irrelevant> finish();
}
