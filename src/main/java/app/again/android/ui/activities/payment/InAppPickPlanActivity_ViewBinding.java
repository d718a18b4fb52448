/*
 * Butter Knife binding for InAppPickPlanActivity that only resolves the invite-friend string
 * resource into _inviteFriend. No views are bound, so unbind has nothing to clear.
 */
package app.again.android.ui.activities.payment;

import android.content.Context;
import android.view.View;

import app.again.android.R;

import butterknife.Unbinder;

public class InAppPickPlanActivity_ViewBinding implements Unbinder {

    public InAppPickPlanActivity_ViewBinding(InAppPickPlanActivity inAppPickPlanActivity) {
        // The activity serves as its own Context for the resource lookup.
        this(inAppPickPlanActivity, inAppPickPlanActivity);
    }

    @Deprecated
    public InAppPickPlanActivity_ViewBinding(InAppPickPlanActivity inAppPickPlanActivity, View view) {
        // Takes the Context from the given view.
        this(inAppPickPlanActivity, view.getContext());
    }

    public InAppPickPlanActivity_ViewBinding(InAppPickPlanActivity inAppPickPlanActivity, Context context) {
        inAppPickPlanActivity._inviteFriend = context.getResources().getString(R.string.com_once_strings_label_premium_invite_friend);
    }

    @Override
    public void unbind() {
    }
}
