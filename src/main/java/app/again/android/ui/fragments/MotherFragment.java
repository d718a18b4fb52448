/*
 * Base fragment that takes the default EventBus in onCreate, registers with it in onResume and
 * unregisters in onPause, so events reach a fragment only while it is resumed. When the host is a
 * MotherActivity it also takes that activity's dialog handler once the activity exists. For any
 * other host the handler stays null. Subclasses override onEvent to react to network events.
 */
package app.again.android.ui.fragments;

import android.os.Bundle;

import app.again.android.libs.BaseFragment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.utils.DialogHandler;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.activities.MotherActivity;

import de.greenrobot.event.EventBus;

/**
 * Base class for fragments
 * It registers with the event bus while resumed and receives Network events
 */
public class MotherFragment<ViewModelType extends FragmentViewModel> extends BaseFragment<ViewModelType> {

    public EventBus mEventBus;
    protected DialogHandler mDialogHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus = EventBus.getDefault();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof MotherActivity)
        {
            // A MotherActivity host must supply a dialog handler; a null one is treated as fatal
            // here.
            mDialogHandler = ((MotherActivity) getActivity()).getDialogFactory();
            if(mDialogHandler == null)
                throw new RuntimeException("Dialog factory is null");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mEventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEventBus.unregister(this);
    }

    /**
     * An empty default that subclasses override. It also gives every subclass an onEvent method,
     * which EventBus looks for when registering.
     */
    public void onEvent(OnceNetwork.OnceNetworkEvent event) {
    }
}
