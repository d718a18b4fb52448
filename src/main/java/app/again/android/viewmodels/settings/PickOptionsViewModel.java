package app.again.android.viewmodels.settings;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;

import com.uber.autodispose.android.lifecycle.a_2;

/**
 * Screen model for picking options. The constructor ignores both arguments, so nothing is set up
 * here.
 */
public class PickOptionsViewModel extends ActivityViewModel
{
    public PickOptionsViewModel(final Environment environment, a_2 lifecycleProvider)
    {
    }
}
