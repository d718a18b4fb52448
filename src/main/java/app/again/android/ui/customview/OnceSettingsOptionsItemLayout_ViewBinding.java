/*
 * Fills the four child-view fields of OnceSettingsOptionsItemLayout by looking up each id under a
 * source view, and sets them back to null on unbind. Each binding is tied to one target and can be
 * unbound only once.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class OnceSettingsOptionsItemLayout_ViewBinding implements Unbinder {

    private OnceSettingsOptionsItemLayout target;

    public OnceSettingsOptionsItemLayout_ViewBinding(OnceSettingsOptionsItemLayout target) {
        // The one-argument form searches under the target itself, where the inflated XML children
        // already sit by the time onFinishInflate binds.
        this(target, target);
    }

    public OnceSettingsOptionsItemLayout_ViewBinding(OnceSettingsOptionsItemLayout target, View source) {
        this.target = target;
        // Throws if an id is missing or names a view of the wrong class. The quoted field name
        // labels that error.
        target.mOptionItemSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mOptionItemSimpleDraweeView, "field 'mOptionItemSimpleDraweeView'", SimpleDraweeView.class);
        target.mSettingsOptionItemNameView = Utils.findRequiredViewAsType(source, R.id.mSettingsOptionItemNameView, "field 'mSettingsOptionItemNameView'", TextView.class);
        target.mSettingsOptionItemTextView = Utils.findRequiredViewAsType(source, R.id.mSettingsOptionItemTextView, "field 'mSettingsOptionItemTextView'", TextView.class);
        target.mCheckedItemImageView = Utils.findRequiredViewAsType(source, R.id.mCheckedItemImageView, "field 'mCheckedItemImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        OnceSettingsOptionsItemLayout target = this.target;
        // Clearing target right after this check makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOptionItemSimpleDraweeView = null;
        target.mSettingsOptionItemNameView = null;
        target.mSettingsOptionItemTextView = null;
        target.mCheckedItemImageView = null;
    }
}
