/*
 * Butter Knife binding for PickFacebookAlbumActivity. It finds the album grid and the toolbar in
 * the given view and resolves the toolbar title string from resources. unbind clears both view
 * fields and throws if called a second time.
 */
package app.again.android.ui.activities.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PickFacebookAlbumActivity_ViewBinding implements Unbinder {
    private PickFacebookAlbumActivity target;

    public PickFacebookAlbumActivity_ViewBinding(PickFacebookAlbumActivity pickFacebookAlbumActivity) {
        // Searches the whole window decor view for the bound ids.
        this(pickFacebookAlbumActivity, pickFacebookAlbumActivity.getWindow().getDecorView());
    }

    public PickFacebookAlbumActivity_ViewBinding(PickFacebookAlbumActivity pickFacebookAlbumActivity, View view) {
        this.target = pickFacebookAlbumActivity;
        // Throws when a required view is missing or has the wrong type.
        pickFacebookAlbumActivity.mFacebookAlbumsRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.mFacebookAlbumsRecyclerView, "field 'mFacebookAlbumsRecyclerView'", RecyclerView.class);
        pickFacebookAlbumActivity.mToolbarView = (ToolbarView) Utils.findRequiredViewAsType(view, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
        // Resolves the title through the view's context, since the string is not a view.
        pickFacebookAlbumActivity.mFacebookAlbumToolbarTitle = view.getContext().getResources().getString(R.string.com_once_strings_label_navbar_fb_albums);
    }

    @Override
    public void unbind() {
        PickFacebookAlbumActivity pickFacebookAlbumActivity = this.target;
        // A null target means unbind already ran, which leads to IllegalStateException.
        if (pickFacebookAlbumActivity != null) {
            this.target = null;
            pickFacebookAlbumActivity.mFacebookAlbumsRecyclerView = null;
            pickFacebookAlbumActivity.mToolbarView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
