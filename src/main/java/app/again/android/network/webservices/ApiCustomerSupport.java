package app.again.android.network.webservices;

import android.content.pm.PackageInfo;

import app.again.android.libs.rx.operators.ApiErrorOperator;
import app.again.android.libs.rx.operators.Operators;
import app.again.android.models.settings.Ticket;
import app.again.android.network.webservices.adapters.CustomerSupportAdapter;
import app.again.android.network.webservices.jsonmodels.EmptyEnvelope;

import com.squareup.moshi.o;

import io.reactivex.g.a_2;
import io.reactivex.j;
import io.reactivex.n;

import kotlin.c.b.h;

public final class ApiCustomerSupport
  implements ApiCustomerSupportType
{
  private final ApiCustomerSupportService service;
  private final PackageInfo packageInfo;
  private final o moshi;

  @Override
  public j<EmptyEnvelope> sendTicket(Ticket ticket)
  {
    // The ticket is sent with packageInfo attached, and every response passes through the
    // moshi-based error operator before it reaches callers.
    j result = service.sendTicket(CustomerSupportAdapter.toData(ticket, packageInfo)).a((n)apiErrorOperator()).b(a_2.b());
    h.a(result, "service.sendTicket(Custo…scribeOn(Schedulers.io())");
    return result;
  }

  public ApiCustomerSupport(ApiCustomerSupportService service, PackageInfo packageInfo, o moshi)
  {
    this.service = service;
    this.packageInfo = packageInfo;
    this.moshi = moshi;
  }

  /**
   * Builds a new operator per call. T is inferred from the stream it is applied to.
   */
  private final <T> ApiErrorOperator<T> apiErrorOperator()
  {
    return Operators.apiError(moshi);
  }
}
