/*
 * A CardView that binds ButterKnife annotations once its XML children are inflated. It uses
 * onFinishInflate because the children don't exist yet in the constructors. It declares no bound
 * fields or handlers itself.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

public class OncePickTomorrowCardView extends CardView {

    public OncePickTomorrowCardView(Context context) {
        super(context);
    }

    public OncePickTomorrowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OncePickTomorrowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
