/*
 * Declares the support HTTP API for Retrofit: one POST to the relative path tickets, with the
 * configured converter serializing the envelope as the body.
 */
package app.again.android.network.webservices;

import app.again.android.network.webservices.jsonmodels.EmptyEnvelope;
import app.again.android.network.webservices.jsonmodels.customersupport.CustomerSupportEnvelope;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Response;

public abstract interface ApiCustomerSupportService
{
  @POST(value="tickets")
  public abstract Observable<Response<EmptyEnvelope>> sendTicket(@Body CustomerSupportEnvelope envelope);
}
