package app.again.android.viewmodels.misc;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;

import com.uber.autodispose.android.lifecycle.a_2;

public class OpenWebLinkViewModel extends ActivityViewModel {

    public OpenWebLinkViewModel(Environment environment, a_2 provider) {

    }
}
