package app.again.android.viewmodels.settings;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;

import com.uber.autodispose.android.lifecycle.a_2;

/**
 * Screen model for picking a string value. The constructor ignores both arguments and keeps no
 * state.
 */
public class PickStringValueViewModel extends ActivityViewModel
{
    public PickStringValueViewModel(final Environment environment, a_2 lifecycleProvider)
    {
    }
}
