/*
 * Declares an activity view model whose constructor accepts an environment and lifecycle provider
 * but wires no streams, inputs or outputs.
 */
package app.again.android.viewmodels.settings;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class PickOptionsViewModel extends ActivityViewModel
{
    public PickOptionsViewModel(final Environment environment, AndroidLifecycleScopeProvider lifecycleProvider)
    {
    }
}
