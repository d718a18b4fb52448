/*
 * Fills the three child-view fields of OnceTextCenteredButton by looking up each id under a source
 * view, and sets them back to null on unbind. Each binding serves one target and can be unbound
 * only once.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnceTextCenteredButton_ViewBinding implements Unbinder {

    private OnceTextCenteredButton target;

    public OnceTextCenteredButton_ViewBinding(OnceTextCenteredButton target) {
        // The one-argument form searches under the button itself, after init has inflated the
        // layout into it.
        this(target, target);
    }

    public OnceTextCenteredButton_ViewBinding(OnceTextCenteredButton target, View source) {
        this.target = target;
        // Throws if an id is missing or names a view of the wrong class, so any layout passed to
        // init must include all three ids.
        target.mButtonIconImageView = Utils.findRequiredViewAsType(source, R.id.mButtonIconImageView, "field 'mButtonIconImageView'", ImageView.class);
        target.mButtonIcon2ImageView = Utils.findRequiredViewAsType(source, R.id.mButtonIcon2ImageView, "field 'mButtonIcon2ImageView'", ImageView.class);
        target.mButtonTextTextView = Utils.findRequiredViewAsType(source, R.id.mButtonTextTextView, "field 'mButtonTextTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        OnceTextCenteredButton target = this.target;
        // Because target is nulled right after this check, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonIconImageView = null;
        target.mButtonIcon2ImageView = null;
        target.mButtonTextTextView = null;
    }
}
