/*
 * Builds one settings row by inflating widget_settings_item into itself and binding its child
 * views through ButterKnife. When XML attributes are present, it reads an icon, a value string, a
 * title and a type code from the styleable array by index. The type code decides which of the
 * switch, the value text and the middle spacer stay visible. The public setters then change the
 * title, the value text and the switch's checked state, listener, focus and clickability after
 * construction.
 */
package app.again.android.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.again.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OnceSettingsItemLinearLayout extends LinearLayout {

    /**
     * Type codes are compared with the integer at styleable index 3. Code 0 shows the value text
     * and hides the switch.
     */
    private static final int TYPE_TEXT = 0x0;

    @BindView(R.id.mIconItemImageView)
    ImageView mIconItemImageView;

    @BindView(R.id.mSettingsItemContentlinearLayout)
    LinearLayout mSettingsItemContentlinearLayout;

    @BindView(R.id.mSettingsItemTextView)
    TextView mSettingsItemTextView;

    @BindView(R.id.mSettingsItemValueTextView)
    TextView mSettingsItemValueTextView;

    @BindView(R.id.mSettingsItemOnceCheckbox)
    SwitchCompat mSettingsItemOnceCheckbox;

    @BindView(R.id.mMiddleInvisbleView)
    View mMiddleInvisbleView;

    /**
     * Holds the type read from attributes. It stays at the int default of 0 when no attributes are
     * passed, because init then skips the whole attribute block.
     */
    private int mType;

    /**
     * Code 1 shows the switch and hides the value text. Code 2 hides the switch, the value text
     * and the middle spacer.
     */
    private static final int TYPE_SWITCH = 0x1;
    private static final int TYPE_FOLLOW = 0x2;

    public OnceSettingsItemLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public OnceSettingsItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OnceSettingsItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public OnceSettingsItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Inflating must come before ButterKnife.bind, because the binding looks each child up by id
     * inside this layout and throws if a required view is absent.
     */
    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.widget_settings_item, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            // Resolves through the theme with 0 for both defaults, so the defStyleAttr and
            // defStyleRes given to the constructors play no part here.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                    R.styleable.OnceSettingsItemLinearLayout, 0, 0);
            try {
                // The icon view is made visible only for a non-zero resource id. Otherwise it
                // keeps whatever visibility it was inflated with.
                int mIcon = a.getResourceId(1, 0);
                if (mIcon != 0) {
                    mIconItemImageView.setVisibility(View.VISIBLE);
                    mIconItemImageView.setImageResource(mIcon);
                }
                int mValue = a.getResourceId(4, 0);
                if (mValue != 0) {
                    setValueText(getResources().getString(mValue));
                }
                // Gives -1 when the type attribute is absent. That value falls into the default
                // branch, which hides both the switch and the value text.
                mType = a.getInt(3, -1);
                // In every branch a title resource id at index 2 takes precedence over the plain
                // string at index 0. If neither is set, setText gets null, which a TextView shows
                // as empty.
                int otherString = a.getResourceId(2, 0);
                String other = a.getString(0);
                switch (mType) {
                    case TYPE_TEXT:
                        if (otherString != 0) {
                            setText(getResources().getString(otherString));
                        }
                        else {
                            setText(other);
                        }
                        mSettingsItemOnceCheckbox.setVisibility(View.GONE);
                        mSettingsItemValueTextView.setVisibility(View.VISIBLE);
                        break;
                    case TYPE_SWITCH:
                        if (otherString != 0) {
                            setText(getResources().getString(otherString));
                        }
                        else {
                            setText(other);
                        }
                        mSettingsItemOnceCheckbox.setVisibility(View.VISIBLE);
                        mSettingsItemValueTextView.setVisibility(View.GONE);
                        break;
                    case TYPE_FOLLOW:
                        if (otherString != 0) {
                            setText(getResources().getString(otherString));
                        }
                        else {
                            setText(other);
                        }
                        // This is the only branch that touches the middle spacer view.
                        mMiddleInvisbleView.setVisibility(View.GONE);
                        mSettingsItemOnceCheckbox.setVisibility(View.GONE);
                        mSettingsItemValueTextView.setVisibility(View.GONE);

                        break;
                    default:
                        if (otherString != 0) {
                            setText(getResources().getString(otherString));
                        }
                        else {
                            setText(other);
                        }
                        mSettingsItemOnceCheckbox.setVisibility(View.GONE);
                        mSettingsItemValueTextView.setVisibility(View.GONE);
                        break;
                }
            } finally {
                // Runs in finally so the TypedArray is recycled even if a lookup inside the try
                // throws.
                a.recycle();
            }
        }
    }

    /**
     * Forwards to the switch. CompoundButton calls this listener whenever the checked state
     * changes, including changes made through setChecked.
     */
    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener){
        mSettingsItemOnceCheckbox.setOnCheckedChangeListener(listener);
    }

    public void setText(String text) {
        mSettingsItemTextView.setText(text);
    }

    /**
     * Passes BufferType.SPANNABLE so the builder's spans stay in the displayed text.
     */
    public void setText(SpannableStringBuilder text) {
        mSettingsItemTextView.setText(text, TextView.BufferType.SPANNABLE);
    }

    /**
     * Null becomes an empty string, so a null call clears any value shown before.
     */
    public void setValueText(String text) {
        if (text != null) {
            mSettingsItemValueTextView.setText(text);
        }
        else {
            mSettingsItemValueTextView.setText("");
        }
    }

    public void setChecked(boolean isChecked){
        mSettingsItemOnceCheckbox.setChecked(isChecked);
    }

    /**
     * Changes only the switch, not the row layout around it.
     */
    public void setFocusableSwitchButton(boolean focusGood){
        mSettingsItemOnceCheckbox.setFocusable(focusGood);
    }

    public void setClickableSwitchButton(boolean clickGood){
        mSettingsItemOnceCheckbox.setClickable(clickGood);
    }
}
