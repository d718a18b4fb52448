/*
 * Shows toasts from an Activity, doing nothing when the activity is null or the text is empty.
 * Every overload funnels into showToast, which builds the toast on the application context rather
 * than the activity.
 */
package app.again.android.libs.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

	private ToastUtils() {
		throw new UnsupportedOperationException();
	}

	/**
	 * getString throws Resources.NotFoundException for an unknown id before the empty check can
	 * apply.
	 */
	public static void showToastLong(Activity activity, int text) {
		if (activity != null && !TextUtils.isEmpty(activity.getString(text))) {
			showToast(activity, activity.getString(text), Toast.LENGTH_LONG);
		}
	}

	public static void showToastShort(Activity activity, int text) {
		if (activity != null && !TextUtils.isEmpty(activity.getString(text))) {
			showToast(activity, activity.getString(text), Toast.LENGTH_SHORT);
		}
	}

	public static void showToastLong(Activity activity, String text) {
		if (activity != null && !TextUtils.isEmpty(text)) {
			showToast(activity, text, Toast.LENGTH_LONG);
		}
	}

	public static void showToastShort(Activity activity, String text) {
		if (activity != null && !TextUtils.isEmpty(text)) {
			showToast(activity, text, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Behaves exactly like showToastLong with a String.
	 */
	public static void showToastLongError(Activity activity, String text) {
		if (activity != null && !TextUtils.isEmpty(text)) {
			showToast(activity, text, Toast.LENGTH_LONG);
		}
	}

	private static void showToast(Activity activity, String text, int duration) {
		Toast.makeText(activity.getApplicationContext(), text, duration).show();
	}

}
