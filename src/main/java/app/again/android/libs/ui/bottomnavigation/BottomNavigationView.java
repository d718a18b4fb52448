/*
 * A four-tab bottom bar that reports each selection to a Delegate; once a tab is chosen, exactly
 * one item shows its active icon. Clicks routed through the ButterKnife binder and
 * setSelectedIndex both go through setStateActiveTab. That method records the index, turns the
 * other three items off, turns the chosen one on and then calls the matching delegate method. The
 * delegate is used without a null check, so setDelegate has to be called before the first click or
 * setSelectedIndex.
 */
package app.again.android.libs.ui.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.again.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BottomNavigationView extends LinearLayout {

  @BindView(R.id.mMatchesButton) protected BottomNavigationItemView mMatchesButton;
  @BindView(R.id.mRatingButton) protected BottomNavigationItemView mRatingButton;

  @BindView(R.id.mConnectionsButton) protected BottomNavigationItemView mConnectionsButton;
  @BindView(R.id.mProfileButton) protected BottomNavigationItemView mProfileButton;

  /**
   * Tab indices accepted by setSelectedIndex and returned by getSelectedIndex.
   */
  public static final int MATCHES = 0;
  public static final int RATING = 1;
  public static final int CONNECTIONS = 2;
  public static final int PROFILE = 3;

  /**
   * Defaults to 0 (MATCHES) before any selection, even though every item then shows its inactive
   * icon.
   */
  private int mCurrentIndex;

  private Delegate delegate;

  @OnClick(R.id.mMatchesButton) protected void onClickMatchesButton() {
	 setStateActiveTab(MATCHES);
  }

  @OnClick(R.id.mRatingButton) protected void onClickRatingButton() {
	 setStateActiveTab(RATING);
  }

  @OnClick(R.id.mConnectionsButton) protected void onClickConnectionsButton() {
	 setStateActiveTab(CONNECTIONS);
  }

  @OnClick(R.id.mProfileButton) protected void onClickProfileButton() {
	 setStateActiveTab(PROFILE);
  }

  public BottomNavigationView(Context context) {
	 super(context);
	 init(context);
  }

  public BottomNavigationView(Context context, AttributeSet attrs) {
	 super(context, attrs);
	 init(context);
  }

  public void setDelegate(Delegate delegate) {
	 this.delegate = delegate;
  }

  /**
   * Badges.
   */

  public void showConnectionsBadge(int icon) {
	 mConnectionsButton.showBadge(icon);
  }

  public void hideConnectionsBadge() {
	 mConnectionsButton.hideBadge();
  }

  public void showRatingBadge() {
	 mRatingButton.showBadge();
  }

  public void hideRatingBadge() {
	 mRatingButton.hideBadge();
  }

  /**
   * Selector
   */

  public int getSelectedIndex() {
	 return mCurrentIndex;
  }

  /**
   * Selecting the tab that is already current still redraws the icons and calls the delegate
   * again; an index outside 0..3 changes nothing.
   */
  public void setSelectedIndex(int index) {
	 setStateActiveTab(index);
  }

  /**
   * Private methods.
   */

  private void init(Context context) {
	 // Binding has to finish before setIcons runs, because the item fields are null until
	 // ButterKnife fills them.
	 View view = View.inflate(context, R.layout.bottom_navigation_view, this);
	 ButterKnife.bind(this, view);

	 mMatchesButton.setIcons(R.drawable.ic_crown_grey, R.drawable.ic_crown_yellow);
	 mRatingButton.setIcons(R.drawable.ic_star_grey, R.drawable.ic_star_yellow);
	 mConnectionsButton.setIcons(R.drawable.ic_chat_grey, R.drawable.ic_chat_yellow);
	 mProfileButton.setIcons(R.drawable.ic_profile_grey, R.drawable.ic_profile_yellow);
  }

  /**
   * In each case the index is stored before the delegate is called, so a delegate that reads
   * getSelectedIndex sees the new value.
   */
  private void setStateActiveTab(int index) {
	 switch (index) {
		case MATCHES:
		  mCurrentIndex = MATCHES;
		  resetSate(index);
		  mMatchesButton.setEnable(true);
		  delegate.onClickMatches();

		  break;
		case RATING:
		  mCurrentIndex = RATING;
		  resetSate(index);
		  mRatingButton.setEnable(true);
		  delegate.onClickRating();

		  break;
		case CONNECTIONS:
		  mCurrentIndex = CONNECTIONS;
		  resetSate(index);

		  mConnectionsButton.setEnable(true);
		  delegate.onClickConnections();

		  break;
		case PROFILE:
		  mCurrentIndex = PROFILE;
		  resetSate(index);

		  mProfileButton.setEnable(true);
		  delegate.onClickProfile();

		  break;
	 }
  }

  /**
   * Turns off the three items other than index and leaves the chosen item for the caller to
   * enable; an unknown index touches nothing.
   */
  private void resetSate(int index) {
	 switch (index) {
		case MATCHES:
		  mConnectionsButton.setEnable(false);
		  mRatingButton.setEnable(false);
		  mProfileButton.setEnable(false);
		  break;
		case RATING:
		  mMatchesButton.setEnable(false);
		  mConnectionsButton.setEnable(false);
		  mProfileButton.setEnable(false);
		  break;
		case CONNECTIONS:
		  mMatchesButton.setEnable(false);
		  mRatingButton.setEnable(false);
		  mProfileButton.setEnable(false);
		  break;
		case PROFILE:
		  mMatchesButton.setEnable(false);
		  mConnectionsButton.setEnable(false);
		  mRatingButton.setEnable(false);
		  break;
	 }
  }

  /**
   * Delegate.
   */
  public interface Delegate {
	 void onClickMatches();
	 void onClickRating();
	 void onClickConnections();
	 void onClickProfile();
  }

}
