/*
 * Binds UserDetailsActivity's toolbar and match layout from a root view, and nulls both fields
 * again on unbind.
 */
package app.again.android.ui.activities.match;

import android.view.View;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.customview.OnceMatchRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserDetailsActivity_ViewBinding implements Unbinder {
    private UserDetailsActivity target;

    public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
        // This form binds against the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public UserDetailsActivity_ViewBinding(UserDetailsActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is of another class; the quoted text names the
        // field in that error.
        target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
        target.mOnceUserRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mOnceUserRelativeLayout, "field 'mOnceUserRelativeLayout'", OnceMatchRelativeLayout.class);
    }

    @Override
    public void unbind() {
        UserDetailsActivity target = this.target;
        // The first unbind nulls target, so a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolbarView = null;
        target.mOnceUserRelativeLayout = null;
    }
}
