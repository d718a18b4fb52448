/*
 * A bottom-bar item made of an icon and an optional badge image, inflated from its own layout and
 * bound by ButterKnife in init. setIcons has to run before setEnable, because setEnable switches
 * between the two stored resource ids, which stay zero until setIcons sets them.
 */
package app.again.android.libs.ui.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.again.android.R;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

public class BottomNavigationItemView extends LinearLayout {

  @BindView(R.id.mIconNavBarImageView) protected ImageView mIconNavBarImageView;
  @BindView(R.id.mBadgeNavBarImageView) protected ImageView mBadgeNavBarImageView;

  @BindColor(R.color.com_once_color_casper) protected int _casperColor;
  @BindColor(R.color.com_once_color_purple) protected int _blueColor;

  private int mIcon;
  private int mIconActive;

  public BottomNavigationItemView(Context context) {
    super(context);
    init(context);
  }

  public BottomNavigationItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    View view = View.inflate(context, R.layout.bottom_navigation_item_view, this);
    ButterKnife.bind(this, view);
  }

  public void setEnable(boolean enable) {
    if (enable) {
      mIconNavBarImageView.setImageResource(mIconActive);
    } else {
      mIconNavBarImageView.setImageResource(mIcon);
    }
  }

  /**
   * Stores both ids and shows the inactive one, so a newly configured item starts unselected.
   */
  public void setIcons(int icon, int iconActive) {
    mIcon = icon;
    mIconActive = iconActive;

    setIcon(icon);
  }

  private void setIcon(int icon) {
    mIconNavBarImageView.setImageResource(icon);
  }

  /**
   * Shows the badge with whatever image it already holds, either from the layout or from an
   * earlier showBadge(int).
   */
  public void showBadge() {
    mBadgeNavBarImageView.setVisibility(VISIBLE);
  }

  public void showBadge(int badge) {
    mBadgeNavBarImageView.setVisibility(VISIBLE);

    mBadgeNavBarImageView.setImageResource(badge);
  }

  /**
   * Uses GONE rather than INVISIBLE, so the hidden badge takes no layout space.
   */
  public void hideBadge() {
    mBadgeNavBarImageView.setVisibility(GONE);
  }

}
