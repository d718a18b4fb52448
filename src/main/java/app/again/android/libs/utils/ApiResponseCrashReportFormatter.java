/*
 * Builds a one-line text summary of a Retrofit response for crash reports. It includes the request
 * URL, the HTTP status, the error body for unsuccessful responses, the round-trip duration and the
 * X-Runtime header when it is present.
 */
package app.again.android.libs.utils;

import retrofit2.Response;

public class ApiResponseCrashReportFormatter {

  public static <T> String format(Response<T> response) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Api response - url : ");
    if (response.raw() != null && response.raw().request() != null) {
      stringBuilder.append(response.raw().request().url());
    }
    stringBuilder.append(", status : ");
    stringBuilder.append(response.raw().code());
    // For a failed call, the error body is appended straight after the status code with no
    // separator.
    if (!response.raw().isSuccessful()) {
      stringBuilder.append(response.errorBody());
    }
    if (response.raw() != null) {
      // Duration is the received timestamp minus the sent timestamp: sent at 1000 and received at
      // 1250 gives "250ms".
      stringBuilder.append(", duration : ").append(response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis()).append("ms");
    }
    if (response.raw().headers() != null && response.raw().headers().size() > 0 &&
            response.raw().headers().get("X-Runtime") != null) {
      stringBuilder.append(", processing time : ").append(response.raw().headers().get("X-Runtime"));
    }
    return stringBuilder.toString();
  }
}
