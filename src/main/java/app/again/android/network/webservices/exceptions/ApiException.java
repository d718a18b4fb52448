/*
 * Unchecked exception that carries the server's parsed error body together with the Retrofit
 * response that produced it, both kept for callers that catch it.
 */
package app.again.android.network.webservices.exceptions;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import retrofit2.Response;

public class ApiException extends ResponseException {
  private final ErrorEnvelope errorEnvelope;

  public ApiException(final ErrorEnvelope errorEnvelope, final Response<?> response) {
    super(response);
    this.errorEnvelope = errorEnvelope;
  }

  public final ErrorEnvelope errorEnvelope() {
    return errorEnvelope;
  }
}
