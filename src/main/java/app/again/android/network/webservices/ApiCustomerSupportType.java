/*
 * Hides ticket submission, the Retrofit service and its Response wrapper behind one method that
 * returns an Observable of EmptyEnvelope.
 */
package app.again.android.network.webservices;

import app.again.android.models.settings.Ticket;
import app.again.android.network.webservices.jsonmodels.EmptyEnvelope;

import io.reactivex.Observable;

public abstract interface ApiCustomerSupportType
{
  public abstract Observable<EmptyEnvelope> sendTicket(Ticket ticket);
}
