/*
 * Extends FragmentViewModel with a constructor taking an Environment and a lifecycle scope
 * provider, wiring no streams and keeping no fields.
 */
package app.again.android.viewmodels.match;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class ConnectionsFragmentViewModel extends FragmentViewModel {

    public ConnectionsFragmentViewModel(Environment environment, AndroidLifecycleScopeProvider provider) {

    }
}
