/*
 * A profile row that shows a name or an icon, a value text and an optional separator, set up from
 * XML attributes at construction. With animated single-line mode on, tapping the row toggles the
 * value between one line and up to ten. animateHeightUpdate measures the target height with a
 * StaticLayout and resizes the inner container and a gradient overlay with two ResizeAnimation
 * instances. setValueText re-runs that resize while expanded, or showGradient while collapsed;
 * showGradient shows the gradient only when the text would wrap. Only construction with attrs
 * inflates and binds the children.
 */
package app.again.android.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.ui.animation.ResizeAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class OnceProfileItemLinearLayout extends LinearLayout {

    /**
     * Length in milliseconds of both resize animations.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Turned on by activateAnimatedSingleLine and never turned off in this class; it decides
     * whether taps and setValueText re-measure the row.
     */
    private boolean mIsAnimatedSingleLine;

    @BindView(R.id.mProfileItemIconImageView)
    protected ImageView mProfileItemIconImageView;
    @BindView(R.id.mProfileItemIconSimpleDraweeView)
    protected SimpleDraweeView mProfileItemIconSimpleDraweeView;
    @BindView(R.id.mProfileItemLinearLayout)
    protected LinearLayout mProfileItemLinearLayout;
    @BindView(R.id.mProfileItemNameTextView)
    protected TextView mProfileItemNameTextView;
    @BindView(R.id.mProfileItemValueTextView)
    protected TextView mProfileItemValueTextView;
    @BindView(R.id.mGradientView)
    protected View mGradientView;
    @BindView(R.id.mProfileItemSeparatorView)
    protected View mProfileItemSeparatorView;

    /**
     * The first animation resizes mProfileItemLinearLayout and the second resizes mGradientView.
     * Both are reused on every toggle through reset and setup.
     */
    private ResizeAnimation mResizeAnimation;
    private ResizeAnimation mResizeAnimation2;

    /**
     * True while the value may take up to 10 lines; it only has meaning when mIsAnimatedSingleLine
     * is set.
     */
    private boolean mIsExpanded;

    private int mTextColor;
    /**
     * Text size in pixels from the attributes; 0 means no size was given and the layout's own size
     * is kept.
     */
    private int mTextSize;

    public OnceProfileItemLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public OnceProfileItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OnceProfileItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OnceProfileItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        // This branch is the only place that inflates and binds. A view built with null attrs
        // keeps null children, so its setters must not be called.
        if (attrs != null) {
            final TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.OnceProfileItemLinearLayout, 0, 0);
            try {

                // The resource id at attribute index 3, falling back to widget_profile_item, is
                // inflated as the row's layout. It must contain every id that the binding
                // requires.
                View.inflate(getContext(), array.getResourceId(3, R.layout.widget_profile_item), this);
                ButterKnife.bind(this);

                mResizeAnimation = new ResizeAnimation();
                mResizeAnimation2 = new ResizeAnimation();

                // A resource id of 0 means the attribute is absent, so the text is only set when
                // one was given.
                int texId = array.getResourceId(6, 0);
                if (texId != 0) {
                    String text = array.getResources().getString(texId);
                    setText(text);
                }

                // The value is set before single-line mode is turned on below, so setValueText
                // runs neither the resize nor showGradient during construction.
                int valueId = array.getResourceId(8, 0);
                if (valueId != 0) {
                    String valueText = array.getResources().getString(valueId);
                    setValueText(valueText);
                }

                if (array.getBoolean(5, false)) {
                    activateAnimatedSingleLine();
                }

                // The separator is visible by default (true). It is checked for null because the
                // binding treats it as optional.
                if (array.getBoolean(9, true) && mProfileItemSeparatorView != null) {
                    mProfileItemSeparatorView.setVisibility(VISIBLE);
                } else if (mProfileItemSeparatorView != null) {
                    mProfileItemSeparatorView.setVisibility(GONE);
                }

                // Falls back to the casal color when the attribute is absent. The same color goes
                // to both the name and the value.
                mTextColor = array.getColor(7, getResources().getColor(R.color.com_once_color_casal));

                mProfileItemNameTextView.setTextColor(mTextColor);
                mProfileItemValueTextView.setTextColor(mTextColor);

                mTextSize = array.getDimensionPixelSize(10, 0);
                if (mTextSize > 0) {
                    mProfileItemNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                    mProfileItemValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                }

                // This runs after activateAnimatedSingleLine. If both attributes are set, these
                // line settings overwrite the ones it made, but its click listener stays.
                if (array.getBoolean(4, false)) {
                    mProfileItemValueTextView.setSingleLine(true);
                    mProfileItemValueTextView.setMaxLines(1);
                    mProfileItemValueTextView.setLines(1);
                    mProfileItemValueTextView.setEllipsize(TextUtils.TruncateAt.END);
                }

                // A color of 0 counts as unset, so a fully transparent tint can't be applied
                // through this attribute.
                int iconColor = array.getColor(0, 0);
                if (iconColor != 0) {
                    mProfileItemIconImageView.setColorFilter(iconColor);
                }

                // An icon takes the name's place. Hiding the name also makes the collapsed height
                // in animateHeightUpdate use medium_icon_size.
                int iconId = array.getResourceId(1, 0);
                if (iconId != 0) {
                    mProfileItemIconImageView.setVisibility(VISIBLE);
                    mProfileItemNameTextView.setVisibility(GONE);
                    mProfileItemIconImageView.setImageResource(iconId);
                }
            } finally {
                array.recycle();
            }
        }
    }

    /**
     * setSingleLine(false) lets the value wrap later, and setLines(1) keeps it at one line for
     * now. The click listener replaces any listener already set on this row.
     */
    public void activateAnimatedSingleLine() {
        mIsAnimatedSingleLine = true;
        mIsExpanded = false;

        mProfileItemValueTextView.setSingleLine(false);
        mProfileItemValueTextView.setLines(1);

        setOnClickListener(view -> {
            // Expanding raises the maximum to 10 lines. Collapsing forces exactly one line again
            // and then re-measures.
            if (mIsAnimatedSingleLine && !mIsExpanded) {
                mProfileItemValueTextView.setMaxLines(10);
                mIsExpanded = true;
            } else if (mIsAnimatedSingleLine) {
                mProfileItemValueTextView.setLines(1);
                mProfileItemValueTextView.setMaxLines(1);
                mIsExpanded = false;
            }

            animateHeightUpdate();
        });
    }

    /**
     * Expanded, the target is the full text laid out at the value view's current width. Collapsed
     * with the name visible, it is the height of a single line, measured with "e". Collapsed with
     * an icon, it is medium_icon_size. For example, three 40 px lines with an 8 px margin_small
     * give 120 + 16 = 136 px.
     */
    private void animateHeightUpdate() {
        int futurHeight;
        if (mIsExpanded) {
            futurHeight = new StaticLayout(mProfileItemValueTextView.getText().toString(),
                    mProfileItemValueTextView.getPaint(),
                    mProfileItemValueTextView.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).getHeight();
        } else if (mProfileItemNameTextView.getVisibility() == VISIBLE) {
            futurHeight = new StaticLayout("e", mProfileItemValueTextView.getPaint(),
                    mProfileItemValueTextView.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).getHeight();
        } else {
            futurHeight = getResources().getDimensionPixelSize(R.dimen.medium_icon_size);
        }

        // Adds margin_small once for the top and once for the bottom of the container.
        futurHeight += 2 * getResources().getDimensionPixelSize(R.dimen.margin_small);

        // Both animations start only when the height actually changes, and the gradient is resized
        // to the same target height as the container.
        if (futurHeight != mProfileItemLinearLayout.getHeight()) {
            mResizeAnimation.reset();
            mResizeAnimation.setup(mProfileItemLinearLayout,
                    ANIMATION_DURATION,
                    mProfileItemLinearLayout.getWidth(), // width
                    mProfileItemLinearLayout.getHeight(), // height
                    mProfileItemLinearLayout.getWidth(), // targetWidth
                    futurHeight); // targetHeight
            mProfileItemLinearLayout.startAnimation(mResizeAnimation);

            int futurWidth;
            // When expanded, the fade shrinks to zero width; when collapsed, it grows back to the
            // homemade_ellipsis width.
            if (mIsExpanded) {
                futurWidth = 0;
            } else {
                futurWidth = getResources().getDimensionPixelSize(R.dimen.homemade_ellipsis);
            }

            mResizeAnimation2.reset();
            mResizeAnimation2.setup(mGradientView,
                    ANIMATION_DURATION,
                    mGradientView.getWidth(), // width
                    mGradientView.getHeight(), // height
                    futurWidth, // targetWidth
                    futurHeight); // targetHeight
            mGradientView.startAnimation(mResizeAnimation2);
        }
    }

    /**
     * Counts the lines the value would take at its current width and shows the fade only if that
     * is more than one. It then sizes the fade to the homemade_ellipsis width and the container's
     * height and aligns it right. These params require mGradientView's parent to be a
     * RelativeLayout.
     */
    private void showGradient() {
        // A width of 0 means the view has not been laid out yet. The method retries every 200 ms
        // until the width is positive.
        if (mProfileItemValueTextView.getWidth() > 0) {
            int lineCount = new StaticLayout(mProfileItemValueTextView.getText().toString(),
                    mProfileItemValueTextView.getPaint(),
                    mProfileItemValueTextView.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).getLineCount();
            if (lineCount > 1) {
                mGradientView.setVisibility(VISIBLE);
            } else {
                mGradientView.setVisibility(GONE);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.homemade_ellipsis), mProfileItemLinearLayout.getHeight());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mGradientView.setLayoutParams(params);
        } else {
            // not laid out yet, retry later
            mGradientView.postDelayed(() -> showGradient(), 200);
        }
    }

    public void setText(String text) {
        mProfileItemNameTextView.setText(text);
    }

    /**
     * Switches to a remote image loaded from url and hides both the local icon and the name.
     */
    public void setIcon(String url) {
        mProfileItemIconSimpleDraweeView.setVisibility(VISIBLE);
        mProfileItemIconImageView.setVisibility(GONE);
        mProfileItemNameTextView.setVisibility(GONE);
        FrescoUtils.stream(url, mProfileItemIconSimpleDraweeView);
    }

    /**
     * Only changes the drawable, not its visibility, so the icon stays hidden unless the icon
     * attribute or another call made it visible.
     */
    public void setIcon(int iconRes) {
        mProfileItemIconImageView.setImageResource(iconRes);
    }

    /**
     * On API 23 and later, the shader paints a vertical gradient from colorStart at the top to
     * colorEnd at the value's current height, and MIRROR reflects it beyond that height. Earlier
     * versions use the solid color and ignore isBoldIfNeeded.
     */
    public void setValueForegroundTint(int colorStart, int colorEnd, int color, boolean isBoldIfNeeded) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            float positions[] = new float[]{0f, 1f};

            Shader.TileMode tileMode = Shader.TileMode.MIRROR;

            final Shader textShader = new LinearGradient(0, 0, 0, mProfileItemValueTextView.getHeight(),
                    new int[]{colorStart, colorEnd}, positions, tileMode);

            mProfileItemValueTextView.getPaint().setShader(textShader);
            if (isBoldIfNeeded) {
                mProfileItemValueTextView.setTypeface(mProfileItemValueTextView.getTypeface(), Typeface.BOLD);
            }
        } else {
            mProfileItemValueTextView.setTextColor(color);
        }
    }

    /**
     * After the text changes, an expanded row is resized to the new full height and a collapsed
     * row re-checks whether it needs the fade. Outside animated mode, only the text is set.
     */
    public void setValueText(String text) {
        mProfileItemValueTextView.setText(text);

        if (mIsAnimatedSingleLine && mIsExpanded) {
            animateHeightUpdate();
        } else if (mIsAnimatedSingleLine) {
            showGradient();
        }

    }

    public String getValueText() {
        return mProfileItemValueTextView.getText().toString();
    }


}
