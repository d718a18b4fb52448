/*
 * Fills the six child-view fields of OnceSettingsItemLinearLayout by looking up each id under a
 * source view, and sets them back to null on unbind. One instance serves one target, and it can be
 * unbound only once.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnceSettingsItemLinearLayout_ViewBinding implements Unbinder {

    private OnceSettingsItemLinearLayout target;

    public OnceSettingsItemLinearLayout_ViewBinding(OnceSettingsItemLinearLayout target) {
        // The one-argument form searches under the target itself. This works because the layout
        // inflates its children into itself before binding.
        this(target, target);
    }

    public OnceSettingsItemLinearLayout_ViewBinding(OnceSettingsItemLinearLayout target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another class. The
        // quoted field name only labels that error.
        target.mIconItemImageView = Utils.findRequiredViewAsType(source, R.id.mIconItemImageView, "field 'mIconItemImageView'", ImageView.class);
        target.mSettingsItemTextView = Utils.findRequiredViewAsType(source, R.id.mSettingsItemTextView, "field 'mSettingsItemTextView'", TextView.class);
        target.mSettingsItemValueTextView = Utils.findRequiredViewAsType(source, R.id.mSettingsItemValueTextView, "field 'mSettingsItemValueTextView'", TextView.class);
        target.mSettingsItemOnceCheckbox = Utils.findRequiredViewAsType(source, R.id.mSettingsItemOnceCheckbox, "field 'mSettingsItemOnceCheckbox'", SwitchCompat.class);
        target.mSettingsItemContentlinearLayout = Utils.findRequiredViewAsType(source, R.id.mSettingsItemContentlinearLayout, "field 'mSettingsItemContentlinearLayout'", LinearLayout.class);
        // The spacer field is a plain View, so it needs no class check and uses findRequiredView.
        target.mMiddleInvisbleView = Utils.findRequiredView(source, R.id.mMiddleInvisbleView, "field 'mMiddleInvisbleView'");
    }

    @Override
    public void unbind() {
        OnceSettingsItemLinearLayout target = this.target;
        // Once the first unbind has cleared target, any later call throws here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconItemImageView = null;
        target.mSettingsItemTextView = null;
        target.mSettingsItemValueTextView = null;
        target.mSettingsItemOnceCheckbox = null;
        target.mSettingsItemContentlinearLayout = null;
        target.mMiddleInvisbleView = null;
    }
}
