/*
 * ButterKnife binding that looks up the action button, profile layout and toolbar by id, assigns
 * them to the activity's fields, and clears them again on unbind.
 */
package app.again.android.ui.activities.match;

import android.view.View;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.customview.OnceMatchRelativeLayout;
import app.again.android.ui.customview.OnceTextCenteredButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MatchDetailsActivity_ViewBinding implements Unbinder {
    private MatchDetailsActivity target;

    public MatchDetailsActivity_ViewBinding(MatchDetailsActivity target) {
        // Uses the window's decor view as root, so the content must already be set; onCreate calls
        // setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MatchDetailsActivity_ViewBinding(MatchDetailsActivity target, View source) {
        this.target = target;
        // Each lookup throws if the view is missing or of another type; the quoted field name goes
        // into that message.
        target.mMatchActionButton = Utils.findRequiredViewAsType(source, R.id.mMatchActionButton, "field 'mMatchActionButton'", OnceTextCenteredButton.class);
        target.mOnceMatchRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mOnceMatchRelativeLayout, "field 'mOnceMatchRelativeLayout'", OnceMatchRelativeLayout.class);
        target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
    }

    @Override
    public void unbind() {
        MatchDetailsActivity target = this.target;
        // A second unbind throws, since target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mMatchActionButton = null;
        target.mOnceMatchRelativeLayout = null;
        target.mToolbarView = null;
    }
}
