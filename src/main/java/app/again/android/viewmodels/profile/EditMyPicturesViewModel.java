/*
 * An activity view model with no state or streams; its constructor accepts an environment and a
 * scope provider but ignores both.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class EditMyPicturesViewModel extends ActivityViewModel {

    public EditMyPicturesViewModel(Environment environment, AndroidLifecycleScopeProvider scopeProvider) {}
}
