/*
 * Connects a ProfileFragment to the views under a root view and later disconnects them. The
 * constructor looks up each required view by id and stores it in the fragment's fields. It gives
 * clickable views debounced listeners that call the fragment's handler methods, then reads colors
 * and strings from resources into fragment fields. Views that carry listeners are also kept in
 * this object's own fields so that unbind can detach them. unbind may run only once: it nulls the
 * fragment's view fields and clears every stored listener, and a second call throws.
 */
package app.again.android.ui.fragments.profile;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.ui.customview.CircularCirclePageIndicator;
import app.again.android.ui.customview.OnceFAB;
import app.again.android.ui.customview.OnceScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ProfileFragment target;

  /**
   * Views with click listeners are kept here as well as in the fragment. mMyInformationItem and
   * mMatchSettingsItem have no fragment field, yet unbind must still remove their listeners.
   */
  private View mainUserPictureView;

  private View profileImageViewPagerView;

  private View profilePicturesEditView;

  private View profileLocationView;

  private View profileDescriptionView;

  private View myInformationView;

  private View matchSettingsView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws with the quoted description when the id is absent from source,
    // so the layout must contain every id looked up here.
    target.mWhiteArcBottomLinearLayout = Utils.findRequiredView(source, R.id.mWhiteArcBottomLinearLayout, "field 'mWhiteArcBottomLinearLayout'");
    // The description names both the field and the click method because one view serves both.
    // castView then checks that the view really is a SimpleDraweeView before assigning it.
    view = Utils.findRequiredView(source, R.id.mMainUserPictureImageView, "field 'mMainUserPictureImageView' and method 'onProfilePicturesEditClicked'");
    target.mMainUserPictureImageView = Utils.castView(view, R.id.mMainUserPictureImageView, "field 'mMainUserPictureImageView'", SimpleDraweeView.class);
    mainUserPictureView = view;
    // DebouncingOnClickListener ignores a click that arrives before its reset runs on the next
    // main-thread pass, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfilePicturesEditClicked();
      }
    });
    target.mProfilePicturesContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mProfilePicturesContainerRelativeLayout, "field 'mProfilePicturesContainerRelativeLayout'", RelativeLayout.class);
    target.mProfileLinearLayout = Utils.findRequiredViewAsType(source, R.id.mProfileLinearLayout, "field 'mProfileLinearLayout'", LinearLayout.class);
    target.mProfileScrollView = Utils.findRequiredViewAsType(source, R.id.mProfileScrollView, "field 'mProfileScrollView'", OnceScrollView.class);
    // The picture pager, the main picture and the edit button all route to the same
    // onProfilePicturesEditClicked handler.
    view = Utils.findRequiredView(source, R.id.mProfileImageViewPager, "field 'mProfileImageViewPager' and method 'onProfilePicturesEditClicked'");
    target.mProfileImageViewPager = Utils.castView(view, R.id.mProfileImageViewPager, "field 'mProfileImageViewPager'", ViewPager.class);
    profileImageViewPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfilePicturesEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mProfilePicturesEditFAB, "field 'mProfilePicturesEditFAB' and method 'onProfilePicturesEditClicked'");
    target.mProfilePicturesEditFAB = Utils.castView(view, R.id.mProfilePicturesEditFAB, "field 'mProfilePicturesEditFAB'", OnceFAB.class);
    profilePicturesEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfilePicturesEditClicked();
      }
    });
    target.mProfileNameTextView = Utils.findRequiredViewAsType(source, R.id.mProfileNameTextView, "field 'mProfileNameTextView'", TextView.class);
    target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.mLocationTextView, "field 'mLocationTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mProfileLocationOnceProfileItem, "field 'mProfileLocationOnceProfileItem' and method 'onProfileLocationClicked'");
    target.mProfileLocationOnceProfileItem = Utils.castView(view, R.id.mProfileLocationOnceProfileItem, "field 'mProfileLocationOnceProfileItem'", LinearLayout.class);
    profileLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mProfileDescriptionTextView, "field 'mProfileDescriptionTextView' and method 'onMyDescriptionClicked'");
    target.mProfileDescriptionTextView = Utils.castView(view, R.id.mProfileDescriptionTextView, "field 'mProfileDescriptionTextView'", TextView.class);
    profileDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyDescriptionClicked();
      }
    });
    target.mProfilePicturesViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.mProfilePicturesViewPagerIndicator, "field 'mProfilePicturesViewPagerIndicator'", CircularCirclePageIndicator.class);
    // This item has no fragment field and only gets a listener, so myInformationView is the one
    // reference through which unbind can clear it.
    view = Utils.findRequiredView(source, R.id.mMyInformationItem, "method 'onMyInformationClicked'");
    myInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyInformationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mMatchSettingsItem, "method 'onMatchSettingsClicked'");
    matchSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchSettingsClicked();
      }
    });

    // Colors and strings are resolved through the source view's context, so they follow that
    // context's configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();

    // ContextCompat.getColor returns the resolved ARGB int, and the fragment stores it rather than
    // the resource id.
    target.mGreyPlaceholder = ContextCompat.getColor(context, R.color.com_once_color_gray_placeholder);
    target.mGreyBlue = ContextCompat.getColor(context, R.color.com_once_color_grey_blue);

    target.mProfileDescriptionTitle = res.getString(R.string.com_once_strings_title_profile_description);
    target.mProfileDescriptionLabel = res.getString(R.string.com_once_strings_label_profile_description);
    target.mDescriptionPlaceholder = res.getString(R.string.com_once_strings_profile_description_placeholder);
    target.mLocationNamePlaceholder = res.getString(R.string.com_once_strings_label_settings_here);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work so that the check above rejects any later call.
    this.target = null;

    target.mWhiteArcBottomLinearLayout = null;
    target.mMainUserPictureImageView = null;
    target.mProfilePicturesContainerRelativeLayout = null;
    target.mProfileLinearLayout = null;
    target.mProfileScrollView = null;
    target.mProfileImageViewPager = null;
    target.mProfilePicturesEditFAB = null;
    target.mProfileNameTextView = null;
    target.mLocationTextView = null;
    target.mProfileLocationOnceProfileItem = null;
    target.mProfileDescriptionTextView = null;
    target.mProfilePicturesViewPagerIndicator = null;

    // Detaching each listener drops its captured reference to the fragment along with the view
    // reference held here.
    mainUserPictureView.setOnClickListener(null);
    mainUserPictureView = null;
    profileImageViewPagerView.setOnClickListener(null);
    profileImageViewPagerView = null;
    profilePicturesEditView.setOnClickListener(null);
    profilePicturesEditView = null;
    profileLocationView.setOnClickListener(null);
    profileLocationView = null;
    profileDescriptionView.setOnClickListener(null);
    profileDescriptionView = null;
    myInformationView.setOnClickListener(null);
    myInformationView = null;
    matchSettingsView.setOnClickListener(null);
    matchSettingsView = null;
  }
}
