package app.again.android.network.webservices;

import android.content.pm.PackageInfo;

import app.again.android.libs.qualifiers.ApiCustomerSupportOkHttpClient;
import app.again.android.libs.qualifiers.ApiCustomerSupportRetrofit;
import app.again.android.network.ApiEndpoint;

import com.squareup.moshi.o;

import java.util.concurrent.TimeUnit;

import kotlin.c.b.h;

import okhttp3.a.a_2;
import okhttp3.x;

import retrofit2.adapter.rxjava2.g;
import retrofit2.c;
import retrofit2.e;
import retrofit2.m;

public final class ApiCustomerSupportModule
{
  /**
   * Qualified to keep this client apart from ApiOnceModule's client. Injection points must carry
   * the same qualifier.
   */
  @ApiCustomerSupportOkHttpClient
  public final x provideOkHttpClient(a_2 loggingInterceptor, com.c.a.a_2 chuckInterceptor)
  {
    h.b(loggingInterceptor, "loggingInterceptor");
    h.b(chuckInterceptor, "chuckInterceptor");
    x.a_2 builder = new x.a_2();
    builder.a(TimeUnit.SECONDS);
    builder.b(TimeUnit.SECONDS);
    builder.c(TimeUnit.SECONDS);
    x client = builder.a();
    h.a(client, "client.build()");
    return client;
  }

  /**
   * Points at the ONCE_CUSTOMER_SUPPORT endpoint, not ONCE, so the support service never shares a
   * base URL with the main API.
   */
  @ApiCustomerSupportRetrofit
  public final m provideApiRetrofit(@ApiCustomerSupportOkHttpClient x okHttpClient, o moshi)
  {
    h.b(okHttpClient, "okHttpClient");
    h.b(moshi, "moshi");
    String url = ApiEndpoint.ONCE_CUSTOMER_SUPPORT.url();
    h.a(url, "ApiEndpoint.ONCE_CUSTOMER_SUPPORT.url()");
    return createRetrofit(url, okHttpClient, moshi);
  }

  private final m createRetrofit(String baseUrl, x client, o moshi)
  {
    // Only the moshi converter is registered here, so every body type the support service uses
    // must be readable by moshi.
    m retrofit = new m.a_2().a(client).a(baseUrl).a((e.a_2)retrofit2.a.a.a_2.a(moshi)).a((c.a_2)g.a()).a();
    h.a(retrofit, "Retrofit.Builder()\n     …\n                .build()");
    return retrofit;
  }

  /**
   * The service's relative "tickets" path resolves against this Retrofit's base URL.
   */
  public final ApiCustomerSupportService provideApiCustomerSupportService(@ApiCustomerSupportRetrofit m retrofit)
  {
    h.b(retrofit, "retrofit");
    Object service = retrofit.a(ApiCustomerSupportService.class);
    h.a(service, "retrofit.create(ApiCusto…pportService::class.java)");
    return (ApiCustomerSupportService)service;
  }

  public final ApiCustomerSupportType provideApiCustomerSupportType(ApiCustomerSupportService apiCustomerSupportService, PackageInfo packageInfo, o moshi)
  {
    h.b(apiCustomerSupportService, "apiCustomerSupportService");
    h.b(packageInfo, "packageInfo");
    h.b(moshi, "moshi");
    return (ApiCustomerSupportType)new ApiCustomerSupport(apiCustomerSupportService, packageInfo, moshi);
  }
}
