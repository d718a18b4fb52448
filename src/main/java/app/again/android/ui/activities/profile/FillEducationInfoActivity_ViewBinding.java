/*
 * Butter Knife binding for FillEducationInfoActivity. It finds the add button, the education list
 * and the toolbar in the given view and assigns them to the activity's fields. It also routes
 * button clicks through a debouncing listener to addEducationInfoItem. unbind reverses each step
 * and may run only once.
 */
package app.again.android.ui.activities.profile;

import android.view.View;
import android.widget.ListView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

public class FillEducationInfoActivity_ViewBinding implements Unbinder {
    private FillEducationInfoActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View mAddEducationFloatingActionButtonView;

    public FillEducationInfoActivity_ViewBinding(FillEducationInfoActivity fillEducationInfoActivity) {
        // Searches the whole window decor view, so views from both the frame and the content
        // layout are found.
        this(fillEducationInfoActivity, fillEducationInfoActivity.getWindow().getDecorView());
    }

    public FillEducationInfoActivity_ViewBinding(final FillEducationInfoActivity fillEducationInfoActivity, View view) {
        this.target = fillEducationInfoActivity;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        View view2 = Utils.findRequiredView(view, R.id.mAddEducationFloatingActionButton, "field 'mAddEducationFloatingActionButton' and method 'addEducationInfoItem'");
        fillEducationInfoActivity.mAddEducationFloatingActionButton = (FloatingActionButton) Utils.castView(view2, R.id.mAddEducationFloatingActionButton, "field 'mAddEducationFloatingActionButton'", FloatingActionButton.class);
        this.mAddEducationFloatingActionButtonView = view2;
        // The debouncing listener drops rapid repeat taps, so a double tap calls
        // addEducationInfoItem once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fillEducationInfoActivity.addEducationInfoItem();
            }
        });
        fillEducationInfoActivity.mEducationListView = (ListView) Utils.findRequiredViewAsType(view, R.id.mEducationListView, "field 'mEducationListView'", ListView.class);
        fillEducationInfoActivity.mToolbarView = (ToolbarView) Utils.findRequiredViewAsType(view, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
    }

    @Override
    public void unbind() {
        FillEducationInfoActivity fillEducationInfoActivity = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (fillEducationInfoActivity != null) {
            this.target = null;
            fillEducationInfoActivity.mAddEducationFloatingActionButton = null;
            fillEducationInfoActivity.mEducationListView = null;
            fillEducationInfoActivity.mToolbarView = null;
            // Removing the listener stops the button from holding a reference to the activity.
            this.mAddEducationFloatingActionButtonView.setOnClickListener(null);
            this.mAddEducationFloatingActionButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
