/*
 * A row of an album list bound through the RecyclerViewArrayAdapter.BindableView contract: bind
 * fills it and getItem returns the bound album. setPictureSizeAndAccessToken must run before bind,
 * because bind reads the size and token it stores. Children are found in onFinishInflate, so both
 * calls need the row to be inflated first.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.again.android.R;
import app.again.android.libs.utils.FacebookPictureGraph;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.models.UserMe;
import app.again.android.models.user.FacebookAlbum;
import app.again.android.ui.adapters.recyclerview.RecyclerViewArrayAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One album of the Facebook album picker: its cover picture, its name and how many pictures it
 * holds. A cover given by id is read from Facebook's graph with the access token set before
 * binding.
 */
public class OnceFacebookAlbumItem extends LinearLayout implements RecyclerViewArrayAdapter.BindableView<FacebookAlbum> {

    private SimpleDraweeView mFacebookAlbumCoverSimpleDraweeView;
    private TextView mFacebookAlbumNameTextView;
    private TextView mFacebookAlbumCountTextView;

    private FacebookAlbum mFacebookAlbum;
    /**
     * Pixel size used both for the cover view and as the resize size passed to FrescoUtils; 0
     * until set.
     */
    private int mPictureSize;
    /**
     * Null until set; without it a cover given as an id is not loaded.
     */
    private String mAccessToken;

    public OnceFacebookAlbumItem(Context context) {
        super(context);
    }

    public OnceFacebookAlbumItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceFacebookAlbumItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFacebookAlbumCoverSimpleDraweeView = findViewById(R.id.mFacebookAlbumCoverSimpleDraweeView);
        mFacebookAlbumNameTextView = findViewById(R.id.mFacebookAlbumNameTextView);
        mFacebookAlbumCountTextView = findViewById(R.id.mFacebookAlbumCountTextView);
    }

    /**
     * The cover is shown as a square of pictureSize pixels.
     */
    public void setPictureSizeAndAccessToken(int pictureSize, String accessToken) {
        mPictureSize = pictureSize;
        mAccessToken = accessToken;
        // The cover's params are changed in place and set back so the view is measured again at
        // the new size.
        ViewGroup.LayoutParams layoutParams = mFacebookAlbumCoverSimpleDraweeView.getLayoutParams();
        layoutParams.width = pictureSize;
        layoutParams.height = pictureSize;
        mFacebookAlbumCoverSimpleDraweeView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(FacebookAlbum item, UserMe userMe) {
        mFacebookAlbum = item;
        mFacebookAlbumNameTextView.setText(item.getName());
        // The count is shown as a bare number, so 24 becomes "24".
        mFacebookAlbumCountTextView.setText(String.valueOf(item.getCount()));
        // The cover is either the id of a Facebook picture or already its address.
        final String cover = item.getCover_photo();
        // Anything starting with "http", including https, is loaded directly at the square size.
        // An empty cover loads nothing and the view keeps its current image.
        if (!TextUtils.isEmpty(cover) && cover.startsWith("http")) {
            FrescoUtils.stream(cover, mFacebookAlbumCoverSimpleDraweeView, mPictureSize, mPictureSize);
        } else if (!TextUtils.isEmpty(cover) && mAccessToken != null) {
            // Any other non-empty cover is taken as a picture id and turned into a graph address
            // with the token.
            FrescoUtils.stream(FacebookPictureGraph.getUrl(cover, mAccessToken), mFacebookAlbumCoverSimpleDraweeView, mPictureSize, mPictureSize);
        }
    }

    /**
     * The row holds no fragment.
     */
    @Override
    public void setChildFragmentManager(FragmentManager childFragmentManager) {
    }

    @Override
    public FacebookAlbum getItem() {
        // Null before the first bind.
        return mFacebookAlbum;
    }
}
