/*
 * Builds the main API stack in dependency order: a request interceptor from the current user,
 * build info and locale; an OkHttpClient that runs that interceptor and allows HTTP/2 and
 * HTTP/1.1; a Retrofit on the ONCE endpoint with LoganSquare and Moshi converters and RxJava 2
 * adapting; the Retrofit-made ApiOnceService; and the ApiOnce wrapper exposed as ApiOnceType.
 * Qualifiers keep this client and this Retrofit apart from others of the same type, and every
 * provider method null-checks its parameters first.
 */
package app.again.android.network.webservices;

import app.again.android.libs.Build;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.qualifiers.ApiOnceOkHttpClient;
import app.again.android.libs.qualifiers.ApiOnceRetrofit;
import app.again.android.network.ApiEndpoint;
import app.again.android.network.webservices.interceptors.ApiOnceRequestInterceptor;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiOnceModule
{
  public final ApiOnceRequestInterceptor provideApiOnceRequestInterceptor(CurrentUserType currentUser, Build build, Locale locale)
  {
    Intrinsics.checkParameterIsNotNull(currentUser, "currentUser");
    Intrinsics.checkParameterIsNotNull(build, "build");
    Intrinsics.checkParameterIsNotNull(locale, "locale");
    // The arguments are reordered to match the interceptor's constructor, which takes build, then
    // locale, then the current user.
    return new ApiOnceRequestInterceptor(build, locale, currentUser);
  }

  @ApiOnceOkHttpClient
  public final OkHttpClient provideOkHttpClient(ApiOnceRequestInterceptor apiOnceRequestInterceptor, HttpLoggingInterceptor loggingInterceptor, com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor)
  {
    Intrinsics.checkParameterIsNotNull(apiOnceRequestInterceptor, "apiOnceRequestInterceptor");
    Intrinsics.checkParameterIsNotNull(loggingInterceptor, "loggingInterceptor");
    Intrinsics.checkParameterIsNotNull(chuckInterceptor, "chuckInterceptor");
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Added as an application interceptor, it runs once per call on every request this client
    // makes, even when OkHttp follows redirects or retries.
    builder.addInterceptor((Interceptor)apiOnceRequestInterceptor);
    // Allowed protocols: HTTP/2 first, then HTTP/1.1
    Protocol[] protocols = {Protocol.HTTP_2, Protocol.HTTP_1_1};
    Intrinsics.checkParameterIsNotNull(protocols, "elements");
    // OkHttp requires the list to include HTTP/1.1, and copying into an ArrayList gives the
    // builder its own list. No timeouts are set here, so OkHttp's defaults apply.
    builder.protocols((List)new ArrayList((Collection)kotlin.collections.ArraysKt.asList(protocols)));
    OkHttpClient client = builder.build();
    Intrinsics.checkExpressionValueIsNotNull(client, "client.build()");
    return client;
  }

  @ApiOnceRetrofit
  public final Retrofit provideApiRetrofit(@ApiOnceOkHttpClient OkHttpClient okHttpClient, Moshi moshi)
  {
    Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    String url = ApiEndpoint.ONCE.url();
    Intrinsics.checkExpressionValueIsNotNull(url, "ApiEndpoint.ONCE.url()");
    return createRetrofit(url, okHttpClient, moshi);
  }

  private final Retrofit createRetrofit(String baseUrl, OkHttpClient client, Moshi moshi)
  {
    // Converter order matters: Retrofit asks LoganSquare first and falls back to Moshi only for
    // types LoganSquare declines. A type both can handle is therefore converted by LoganSquare.
    Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl).addConverterFactory((Converter.Factory)com.github.aurae.retrofit2.LoganSquareConverterFactory.create()).addConverterFactory((Converter.Factory)retrofit2.converter.moshi.MoshiConverterFactory.create(moshi)).addCallAdapterFactory((CallAdapter.Factory)RxJava2CallAdapterFactory.create()).build();
    Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     …\n                .build()");
    return retrofit;
  }

  public final ApiOnceService provideApiOnceService(@ApiOnceRetrofit Retrofit retrofit)
  {
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    Object service = retrofit.create(ApiOnceService.class);
    Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(ApiOnceService::class.java)");
    return (ApiOnceService)service;
  }

  public final ApiOnceType provideApiOnceType(ApiOnceService apiOnceService, Moshi moshi)
  {
    Intrinsics.checkParameterIsNotNull(apiOnceService, "apiOnceService");
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    return (ApiOnceType)new ApiOnce(apiOnceService, moshi);
  }
}
