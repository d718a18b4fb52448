/*
 * Sends a support Ticket to the support service. CustomerSupportAdapter turns the ticket and the
 * app's PackageInfo into a request body, the service call is lifted through an API error operator
 * built from Moshi, and the work is subscribed on the IO scheduler.
 */
package app.again.android.network.webservices;

import android.content.pm.PackageInfo;

import app.again.android.libs.rx.operators.ApiErrorOperator;
import app.again.android.libs.rx.operators.Operators;
import app.again.android.models.settings.Ticket;
import app.again.android.network.webservices.adapters.CustomerSupportAdapter;
import app.again.android.network.webservices.jsonmodels.EmptyEnvelope;

import com.squareup.moshi.Moshi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOperator;

import kotlin.jvm.internal.Intrinsics;

public final class ApiCustomerSupport
  implements ApiCustomerSupportType
{
  private final ApiCustomerSupportService service;
  private final PackageInfo packageInfo;
  private final Moshi moshi;

  @Override
  public Observable<EmptyEnvelope> sendTicket(Ticket ticket)
  {
    // The lifted operator turns the service's stream of Response<EmptyEnvelope> into the
    // EmptyEnvelope stream the interface promises, and subscribeOn moves the request onto an IO
    // thread.
    Observable result = service.sendTicket(CustomerSupportAdapter.toData(ticket, packageInfo)).lift((ObservableOperator)apiErrorOperator()).subscribeOn(Schedulers.io());
    Intrinsics.checkExpressionValueIsNotNull(result, "service.sendTicket(Custo…scribeOn(Schedulers.io())");
    return result;
  }

  public ApiCustomerSupport(ApiCustomerSupportService service, PackageInfo packageInfo, Moshi moshi)
  {
    this.service = service;
    this.packageInfo = packageInfo;
    this.moshi = moshi;
  }

  private final <T> ApiErrorOperator<T> apiErrorOperator()
  {
    return Operators.apiError(moshi);
  }
}
