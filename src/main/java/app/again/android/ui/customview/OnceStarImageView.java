/*
 * An image view that shows a large star when selected and a grey rating star otherwise, starting
 * in the grey state.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.again.android.R;

public class OnceStarImageView extends AppCompatImageView {

    public OnceStarImageView(Context context) {
        super(context);
        init();
    }

    public OnceStarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OnceStarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor calls this, so the grey star is set before any selection is made.
        setSelected(false);
    }

    /**
     * Does not call super, so only the drawable changes. The view's own selected flag and drawable
     * state stay as they were.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            setImageResource(R.drawable.ic_star_big);
        }
        else {
            setImageResource(R.drawable.ic_star_grey_rating);
        }
    }
}
