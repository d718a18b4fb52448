/*
 * Looks up twelve views of LoginSignupActivity by id and stores them in its fields: the main
 * layout, the background frame, two spacers, five animated views and three thumbnails. unbind
 * clears the same twelve fields and marks the binding as used. No listeners are attached here, so
 * nothing besides the activity's fields holds these views.
 */
package app.again.android.ui.activities.signup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginSignupActivity_ViewBinding implements Unbinder {
  private LoginSignupActivity target;

  public LoginSignupActivity_ViewBinding(LoginSignupActivity activity) {
    // Uses the window's decor view as the search root, covering the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public LoginSignupActivity_ViewBinding(LoginSignupActivity target, View source) {
    this.target = target;

    // Typed lookups throw if the id is missing or the view is not of the given class, so a layout
    // change that swaps the widget type fails here at startup.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mMainLayout, "field 'mMainLayout'", RelativeLayout.class);
    target.mBackgroundContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.mBackgroundContainerFrameLayout, "field 'mBackgroundContainerFrameLayout'", FrameLayout.class);
    // These fields take a plain View, so only a missing id makes the lookup throw; the widget type
    // in the layout may change freely.
    target.mSpace1View = Utils.findRequiredView(source, R.id.mSpace1View, "field 'mSpace1View'");
    target.mSpace2View = Utils.findRequiredView(source, R.id.mSpace2View, "field 'mSpace2View'");
    target.mAnimatedView1 = Utils.findRequiredView(source, R.id.mAnimatedView1, "field 'mAnimatedView1'");
    target.mAnimatedView2 = Utils.findRequiredView(source, R.id.mAnimatedView2, "field 'mAnimatedView2'");
    target.mAnimatedView3 = Utils.findRequiredView(source, R.id.mAnimatedView3, "field 'mAnimatedView3'");
    target.mAnimatedView4 = Utils.findRequiredView(source, R.id.mAnimatedView4, "field 'mAnimatedView4'");
    target.mAnimatedView5 = Utils.findRequiredView(source, R.id.mAnimatedView5, "field 'mAnimatedView5'");
    target.mManThumbView = Utils.findRequiredView(source, R.id.mManThumbView, "field 'mManThumbView'");
    target.mWomanThumbView = Utils.findRequiredView(source, R.id.mWomanThumbView, "field 'mWomanThumbView'");
    target.mWoman2ThumbView = Utils.findRequiredView(source, R.id.mWoman2ThumbView, "field 'mWoman2ThumbView'");
  }

  @Override
  public void unbind() {
    LoginSignupActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field bound in the constructor must also be nulled here, or the activity keeps its views
    // after unbind.
    target.mMainLayout = null;
    target.mBackgroundContainerFrameLayout = null;
    target.mSpace1View = null;
    target.mSpace2View = null;
    target.mAnimatedView1 = null;
    target.mAnimatedView2 = null;
    target.mAnimatedView3 = null;
    target.mAnimatedView4 = null;
    target.mAnimatedView5 = null;
    target.mManThumbView = null;
    target.mWomanThumbView = null;
    target.mWoman2ThumbView = null;
  }
}
