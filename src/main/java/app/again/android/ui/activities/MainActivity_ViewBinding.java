/*
 * Wires a MainActivity to its layout. The constructor looks up each required view under a root
 * view and stores it on the activity. It attaches click listeners that call the activity's
 * handlers, and copies two string resources onto the activity. unbind reverses this exactly once:
 * it nulls the view fields and detaches the listeners through the three views kept here. The two
 * string fields are left as they were.
 */
package app.again.android.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.again.android.R;
import app.again.android.libs.ui.bottomnavigation.BottomNavigationView;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored on the
   * activity as a FrameLayout.
   */
  private View mExpandActionTabBarButtonView;

  /**
   * Held for the same reason; the activity has no field for this view, only a click handler.
   */
  private View mFavoriteUserButtonView;

  private View mWhoRatedMeButtonView;

  /**
   * Searches from the window's decor view, so the layout must already be in the activity's window
   * or the required lookups below fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type;
    // the quoted text names the field in that error.
    target.mMainContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mMainContainerRelativeLayout, "field 'mMainContainerRelativeLayout'", RelativeLayout.class);
    target.mContainerFragmentFrameLayout = Utils.findRequiredViewAsType(source, R.id.mContainerFragmentFrameLayout, "field 'mContainerFragmentFrameLayout'", FrameLayout.class);
    target.mMainToolbarView = Utils.findRequiredViewAsType(source, R.id.mMainToolbarView, "field 'mMainToolbarView'", ToolbarView.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.mBottomNavigationView, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mActionTabBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.mActionTabBarLinearLayout, "field 'mActionTabBarLinearLayout'", LinearLayout.class);
    // Looked up as a plain View first so one reference serves both the field cast and the
    // listener, and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.mExpandActionTabBarButtonFrameLayout, "field 'mExpandActionTabBarButtonFrameLayout' and method 'onClickExpandActionTabBar'");
    target.mExpandActionTabBarButtonFrameLayout = Utils.castView(view, R.id.mExpandActionTabBarButtonFrameLayout, "field 'mExpandActionTabBarButtonFrameLayout'", FrameLayout.class);
    mExpandActionTabBarButtonView = view;
    // The debouncing listener keeps rapid repeat taps from calling the handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExpandActionTabBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.mFavoriteUserButtonTextView, "method 'onClickShowFavoriteUserButton'");
    mFavoriteUserButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShowFavoriteUserButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mWhoRatedMeButtonTextView, "method 'onClickShowWhoRatedMeButton'");
    mWhoRatedMeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShowWhoRatedMeButton();
      }
    });

    // Strings are read through the source view's context, so they follow that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mProfileDescriptionTitle = res.getString(R.string.com_once_strings_title_profile_description);
    target.mProfileDescriptionLabel = res.getString(R.string.com_once_strings_label_profile_description);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainerRelativeLayout = null;
    target.mContainerFragmentFrameLayout = null;
    target.mMainToolbarView = null;
    target.mBottomNavigationView = null;
    target.mActionTabBarLinearLayout = null;
    target.mExpandActionTabBarButtonFrameLayout = null;

    // Listeners are removed so these views no longer hold anonymous listeners that reference the
    // activity.
    mExpandActionTabBarButtonView.setOnClickListener(null);
    mExpandActionTabBarButtonView = null;
    mFavoriteUserButtonView.setOnClickListener(null);
    mFavoriteUserButtonView = null;
    mWhoRatedMeButtonView.setOnClickListener(null);
    mWhoRatedMeButtonView = null;
  }
}
