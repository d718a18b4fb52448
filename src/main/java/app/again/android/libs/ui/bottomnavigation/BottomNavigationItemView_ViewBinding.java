/*
 * ButterKnife binder for BottomNavigationItemView. The constructor looks up the icon and badge
 * image views and resolves the two colours into the target's fields, and unbind drops the view
 * references. The one-argument constructor covers the usual case where the item itself is the
 * source view.
 */
package app.again.android.libs.ui.bottomnavigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomNavigationItemView_ViewBinding implements Unbinder {

  private BottomNavigationItemView target;

  public BottomNavigationItemView_ViewBinding(BottomNavigationItemView target) {
    this(target, target);
  }

  public BottomNavigationItemView_ViewBinding(BottomNavigationItemView target, View source) {
	 this.target = target;

	 // Throws, naming the field, if the id is missing from the source or the view is not an
	 // ImageView.
	 target.mIconNavBarImageView = Utils.findRequiredViewAsType(source, R.id.mIconNavBarImageView, "field 'mIconNavBarImageView'", ImageView.class);
	 target.mBadgeNavBarImageView = Utils.findRequiredViewAsType(source, R.id.mBadgeNavBarImageView, "field 'mBadgeNavBarImageView'", ImageView.class);

	 Context context = source.getContext();
	 // The colours are read once here and, being ints, are not reset by unbind.
	 target._casperColor = ContextCompat.getColor(context, R.color.com_once_color_casper);
	 target._blueColor = ContextCompat.getColor(context, R.color.com_once_color_purple);

  }

  @Override
  public void unbind() {
	 BottomNavigationItemView target = this.target;
	 // A second unbind throws instead of doing nothing.
	 if (target == null) {
		throw new IllegalStateException("Bindings already cleared.");
	 }
	 this.target = null;

	 target.mIconNavBarImageView = null;
	 target.mBadgeNavBarImageView = null;

  }
}
