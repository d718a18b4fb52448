/*
 * Shows Facebook albums in a RecyclerView through the shared array adapter, using the album item
 * layout for each row. Before the base binding runs, each row view receives the picture size and
 * access token given at construction.
 */
package app.again.android.ui.adapters;

import app.again.android.R;
import app.again.android.models.UserMe;
import app.again.android.models.user.FacebookAlbum;
import app.again.android.ui.adapters.recyclerview.RecyclerViewArrayAdapter;
import app.again.android.ui.customview.OnceFacebookAlbumItem;

public class PickFacebookAlbumAdapter extends RecyclerViewArrayAdapter<FacebookAlbum> {

    private String mAccessToken;
    private int mPictureSize;

    public PickFacebookAlbumAdapter(String pAccessToken, int pPictureSize, UserMe pUserMe) {
        super(R.layout.widget_pick_facebook_album_item, pUserMe);
        mAccessToken = pAccessToken;
        mPictureSize = pPictureSize;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FacebookAlbum item = getItem(position);
        // A null item skips the setup, but the base binding below still runs for the row.
        if(item !=null) {
            ((OnceFacebookAlbumItem) holder.mItemView).setPictureSizeAndAccessToken(mPictureSize, mAccessToken);
        }
        super.onBindViewHolder(holder, position);
    }

}
