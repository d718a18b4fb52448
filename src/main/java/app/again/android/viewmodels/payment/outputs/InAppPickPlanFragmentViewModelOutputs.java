/*
 * Declares the plan-picker fragment's outputs: the product list, a Pair of strings for each
 * purchase request, and a close signal.
 */
package app.again.android.viewmodels.payment.outputs;

import app.again.android.models.InAppProduct;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

public interface InAppPickPlanFragmentViewModelOutputs {

    Observable<List<InAppProduct>> inAppProducts();

    Observable<Pair<String, String>> buyInApp();

    Observable<Boolean> close();
}
