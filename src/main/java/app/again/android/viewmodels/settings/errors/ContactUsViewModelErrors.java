/*
 * Declares the error streams for the contact-us screen: raw throwables from sending a message, and
 * error envelopes from deleting the account.
 */
package app.again.android.viewmodels.settings.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

public interface ContactUsViewModelErrors {

    Observable<Throwable> sendMessageError();

    Observable<ErrorEnvelope> deleteAccountError();

}
