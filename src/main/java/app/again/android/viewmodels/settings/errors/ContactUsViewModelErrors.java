package app.again.android.viewmodels.settings.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.j;

/**
 * Error streams for the contact us screen, kept apart from its outputs.
 */
public interface ContactUsViewModelErrors {

    j<Throwable> sendMessageError();

    j<ErrorEnvelope> deleteAccountError();

}
