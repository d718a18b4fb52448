/*
 * Shows a selectable text row paired with a string key that the row does not display. Selection
 * toggles a check mark and switches the text between two colours. Views are bound in
 * onFinishInflate, so the row must be inflated from XML before its setters run.
 */
package app.again.android.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.again.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OnceSettingsStringItemLayout extends LinearLayout {

    @BindView(R.id.mSettingsStringItemTextView)
    TextView mSettingsStringItemTextView;

    @BindView(R.id.mCheckedItemImageView)
    ImageView mCheckedItemImageView;

    @BindView(R.id.mContentStringItemLinearLayout)
    LinearLayout mContentStringItemLinearLayout;

    /**
     * Returned unchanged by getKey. It is null until setStringAndKey runs.
     */
    private String mKey;

    public OnceSettingsStringItemLayout(Context context) {
        super(context);
    }

    public OnceSettingsStringItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceSettingsStringItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public OnceSettingsStringItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until the XML children exist, because each field is found by id.
        ButterKnife.bind(this);
    }

    public void setStringAndKey(String string, String key) {
        mSettingsStringItemTextView.setText(string);
        mKey = key;
    }

    /**
     * Selected shows the check mark with green text. Unselected hides the mark with INVISIBLE,
     * which keeps its space, and uses the casal colour.
     */
    public void setSelectedStringItem(boolean isSelected) {
        if (isSelected) {
            mCheckedItemImageView.setVisibility(VISIBLE);
            mSettingsStringItemTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.com_once_color_green));
        }
        else {
            mCheckedItemImageView.setVisibility(INVISIBLE);
            mSettingsStringItemTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.com_once_color_casal));
        }
    }

    public String getKey() {
        return mKey;
    }
}
