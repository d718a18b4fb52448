/*
 * Shows one Facebook album picture as a square cell of a RecyclerViewArrayAdapter list, loaded
 * from a graph URL built from the picture id and an access token. The view must be inflated first
 * so onFinishInflate finds the drawee. Then setPictureSizeAndAccessToken sizes the drawee and
 * stores the token and size. Only after that does bind start a load.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.again.android.R;
import app.again.android.libs.utils.FacebookPictureGraph;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.models.UserMe;
import app.again.android.models.user.FacebookPicture;
import app.again.android.ui.adapters.recyclerview.RecyclerViewArrayAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One picture of a Facebook album, as a square read from Facebook's graph with the access token
 * set before binding.
 */
public class OnceFacebookPictureItem extends FrameLayout implements RecyclerViewArrayAdapter.BindableView<FacebookPicture> {

    /**
     * Found by id once inflation ends and null until then, so calling setPictureSizeAndAccessToken
     * earlier throws a NullPointerException.
     */
    private SimpleDraweeView mFacebookPictureSimpleDraweeView;

    /**
     * The last bound picture, handed back by getItem; null before the first bind.
     */
    private FacebookPicture mFacebookPicture;
    /**
     * Used both as the drawee's side in pixels and as the width and height passed to
     * FrescoUtils.stream; 0 until set.
     */
    private int mPictureSize;
    private String mAccessToken;

    public OnceFacebookPictureItem(Context context) {
        super(context);
    }

    public OnceFacebookPictureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceFacebookPictureItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFacebookPictureSimpleDraweeView = findViewById(R.id.mFacebookPictureSimpleDraweeView);
    }

    /**
     * The picture is shown as a square of pictureSize pixels.
     */
    public void setPictureSizeAndAccessToken(int pictureSize, String accessToken) {
        mPictureSize = pictureSize;
        mAccessToken = accessToken;
        ViewGroup.LayoutParams layoutParams = mFacebookPictureSimpleDraweeView.getLayoutParams();
        layoutParams.width = pictureSize;
        layoutParams.height = pictureSize;
        mFacebookPictureSimpleDraweeView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(FacebookPicture item, UserMe userMe) {
        mFacebookPicture = item;
        // With no token yet the item is still recorded, but no load is started for it.
        if (mAccessToken != null) {
            FrescoUtils.stream(FacebookPictureGraph.getUrl(item.getId(), mAccessToken), mFacebookPictureSimpleDraweeView, mPictureSize, mPictureSize);
        }
    }

    /**
     * The cell holds no fragment.
     */
    @Override
    public void setChildFragmentManager(FragmentManager childFragmentManager) {
    }

    @Override
    public FacebookPicture getItem() {
        return mFacebookPicture;
    }
}
