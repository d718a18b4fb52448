/*
 * Connects the five view fields of a UserStatusCardView to the matching views in a source view,
 * and clears them again when unbound. The one-argument constructor uses the card itself as the
 * source, so the ids are looked up inside its own hierarchy. Each lookup is required, so a missing
 * id or a view of another type makes construction fail instead of leaving a null field. unbind may
 * run only once.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.TextView;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserStatusCardView_ViewBinding implements Unbinder {
    private UserStatusCardView target;

    public UserStatusCardView_ViewBinding(UserStatusCardView target) {
        this(target, target);
    }

    public UserStatusCardView_ViewBinding(UserStatusCardView target, View source) {
        // The target is kept so that unbind can clear these same fields later.
        this.target = target;

        target.mUserStatusDialogTitleTextView = Utils.findRequiredViewAsType(source, R.id.mUserStatusDialogTitleTextView, "field 'mUserStatusDialogTitleTextView'", TextView.class);
        target.mImageUserStatusImageView = Utils.findRequiredViewAsType(source, R.id.mImageUserStatusImageView, "field 'mImageUserStatusImageView'", SimpleDraweeView.class);
        target.mUserStatusDialogSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.mUserStatusDialogSubTitleTextView, "field 'mUserStatusDialogSubTitleTextView'", TextView.class);
        target.mUserStatusDialogReasonTextView = Utils.findRequiredViewAsType(source, R.id.mUserStatusDialogReasonTextView, "field 'mUserStatusDialogReasonTextView'", TextView.class);
        target.mUserStatusDialogButton = Utils.findRequiredViewAsType(source, R.id.mUserStatusDialogButton, "field 'mUserStatusDialogButton'", OnceTextCenteredButton.class);
    }

    @Override
    public void unbind() {
        UserStatusCardView target = this.target;
        // A second unbind throws because the target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserStatusDialogTitleTextView = null;
        target.mImageUserStatusImageView = null;
        target.mUserStatusDialogSubTitleTextView = null;
        target.mUserStatusDialogReasonTextView = null;
        target.mUserStatusDialogButton = null;
    }
}
