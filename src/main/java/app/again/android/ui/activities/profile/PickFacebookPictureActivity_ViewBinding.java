/*
 * Binder for PickFacebookPictureActivity: the constructor writes its two view fields, and unbind
 * clears them exactly once.
 */
package app.again.android.ui.activities.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the picture grid and the toolbar from the given root view.
 */
public class PickFacebookPictureActivity_ViewBinding implements Unbinder {
    private PickFacebookPictureActivity target;

    public PickFacebookPictureActivity_ViewBinding(PickFacebookPictureActivity target) {
        // Defaults the root to the window's decor view, which holds the content only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PickFacebookPictureActivity_ViewBinding(PickFacebookPictureActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has a different class; the quoted
        // text is used in that message.
        target.mFacebookPicturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.mFacebookPicturesRecyclerView, "field 'mFacebookPicturesRecyclerView'", RecyclerView.class);
        target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
    }

    @Override
    public void unbind() {
        PickFacebookPictureActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFacebookPicturesRecyclerView = null;
        target.mToolbarView = null;
    }
}
