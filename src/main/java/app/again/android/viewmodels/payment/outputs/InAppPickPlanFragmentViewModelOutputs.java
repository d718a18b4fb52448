package app.again.android.viewmodels.payment.outputs;

import app.again.android.models.InAppProduct;

import io.reactivex.j;

import java.util.List;

import kotlin.h;

/**
 * Outputs of the plan picker; buyInApp pairs the chosen SKU with the source screen.
 */
public interface InAppPickPlanFragmentViewModelOutputs {

    j<List<InAppProduct>> inAppProducts();

    j<h<String, String>> buyInApp();

    j<Boolean> close();
}
