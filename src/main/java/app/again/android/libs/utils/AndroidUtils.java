package app.again.android.libs.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class AndroidUtils {

  /**
   * Any result other than PERMISSION_GRANTED maps to DENIED when a rationale should be shown, and to
   * PERMANENTLY_DENIED otherwise.
   */
  public static PermissionStatus getPermissionStatus(Activity activity, String androidPermissionName) {
    if (ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
      if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName)) {
        return PermissionStatus.PERMANENTLY_DENIED;
      } else {
        return PermissionStatus.DENIED;
      }
    }
    return PermissionStatus.GRANTED;
  }
}
