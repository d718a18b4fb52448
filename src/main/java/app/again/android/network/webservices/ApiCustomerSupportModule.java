/*
 * Builds the customer support network stack in dependency order: an OkHttpClient with 30-second
 * timeouts, a Retrofit bound to the support endpoint with Moshi conversion and RxJava 2 call
 * adapting, the Retrofit-made ApiCustomerSupportService, and the ApiCustomerSupport wrapper
 * exposed as ApiCustomerSupportType. Qualifier annotations keep this client and this Retrofit
 * apart from others of the same type in the graph, and each provider method null-checks its
 * parameters first.
 */
package app.again.android.network.webservices;

import android.content.pm.PackageInfo;

import app.again.android.libs.qualifiers.ApiCustomerSupportOkHttpClient;
import app.again.android.libs.qualifiers.ApiCustomerSupportRetrofit;
import app.again.android.network.ApiEndpoint;

import com.squareup.moshi.Moshi;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiCustomerSupportModule
{
  /**
   * Connect, read and write timeouts are each 30 seconds, so a call that stalls longer than that
   * in any phase fails with a timeout.
   */
  @ApiCustomerSupportOkHttpClient
  public final OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor, com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor)
  {
    Intrinsics.checkParameterIsNotNull(loggingInterceptor, "loggingInterceptor");
    Intrinsics.checkParameterIsNotNull(chuckInterceptor, "chuckInterceptor");
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(30L, TimeUnit.SECONDS);
    builder.readTimeout(30L, TimeUnit.SECONDS);
    builder.writeTimeout(30L, TimeUnit.SECONDS);
    OkHttpClient client = builder.build();
    Intrinsics.checkExpressionValueIsNotNull(client, "client.build()");
    return client;
  }

  @ApiCustomerSupportRetrofit
  public final Retrofit provideApiRetrofit(@ApiCustomerSupportOkHttpClient OkHttpClient okHttpClient, Moshi moshi)
  {
    Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    // The base URL comes from the ONCE_CUSTOMER_SUPPORT endpoint. Retrofit requires it to end in a
    // slash, and relative paths such as tickets are resolved against it.
    String url = ApiEndpoint.ONCE_CUSTOMER_SUPPORT.url();
    Intrinsics.checkExpressionValueIsNotNull(url, "ApiEndpoint.ONCE_CUSTOMER_SUPPORT.url()");
    return createRetrofit(url, okHttpClient, moshi);
  }

  private final Retrofit createRetrofit(String baseUrl, OkHttpClient client, Moshi moshi)
  {
    // Only the Moshi converter is registered, so Moshi reads and writes every request and response
    // body on this Retrofit. The RxJava 2 adapter is what lets service methods return Observable.
    Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl).addConverterFactory((Converter.Factory)retrofit2.converter.moshi.MoshiConverterFactory.create(moshi)).addCallAdapterFactory((CallAdapter.Factory)RxJava2CallAdapterFactory.create()).build();
    Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     …\n                .build()");
    return retrofit;
  }

  public final ApiCustomerSupportService provideApiCustomerSupportService(@ApiCustomerSupportRetrofit Retrofit retrofit)
  {
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    // Retrofit builds a dynamic proxy that implements the interface from its annotations.
    Object service = retrofit.create(ApiCustomerSupportService.class);
    Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(ApiCusto…pportService::class.java)");
    return (ApiCustomerSupportService)service;
  }

  public final ApiCustomerSupportType provideApiCustomerSupportType(ApiCustomerSupportService apiCustomerSupportService, PackageInfo packageInfo, Moshi moshi)
  {
    Intrinsics.checkParameterIsNotNull(apiCustomerSupportService, "apiCustomerSupportService");
    Intrinsics.checkParameterIsNotNull(packageInfo, "packageInfo");
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    return (ApiCustomerSupportType)new ApiCustomerSupport(apiCustomerSupportService, packageInfo, moshi);
  }
}
