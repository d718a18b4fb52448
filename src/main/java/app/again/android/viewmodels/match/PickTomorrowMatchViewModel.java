/*
 * Extends ActivityViewModel with a constructor that takes an Environment and a lifecycle scope
 * provider and sets up no fields or streams.
 */
package app.again.android.viewmodels.match;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class PickTomorrowMatchViewModel extends ActivityViewModel {

    public PickTomorrowMatchViewModel(Environment environment, AndroidLifecycleScopeProvider provider) {

    }
}
