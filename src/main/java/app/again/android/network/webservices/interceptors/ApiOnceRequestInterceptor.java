/*
 * Copies each outgoing OkHttp request through newBuilder, sets the client headers from the Build,
 * Locale and CurrentUserType given at construction, and passes the copy to chain.proceed. The
 * locale and build stay fixed for the interceptor's whole life.
 */
package app.again.android.network.webservices.interceptors;

import app.again.android.libs.Build;
import app.again.android.libs.CurrentUserType;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to every request of the main API client the headers that the backend reads: the language
 * of the locale, the device type, the app's version code and, once a user is logged in, the access
 * token of CurrentUser. The token is read on each request, so a login or logout applies to the
 * next call.
 */
public final class ApiOnceRequestInterceptor implements Interceptor {

  /**
   * Same header names as the legacy client (OnceNetwork and OnceApi).
   */
  static final String HEADER_AUTHORIZATION = "Authorization";
  static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
  static final String HEADER_USER_AGENT = "User-Agent";
  static final String HEADER_AGENT_VERSION = "X-Agent-Version";

  /**
   * This fixed value is sent as the User-Agent.
   */
  private static final String ANDROID_DEVICE_TYPE_STRING = "androidphone";

  private final Build build;
  private final Locale locale;
  private final CurrentUserType currentUser;

  public ApiOnceRequestInterceptor(Build build, Locale locale, CurrentUserType currentUser) {
    this.build = build;
    this.locale = locale;
    this.currentUser = currentUser;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    Request.Builder builder = request.newBuilder();

    // header replaces rather than adds, so a value the caller already set under any of these names
    // is overwritten. Accept-Language gets only the language code: a fr_CA locale sends "fr".
    builder.header(HEADER_ACCEPT_LANGUAGE, locale.getLanguage());
    builder.header(HEADER_USER_AGENT, ANDROID_DEVICE_TYPE_STRING);
    // The version code is sent as decimal text.
    builder.header(HEADER_AGENT_VERSION, String.valueOf(build.versionCode()));

    // Signup and login calls go out before there is a token; they carry no Authorization header.
    String accessToken = currentUser.getAccessToken();
    // An empty token is treated like a missing one. The token is sent bare, with no scheme prefix.
    // With no token, an Authorization header the caller set itself is kept.
    if (accessToken != null && !accessToken.isEmpty()) {
      builder.header(HEADER_AUTHORIZATION, accessToken);
    }

    return chain.proceed(builder.build());
  }
}
