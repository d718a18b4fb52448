package app.again.android.viewmodels.misc;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class HowToUseCrownsFragmentViewModel extends FragmentViewModel {

    public HowToUseCrownsFragmentViewModel(Environment environment, AndroidLifecycleScopeProvider provider) {

    }
}
