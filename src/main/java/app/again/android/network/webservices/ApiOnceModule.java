package app.again.android.network.webservices;

import app.again.android.libs.Build;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.qualifiers.ApiOnceOkHttpClient;
import app.again.android.libs.qualifiers.ApiOnceRetrofit;
import app.again.android.network.ApiEndpoint;
import app.again.android.network.webservices.interceptors.ApiOnceRequestInterceptor;

import com.squareup.moshi.o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.c.b.h;

import okhttp3.a.a_2;
import okhttp3.u;
import okhttp3.x;
import okhttp3.y;

import retrofit2.adapter.rxjava2.g;
import retrofit2.c;
import retrofit2.e;
import retrofit2.m;

public final class ApiOnceModule
{
  public final ApiOnceRequestInterceptor provideApiOnceRequestInterceptor(CurrentUserType currentUser, Build build, Locale locale)
  {
    h.b(currentUser, "currentUser");
    h.b(build, "build");
    h.b(locale, "locale");
    // The constructor order is build, locale, currentUser, which differs from this method's
    // parameter order.
    return new ApiOnceRequestInterceptor(build, locale, currentUser);
  }

  @ApiOnceOkHttpClient
  public final x provideOkHttpClient(ApiOnceRequestInterceptor apiOnceRequestInterceptor, a_2 loggingInterceptor, com.c.a.a_2 chuckInterceptor)
  {
    h.b(apiOnceRequestInterceptor, "apiOnceRequestInterceptor");
    h.b(loggingInterceptor, "loggingInterceptor");
    h.b(chuckInterceptor, "chuckInterceptor");
    x.a_2 builder = new x.a_2();
    // Added before the client is built, so every request on this client passes through the request
    // interceptor.
    builder.a((u)apiOnceRequestInterceptor);
    // Allowed protocols: HTTP/2 first, then HTTP/1.1
    y[] protocols = {y.HTTP_2, y.HTTP_1_1};
    h.b(protocols, "elements");
    // The array is copied into a new list before it is handed over. OkHttp rejects a protocol list
    // that lacks HTTP/1.1, so keep that entry when editing.
    builder.a((List)new ArrayList((Collection)new kotlin.a.a_2(protocols, true)));
    x client = builder.a();
    h.a(client, "client.build()");
    return client;
  }

  @ApiOnceRetrofit
  public final m provideApiRetrofit(@ApiOnceOkHttpClient x okHttpClient, o moshi)
  {
    h.b(okHttpClient, "okHttpClient");
    h.b(moshi, "moshi");
    String url = ApiEndpoint.ONCE.url();
    h.a(url, "ApiEndpoint.ONCE.url()");
    return createRetrofit(url, okHttpClient, moshi);
  }

  private final m createRetrofit(String baseUrl, x client, o moshi)
  {
    // The extra converter factory is added ahead of the moshi one, so Retrofit offers each type to
    // it first.
    m retrofit = new m.a_2().a(client).a(baseUrl).a((e.a_2)com.a.a.a.a_2.a()).a((e.a_2)retrofit2.a.a.a_2.a(moshi)).a((c.a_2)g.a()).a();
    h.a(retrofit, "Retrofit.Builder()\n     …\n                .build()");
    return retrofit;
  }

  public final ApiOnceService provideApiOnceService(@ApiOnceRetrofit m retrofit)
  {
    h.b(retrofit, "retrofit");
    Object service = retrofit.a(ApiOnceService.class);
    h.a(service, "retrofit.create(ApiOnceService::class.java)");
    return (ApiOnceService)service;
  }

  /**
   * Builds a new ApiOnce on every call.
   */
  public final ApiOnceType provideApiOnceType(ApiOnceService apiOnceService, o moshi)
  {
    h.b(apiOnceService, "apiOnceService");
    h.b(moshi, "moshi");
    return (ApiOnceType)new ApiOnce(apiOnceService, moshi);
  }
}
