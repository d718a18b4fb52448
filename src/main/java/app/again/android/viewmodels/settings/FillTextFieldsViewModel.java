/*
 * Holds no state and builds no streams: the constructor takes an Environment and a lifecycle scope
 * provider and ignores both.
 */
package app.again.android.viewmodels.settings;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class FillTextFieldsViewModel extends ActivityViewModel {

    public FillTextFieldsViewModel(final Environment environment, final AndroidLifecycleScopeProvider lifecycle) {
    }


}
