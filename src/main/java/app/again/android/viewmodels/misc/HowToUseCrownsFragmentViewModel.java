package app.again.android.viewmodels.misc;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;

import com.uber.autodispose.android.lifecycle.a_2;

public class HowToUseCrownsFragmentViewModel extends FragmentViewModel {

    public HowToUseCrownsFragmentViewModel(Environment environment, a_2 provider) {

    }
}
