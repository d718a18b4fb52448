/*
 * Builds a button out of a LinearLayout by inflating a layout that must contain two icon views and
 * one text view, then reading the icon, text colour, text and enabled state from XML. The enabled
 * state lives in its own flag rather than View.isEnabled. setIsEnabled changes alpha,
 * clickability, focus and the raised press animator, and the click wrapper checks that flag on
 * each click. The rotation and bounce animations are loaded once on first use, and both run on the
 * first icon view.
 */
package app.again.android.ui.customview;

import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Button with centered text and icons.
 * Icon, text color, text and enabled state can be set through XML attributes.
 */

public class OnceTextCenteredButton extends LinearLayout {

    @BindView(R.id.mButtonIconImageView)
    protected ImageView mButtonIconImageView;

    @BindView(R.id.mButtonIcon2ImageView)
    protected ImageView mButtonIcon2ImageView;

    @BindView(R.id.mButtonTextTextView)
    protected TextView mButtonTextTextView;

    /**
     * Serves as the fallback when the colour attribute is absent. As an ARGB int, -1 is opaque
     * white.
     */
    private int mTextColor = -1;
    private OnClickListener mClickListener;
    /**
     * Is false until setIsEnabled runs. A button built without attributes therefore drops clicks
     * until setIsEnabled(true) is called.
     */
    private boolean mIsEnabled;
    private Animation mRotateAnimation;
    private Animation mMoveAnimation;

    public OnceTextCenteredButton(Context context) {
        super(context);
        init(null, 0);
    }

    public OnceTextCenteredButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public OnceTextCenteredButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    @TargetApi(21)
    public OnceTextCenteredButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    protected void init(AttributeSet attrs, int defStyleAttr) {
        init(attrs, defStyleAttr, R.layout.widget_text_centered_button);
    }

    /**
     * Is protected with a layout id, so a subclass can inflate another layout, provided it holds
     * the three bound ids.
     */
    protected void init(AttributeSet attrs, int defStyleAttr, int layoutId) {
        inflate(getContext(), layoutId, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.OnceTextCenteredButton, defStyleAttr, 0);
            try {
                // Sets the same icon on both image views without changing their visibility.
                int iconRes = a.getResourceId(4, 0);
                if (iconRes != 0) {
                    mButtonIconImageView.setImageResource(iconRes);
                    mButtonIcon2ImageView.setImageResource(iconRes);
                }
                mTextColor = a.getColor(1, mTextColor);
                int textRes = a.getResourceId(0, 0);
                if (textRes != 0) {
                    mButtonTextTextView.setText(a.getResources().getString(textRes));
                }
                mButtonTextTextView.setTextColor(mTextColor);
                // Defaults to true when the attribute is absent. setIsEnabled then applies alpha,
                // clickability and the animator to match.
                mIsEnabled = a.getBoolean(5, true);
                setIsEnabled(mIsEnabled);
            }
            finally {
                a.recycle();
            }
        }
        // Runs with or without attributes, so every button gets the tiny elevation.
        setElevation(getResources().getDimension(R.dimen.elevation_tiny));
        // State-list animators are installed only on API 22 and up here, and setIsEnabled uses the
        // same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.raised_button));
        }
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        mClickListener = l;
        // The lambda reads the flag and listener at click time, so later setIsEnabled calls take
        // effect without registering again. View.setOnClickListener also marks the view clickable,
        // but the wrapper still drops clicks while the flag is false.
        super.setOnClickListener(v -> {
            if (getIsEnabled() && mClickListener != null) {
                mClickListener.onClick(v);
            }
        });
    }

    public void setText(int resId) {
        mButtonTextTextView.setText(getContext().getString(resId));
    }

    public void setText(String string) {
        mButtonTextTextView.setText(string);
    }

    /**
     * Zero hides both icons. A non-zero id makes only the first icon visible and leaves the second
     * icon's visibility as it was.
     */
    public void setImageResource(int iconRes) {
        if (iconRes != 0) {
            mButtonIconImageView.setVisibility(VISIBLE);
            mButtonIconImageView.setImageResource(iconRes);
            mButtonIcon2ImageView.setImageResource(iconRes);
        }
        else {
            mButtonIconImageView.setVisibility(GONE);
            mButtonIcon2ImageView.setVisibility(GONE);
        }
    }

    /**
     * Disabled means half alpha, no click or focus, and no press animator. Enabled restores full
     * alpha and reloads the raised animator.
     */
    public void setIsEnabled(boolean isEnabled) {
        if (isEnabled) {
            setAlpha(1f);
            setClickable(true);
            setFocusable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.raised_button));
            }
        }
        else {
            setAlpha(0.5f);
            setClickable(false);
            setFocusable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                setStateListAnimator(null);
            }
        }
        // Stored after the view changes, and read by the click wrapper and getIsEnabled.
        mIsEnabled = isEnabled;
    }

    public boolean getIsEnabled() {
        return mIsEnabled;
    }

    public CharSequence getText() {
        return mButtonTextTextView.getText();
    }

    /**
     * Loaded once and reused on later calls. It plays on the first icon view only.
     */
    public void startLeftDrawableRotation() {
        if (mRotateAnimation == null) {
            mRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_full_right_repeat);
        }
        mButtonIconImageView.startAnimation(mRotateAnimation);
    }

    public void stopLeftDrawableRotation() {
        // Clears whatever animation the first icon holds, so it also stops the bounce started by
        // makeRightDrawableMove.
        mButtonIconImageView.clearAnimation();
    }

    /**
     * Also runs on mButtonIconImageView, so starting it replaces a running rotation on that view.
     */
    public void makeRightDrawableMove(){
        if (mMoveAnimation == null) {
            mMoveAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_small_bounce);
        }
        mButtonIconImageView.startAnimation(mMoveAnimation);
    }
    /**
     * Updates the stored colour as well, so mTextColor always matches what the text view shows.
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        mButtonTextTextView.setTextColor(mTextColor);
    }

}
