/*
 * Footer row for a RecyclerViewWithHeaderArrayAdapter list. Its mMorePickButton passes a press on
 * to the footer's own click listener. ButterKnife wires the button once XML inflation finishes,
 * and onClickButton calls callOnClick, so whoever set an OnClickListener on the footer handles the
 * press.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.again.android.R;
import app.again.android.ui.adapters.recyclerview.RecyclerViewWithHeaderArrayAdapter;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class OncePickTomorrowMorePickFooterLinearLayout extends LinearLayout
        implements RecyclerViewWithHeaderArrayAdapter.FooterView {

    @OnClick(R.id.mMorePickButton)
    protected void onClickButton() {
        // Runs the listener set on this layout directly; if none has been set, the press has no
        // effect.
        callOnClick();
    }


    public OncePickTomorrowMorePickFooterLinearLayout(Context context) {
        super(context);
    }

    public OncePickTomorrowMorePickFooterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OncePickTomorrowMorePickFooterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
