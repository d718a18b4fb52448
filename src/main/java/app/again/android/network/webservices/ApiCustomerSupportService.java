package app.again.android.network.webservices;

import app.again.android.network.webservices.jsonmodels.EmptyEnvelope;
import app.again.android.network.webservices.jsonmodels.customersupport.CustomerSupportEnvelope;

import io.reactivex.j;

import retrofit2.b.a_2;
import retrofit2.b.o;
import retrofit2.l;

public abstract interface ApiCustomerSupportService
{
  /**
   * This is a relative path, so it is appended to the base URL of the Retrofit that creates this
   * service.
   */
  @o(a="tickets")
  public abstract j<l<EmptyEnvelope>> sendTicket(@a_2 CustomerSupportEnvelope envelope);
}
