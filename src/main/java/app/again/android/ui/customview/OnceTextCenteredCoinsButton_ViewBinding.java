/*
 * Binds the count text view of the coins button on top of what the parent binder binds, and clears
 * it again on unbind.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.TextView;

import app.again.android.R;

import butterknife.internal.Utils;

public class OnceTextCenteredCoinsButton_ViewBinding extends OnceTextCenteredButton_ViewBinding {
    private OnceTextCenteredCoinsButton target;

    public OnceTextCenteredCoinsButton_ViewBinding(OnceTextCenteredCoinsButton target) {
        // The button is its own source, so the id is looked up among its children.
        this(target, target);
    }

    public OnceTextCenteredCoinsButton_ViewBinding(OnceTextCenteredCoinsButton target, View source) {
        super(target, source);
        this.target = target;

        // Throws when the id is missing or the view is not a TextView.
        target.mCrownsNbTextView = Utils.findRequiredViewAsType(source, R.id.mCrownsNbTextView, "field 'mCrownsNbTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        OnceTextCenteredCoinsButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCrownsNbTextView = null;

        super.unbind();
    }
}
