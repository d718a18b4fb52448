package app.again.android.viewmodels.misc;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class OpenWebLinkViewModel extends ActivityViewModel {

    public OpenWebLinkViewModel(Environment environment, AndroidLifecycleScopeProvider provider) {

    }
}
