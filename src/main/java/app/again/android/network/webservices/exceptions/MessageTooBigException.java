/*
 * Signals a message that is too large, storing the given text through the setMessage inherited
 * from OnceException.
 */
package app.again.android.network.webservices.exceptions;

import app.again.android.libs.utils.OnceException;

public class MessageTooBigException extends OnceException {
  private static final long serialVersionUID = -4973063663236942366L;

  public MessageTooBigException(String message) {
    setMessage(message);
  }
}
