/*
 * Shows Facebook pictures in a RecyclerView through the shared array adapter, using the picture
 * item layout for each row. Before the base binding runs, each row view receives the picture size
 * and access token given at construction.
 */
package app.again.android.ui.adapters;

import app.again.android.R;
import app.again.android.models.UserMe;
import app.again.android.models.user.FacebookPicture;
import app.again.android.ui.adapters.recyclerview.RecyclerViewArrayAdapter;
import app.again.android.ui.customview.OnceFacebookPictureItem;

public class PickFacebookPictureAdapter extends RecyclerViewArrayAdapter<FacebookPicture> {

    private String mAccessToken;
    private int mPictureSize;

    public PickFacebookPictureAdapter(String pAccessToken, UserMe pUserMe, int pPictureSize) {
        super(R.layout.widget_pick_facebook_picture_item, pUserMe);
        mAccessToken = pAccessToken;
        mPictureSize = pPictureSize;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FacebookPicture item = getItem(position);
        // A null item skips the setup, but the base binding below still runs for the row.
        if(item !=null) {
            ((OnceFacebookPictureItem) holder.mItemView).setPictureSizeAndAccessToken(mPictureSize, mAccessToken);
        }
        super.onBindViewHolder(holder, position);
    }

}
