/*
 * Shows one TemporaryOption as a row: its name, its text, a picture loaded through FrescoUtils,
 * and a check mark for selection. Views are bound only in onFinishInflate, so the layout must come
 * from XML inflation with its children before bind or setSelectedStringItem is called. The option
 * last bound is kept so a caller can read it back through getOption.
 */
package app.again.android.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.models.appconfig.TemporaryOption;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class OnceSettingsOptionsItemLayout extends LinearLayout {

    @BindView(R.id.mOptionItemSimpleDraweeView)
    SimpleDraweeView mOptionItemSimpleDraweeView;

    @BindView(R.id.mSettingsOptionItemNameView)
    TextView mSettingsOptionItemNameView;

    @BindView(R.id.mSettingsOptionItemTextView)
    TextView mSettingsOptionItemTextView;

    @BindView(R.id.mCheckedItemImageView)
    ImageView mCheckedItemImageView;

    /**
     * Holds the option last passed to bind. It stays null until the first bind call, and getOption
     * returns it as it is.
     */
    private TemporaryOption mOption;

    public OnceSettingsOptionsItemLayout(Context context) {
        super(context);
    }

    public OnceSettingsOptionsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceSettingsOptionsItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public OnceSettingsOptionsItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after the XML children exist, is what lets the lookups by id succeed.
        ButterKnife.bind(this);
    }

    /**
     * The option must be non-null, because its getters are called directly. The picture URL goes
     * to FrescoUtils.stream together with the target drawee view.
     */
    public void bind(TemporaryOption option) {
        mOption = option;
        mSettingsOptionItemNameView.setText(mOption.getName());
        mSettingsOptionItemTextView.setText(mOption.getText());
        FrescoUtils.stream(mOption.getPictureUrl(), mOptionItemSimpleDraweeView);
    }

    /**
     * INVISIBLE rather than GONE keeps the check mark's space in the layout, so the row's layout
     * does not shift when selection changes.
     */
    public void setSelectedStringItem(boolean isSelected) {
        if (isSelected) {
            mCheckedItemImageView.setVisibility(VISIBLE);
        }
        else {
            mCheckedItemImageView.setVisibility(INVISIBLE);
        }
    }

    public TemporaryOption getOption() {
        return mOption;
    }
}
