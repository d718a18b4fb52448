package app.again.android.libs.utils;

import retrofit2.Response;

public class ApiResponseCrashReportFormatter {

  /**
   * Builds a one-line summary of a response for crash reports, e.g. "Api response - url : …,
   * status : 404…, duration : 120ms".
   */
  public static <T> String format(Response<T> response) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Api response - url : ");
    if (response.a != null && response.a.a != null) {
      stringBuilder.append(response.a.a.a);
    }
    stringBuilder.append(", status : ");
    stringBuilder.append(response.a.c);
    if (!response.a.a()) {
      stringBuilder.append(response.c);
    }
    if (response.a != null) {
      // The duration is the difference of the two timestamps, e.g. 1500 - 1380 gives "120ms".
      stringBuilder.append(", duration : ").append(response.a.l - response.a.k).append("ms");
    }
    // The processing time is appended only when at least one header exists and X-Runtime is
    // present.
    if (response.a.f != null && response.a.f.a.length / 2 > 0 &&
            response.a.f.a("X-Runtime") != null) {
      stringBuilder.append(", processing time : ").append(response.a.f.a("X-Runtime"));
    }
    return stringBuilder.toString();
  }
}
