package app.again.android.network.webservices.exceptions;

import retrofit2.l;

/**
 * Unchecked, so callers can throw it from stream or callback code without declaring it.
 */
public class ResponseException extends RuntimeException {
  private final l<?> response;

  public ResponseException(final l<?> response) {
    this.response = response;
  }

  public final l<?> response() {
    return response;
  }
}
