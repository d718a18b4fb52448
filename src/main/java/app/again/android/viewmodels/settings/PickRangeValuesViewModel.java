/*
 * Declares an activity view model whose constructor accepts an environment and lifecycle provider
 * but sets up no streams, inputs or outputs.
 */
package app.again.android.viewmodels.settings;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class PickRangeValuesViewModel extends ActivityViewModel
{
    public PickRangeValuesViewModel(final Environment environment, AndroidLifecycleScopeProvider lifecycleProvider)
    {
    }
}
