/*
 * Unchecked exception that keeps the Retrofit response which caused it, exposed through response()
 * for callers that catch it.
 */
package app.again.android.network.webservices.exceptions;

import retrofit2.Response;

public class ResponseException extends RuntimeException {
  private final Response<?> response;

  public ResponseException(final Response<?> response) {
    this.response = response;
  }

  public final Response<?> response() {
    return response;
  }
}
