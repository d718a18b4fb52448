/*
 * A vertical layout that inflates its own children in every constructor, so it works the same from
 * code and from XML. Setters then fill in and size the picture and the name. Because the children
 * exist right after construction, no onFinishInflate step is needed.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A round picture with a name under it, as used for common friends, upcoming matches and option
 * bubbles.
 */
public class OnceCommonFriendLinearLayout extends LinearLayout {

    private SimpleDraweeView mCommonFriendSimpleDraweeView;
    private TextView mCommonFriendNameTextView;

    public OnceCommonFriendLinearLayout(Context context) {
        super(context);
        init();
    }

    public OnceCommonFriendLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OnceCommonFriendLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflated with this view as parent, so the layout's children become this view's children
        // and the lookups below find them.
        inflate(getContext(), R.layout.widget_common_friend, this);
        mCommonFriendSimpleDraweeView = findViewById(R.id.mCommonFriendSimpleDraweeView);
        mCommonFriendNameTextView = findViewById(R.id.mCommonFriendNameTextView);
    }

    public void setUserName(String userName) {
        mCommonFriendNameTextView.setText(userName);
    }

    public void setPicture(String url) {
        // The url is passed straight to FrescoUtils with no check here.
        FrescoUtils.stream(url, mCommonFriendSimpleDraweeView);
    }

    /**
     * Picture size in pixels, with the same margin on every side of it.
     */
    public void setImageDimensions(int width, int height, float margin) {
        // The cast holds only while the picture's parent gives MarginLayoutParams, as LinearLayout
        // does.
        MarginLayoutParams params = (MarginLayoutParams) mCommonFriendSimpleDraweeView.getLayoutParams();
        params.width = width;
        params.height = height;
        // The float margin is truncated, so 7.8 pixels becomes 7 on each side.
        params.setMargins((int) margin, (int) margin, (int) margin, (int) margin);
        mCommonFriendSimpleDraweeView.setLayoutParams(params);
        // The name is never wider than the picture.
        mCommonFriendNameTextView.setMaxWidth(width);
    }

    /**
     * 0 hides the name, leaving only the picture.
     */
    public void setMaxLines(int maxLines) {
        if (maxLines == 0) {
            mCommonFriendNameTextView.setVisibility(View.GONE);
        } else {
            mCommonFriendNameTextView.setVisibility(View.VISIBLE);
            // Any value other than 0 shows the name again, so a view hidden earlier comes back.
            mCommonFriendNameTextView.setMaxLines(maxLines);
        }
    }
}
