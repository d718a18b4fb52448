/*
 * Exposes one stream, useVoucherError, whose emissions are ErrorEnvelope values.
 */
package app.again.android.viewmodels;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

public interface DeepLinkHandlerViewModelErrors {

    Observable<ErrorEnvelope> useVoucherError();
}
