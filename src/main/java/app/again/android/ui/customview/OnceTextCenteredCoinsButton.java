/*
 * Shows a centred button label together with a count text view, and replays a bump animation
 * whenever a positive count is set. All four constructors call the parent constructor and then
 * init. init builds the view from the coins layout and loads the animation once.
 */
package app.again.android.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.again.android.R;

import butterknife.BindView;

public class OnceTextCenteredCoinsButton extends OnceTextCenteredButton {
    @BindView(R.id.mCrownsNbTextView)
    TextView mCrownsNbTextView;

    private Animation mBumpAnimation;

    public OnceTextCenteredCoinsButton(Context context) {
        super(context);
        init(null, 0);
    }

    public OnceTextCenteredCoinsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public OnceTextCenteredCoinsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from API 21, so this overload must not be
     * reached on older platforms.
     */
    @TargetApi(21)
    public OnceTextCenteredCoinsButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    @Override
    protected void init(AttributeSet attrs, int defStyleAttr) {
        super.init(attrs, defStyleAttr, R.layout.widget_text_centered_coins_button);

        mBumpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in_bump_matching_quality);
    }

    /**
     * Zero and negative counts hide the view with GONE, so it takes no layout space. Any positive
     * count, e.g. 3, shows "3" and restarts the bump, even when the value is unchanged.
     */
    public void setCrownsNb(int nb) {
        if (nb > 0) {
            mCrownsNbTextView.setVisibility(View.VISIBLE);
            mCrownsNbTextView.setText(String.valueOf(nb));

            // Launch animation
            mCrownsNbTextView.startAnimation(mBumpAnimation);
        } else {
            mCrownsNbTextView.setVisibility(View.GONE);
        }
    }
}
