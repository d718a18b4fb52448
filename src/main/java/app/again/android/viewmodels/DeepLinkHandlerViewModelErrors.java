package app.again.android.viewmodels;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.j;

/**
 * Error stream for deep-link handling.
 */
public interface DeepLinkHandlerViewModelErrors {

    /**
     * Emits the error envelope when using a voucher fails.
     */
    j<ErrorEnvelope> useVoucherError();
}
