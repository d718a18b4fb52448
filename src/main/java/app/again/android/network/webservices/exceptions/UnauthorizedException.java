/*
 * Checked exception for a refused authorization that keeps its own message and, optionally, a
 * wrapped error whose stack trace it reports in place of its own.
 */
package app.again.android.network.webservices.exceptions;

public class UnauthorizedException extends Exception {

  private static final long serialVersionUID = 1129820494935872537L;

  /**
   * The wrapped error is held here and not passed to the superclass constructor.
   */
  private Throwable mError;
  private String mMessage;

  public UnauthorizedException(String message){
    mMessage = message;
  }

  public UnauthorizedException(Throwable error, String message){
    mError = error;
    mMessage = message;
  }

  @Override
  public String getMessage() {
    return mMessage;
  }

  @Override
  public StackTraceElement[] getStackTrace() {
    // Report the wrapped error's trace when there is one
    return mError != null ? mError.getStackTrace() : super.getStackTrace();
  }
}
