/*
 * Each bind call fully sets a slot's picture size, its picture or empty look, its main label and
 * its selection frame from the given arguments. The view keeps only the content, for
 * getMyPictureItem. bind must follow inflation, since it uses the children found in
 * onFinishInflate.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.user.PictureItemContent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One square slot of the picture editing grid: the picture, or an empty slot to fill. The first
 * slot is labelled as the main picture, and the selected slot is framed.
 */
public class OnceMyPictureItem extends RelativeLayout {

    private SimpleDraweeView mMyPictureItemSimpleDraweeView;
    private View mMyPictureItemEmptyView;
    private TextView mMyPictureItemMainTextView;
    private View mMyPictureItemSelectedView;

    /**
     * The content last passed to bind, which may be null or an empty slot; read back by
     * getMyPictureItem.
     */
    private PictureItemContent mMyPictureItem;

    public OnceMyPictureItem(Context context) {
        super(context);
    }

    public OnceMyPictureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceMyPictureItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMyPictureItemSimpleDraweeView = findViewById(R.id.mMyPictureItemSimpleDraweeView);
        mMyPictureItemEmptyView = findViewById(R.id.mMyPictureItemEmptyView);
        mMyPictureItemMainTextView = findViewById(R.id.mMyPictureItemMainTextView);
        mMyPictureItemSelectedView = findViewById(R.id.mMyPictureItemSelectedView);
    }

    /**
     * Shows the slot at pictureSize pixels a side. A slot without picture data shows the empty
     * slot instead of a picture.
     */
    public void bind(PictureItemContent myPictureItem, int pictureSize, boolean isMainPicture, boolean isSelected) {
        mMyPictureItem = myPictureItem;

        // Only the drawee is resized; the other children keep the sizes from their layout.
        ViewGroup.LayoutParams layoutParams = mMyPictureItemSimpleDraweeView.getLayoutParams();
        layoutParams.width = pictureSize;
        layoutParams.height = pictureSize;
        mMyPictureItemSimpleDraweeView.setLayoutParams(layoutParams);

        // A picture needs all three: content present, not flagged empty, and picture data to build
        // the URL from. If any one is missing, the empty slot is shown.
        final boolean hasPicture = myPictureItem != null && !myPictureItem.empty && myPictureItem.pictureData != null;
        if (hasPicture) {
            mMyPictureItemSimpleDraweeView.setVisibility(VISIBLE);
            mMyPictureItemEmptyView.setVisibility(GONE);
            FrescoUtils.stream(UserUtils.getPictureUrl(false, myPictureItem.baseUrl, myPictureItem.userId, myPictureItem.pictureData),
                    mMyPictureItemSimpleDraweeView, pictureSize, pictureSize);
        } else {
            // INVISIBLE, not GONE, keeps the sized drawee in the layout, so it still takes its
            // pictureSize square.
            mMyPictureItemSimpleDraweeView.setVisibility(INVISIBLE);
            mMyPictureItemEmptyView.setVisibility(VISIBLE);
        }
        // An empty first slot gets no main label even when isMainPicture is true.
        mMyPictureItemMainTextView.setVisibility(hasPicture && isMainPicture ? VISIBLE : GONE);
        // The frame depends only on isSelected, so an empty slot can be shown as selected.
        mMyPictureItemSelectedView.setVisibility(isSelected ? VISIBLE : GONE);
    }

    public PictureItemContent getMyPictureItem() {
        return mMyPictureItem;
    }
}
