/*
 * Connects every view field of the user info layout to its child view by id, routes clicks on the
 * plus text view to onPlusClicked, and undoes both on unbind. The constructor looks up each view
 * under the source view and throws when one is missing or has the wrong type, so the layout must
 * contain all fourteen ids. unbind works once: it clears the target reference first, so a second
 * call throws. It then nulls every field and removes the click listener from the plus view it kept
 * for that purpose.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

public class OnceUserInfoRelativeLayout_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null the target's fields; setting it to null marks the bindings as
     * cleared.
     */
    private OnceUserInfoRelativeLayout target;

    /**
     * Kept apart from the target's field because unbind nulls that field but still needs the view
     * to detach its click listener.
     */
    private View mPlusButtonView;

    public OnceUserInfoRelativeLayout_ViewBinding(OnceUserInfoRelativeLayout target) {
        // The layout is its own source, so ids are looked up among its children.
        this(target, target);
    }

    public OnceUserInfoRelativeLayout_ViewBinding(final OnceUserInfoRelativeLayout target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, so the same instance can both fill the field and
        // receive the click listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.mPlusButtonTextView, "field 'mPlusButtonTextView' and method 'onPlusClicked'");
        target.mPlusButtonTextView = Utils.castView(view, R.id.mPlusButtonTextView, "field 'mPlusButtonTextView'", TextView.class);
        mPlusButtonView = view;
        // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeats
        // before they reach onPlusClicked. This comes on top of the animation flag checked there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlusClicked();
            }
        });
        // Each remaining field is found with a type check; a missing id or a view of another class
        // throws with the field name in the message.
        target.mPickUserInfoScrollView = Utils.findRequiredViewAsType(source, R.id.mUserLikedInfoScrollView, "field 'mPickUserInfoScrollView'", ScrollView.class);
        target.mPickUserInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.mUserLikedInfoLinearLayout, "field 'mPickUserInfoLinearLayout'", LinearLayout.class);
        target.mHeightPickUserOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mHeightUserLikedOnceProfileItem, "field 'mHeightPickUserOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mEducationPickUserOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mEducationUserLikedOnceProfileItem, "field 'mEducationPickUserOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mPositionPickUserOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mPositionUserLikedOnceProfileItem, "field 'mPositionPickUserOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mEmployerPickUserOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mEmployerUserLikedOnceProfileItem, "field 'mEmployerPickUserOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mSpeaksOncePickUserProfileItem = Utils.findRequiredViewAsType(source, R.id.mSpeaksOnceUserLikedProfileItem, "field 'mSpeaksOncePickUserProfileItem'", OnceProfileItemLinearLayout.class);
        target.mUserContentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mUserContentRelativeLayout, "field 'mUserContentRelativeLayout'", RelativeLayout.class);
        target.mPickUserPicturesViewPager = Utils.findRequiredViewAsType(source, R.id.mPickUserPicturesViewPager, "field 'mPickUserPicturesViewPager'", ViewPager.class);
        target.mPickUserNameTextView = Utils.findRequiredViewAsType(source, R.id.mUserLikedNameTextView, "field 'mPickUserNameTextView'", TextView.class);
        target.mPickUserLocationTextView = Utils.findRequiredViewAsType(source, R.id.mUserLikedLocationTextView, "field 'mPickUserLocationTextView'", TextView.class);
        target.mActionOnUserOnceTextCenteredButton = Utils.findRequiredViewAsType(source, R.id.mActionOnUserOnceTextCenteredButton, "field 'mActionOnUserOnceTextCenteredButton'", OnceTextCenteredButton.class);
        target.mPicturesViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.mPicturesViewPagerIndicator, "field 'mPicturesViewPagerIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        OnceUserInfoRelativeLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlusButtonTextView = null;
        target.mPickUserInfoScrollView = null;
        target.mPickUserInfoLinearLayout = null;
        target.mHeightPickUserOnceProfileItem = null;
        target.mEducationPickUserOnceProfileItem = null;
        target.mPositionPickUserOnceProfileItem = null;
        target.mEmployerPickUserOnceProfileItem = null;
        target.mSpeaksOncePickUserProfileItem = null;
        target.mUserContentRelativeLayout = null;
        target.mPickUserPicturesViewPager = null;
        target.mPickUserNameTextView = null;
        target.mPickUserLocationTextView = null;
        target.mActionOnUserOnceTextCenteredButton = null;
        target.mPicturesViewPagerIndicator = null;

        // Detaching the listener stops the stored view from calling onPlusClicked on a target
        // whose fields are now null.
        mPlusButtonView.setOnClickListener(null);
        mPlusButtonView = null;
    }
}
