/*
 * Fills the three child-view fields of OnceSettingsStringItemLayout by looking up each id under a
 * source view, and sets them back to null on unbind. One binding belongs to one target and can be
 * unbound only once.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnceSettingsStringItemLayout_ViewBinding implements Unbinder {

    private OnceSettingsStringItemLayout target;

    public OnceSettingsStringItemLayout_ViewBinding(OnceSettingsStringItemLayout target) {
        // The one-argument form searches under the target itself.
        this(target, target);
    }

    public OnceSettingsStringItemLayout_ViewBinding(OnceSettingsStringItemLayout target, View source) {
        this.target = target;
        // Throws if an id is missing or names a view of another class. The quoted field name only
        // labels that error.
        target.mSettingsStringItemTextView = Utils.findRequiredViewAsType(source, R.id.mSettingsStringItemTextView, "field 'mSettingsStringItemTextView'", TextView.class);
        target.mCheckedItemImageView = Utils.findRequiredViewAsType(source, R.id.mCheckedItemImageView, "field 'mCheckedItemImageView'", ImageView.class);
        target.mContentStringItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.mContentStringItemLinearLayout, "field 'mContentStringItemLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OnceSettingsStringItemLayout target = this.target;
        // Nulling target right after this check makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSettingsStringItemTextView = null;
        target.mCheckedItemImageView = null;
        target.mContentStringItemLinearLayout = null;
    }
}
