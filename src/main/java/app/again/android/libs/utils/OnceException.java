/*
 * Exception with a settable message: getMessage returns the stored text when it is non-empty, and
 * otherwise the inherited message, which stays null because no constructor passes text to the
 * superclass.
 */
package app.again.android.libs.utils;

import android.text.TextUtils;

public class OnceException extends Exception {

	private static final long serialVersionUID = 8720604449063844040L;

	private String mMessage;
	
	public OnceException() {
		
	}
	
	public OnceException(String msg) {
		mMessage = msg;
	}
	
	public void setMessage(String message) {
		mMessage = message;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		if(!TextUtils.isEmpty(mMessage)) {
			return mMessage;
		} else {
			return super.getMessage();
		}
	}
	
}
