/*
 * An ActivityViewModel subclass constructed from an Environment and an
 * AndroidLifecycleScopeProvider; it declares nothing beyond this constructor.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class PickFacebookPictureViewModel extends ActivityViewModel {
    public PickFacebookPictureViewModel(Environment environment, AndroidLifecycleScopeProvider scopeProvider) {
    }
}
