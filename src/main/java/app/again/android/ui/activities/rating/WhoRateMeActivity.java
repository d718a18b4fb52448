/*
 * Screen that hosts WhoRateMeFragment under a back-navigation toolbar. onCreate attaches
 * WhoRateMeViewModel, sets up the toolbar and subscribes to the back and finish outputs. It then
 * places the fragment in the container, and the fragment reports to the same view model through
 * its inputs.
 */
package app.again.android.ui.activities.rating;

import android.os.Bundle;

import app.again.android.R;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.fragments.rating.WhoRateMeFragment;
import app.again.android.viewmodels.rating.WhoRateMeViewModel;

import com.uber.autodispose.AutoDispose;

import kotlin.Pair;

public final class WhoRateMeActivity extends MotherActivity<WhoRateMeViewModel> {

    @Override
    public void onCreate(final Bundle inState) {
        // Attached before initViews, because the toolbar's back delegate is the view model's
        // inputs.
        attachViewModel(WhoRateMeViewModel::new, inState);

        super.onCreate(inState);

        setContentView(R.layout.activity_frame_with_toolbar,
            R.layout.activity_who_rated_me);

        initViews();

        // view model bindings
        getViewModel().getOutputs().back()
            .compose(Transformers.observeForUI())
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(empty -> back());

        // Closes the activity outright, unlike back, which goes through the base class's back
        // handling.
        getViewModel().getOutputs().finish()
            .compose(Transformers.observeForUI())
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(empty -> finish());

        final WhoRateMeFragment fragment = WhoRateMeFragment.Companion.newInstance();
        // The delegate is set before the fragment is committed, so it is present when the fragment
        // attaches.
        fragment.setDelegate(getViewModel().getInputs());

        // replace swaps out whatever fragment is in the container, under the tag "WHO_RATED_ME".
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.mContainerFrameLayout, fragment, "WHO_RATED_ME")
            .commit();
    }

    private void initViews() {
        ((ToolbarView) findViewById(R.id.mToolbarView)).setCurrentMode(ToolbarView.Mode.NAV_BACK);
        ((ToolbarView) findViewById(R.id.mToolbarView)).setBackDelegate(getViewModel().getInputs());
        ((ToolbarView) findViewById(R.id.mToolbarView)).setTitle(R.string.com_once_strings_title_topratings);
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

}
