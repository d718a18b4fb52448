/*
 * ButterKnife binder for BottomNavigationView. For each of the four tab ids it finds the view,
 * casts it into the target's field, keeps its own reference and attaches a debouncing click
 * listener that calls the target's matching click method. unbind reverses this by clearing the
 * target fields, detaching the listeners and dropping the kept views.
 */
package app.again.android.libs.ui.bottomnavigation;

import android.view.View;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BottomNavigationView_ViewBinding implements Unbinder {

  private BottomNavigationView target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listeners after those
   * fields are set to null.
   */
  private View matchesButtonView;
  private View ratingButtonView;
  private View connectionsButtonView;
  private View profileButtonView;

  public BottomNavigationView_ViewBinding(BottomNavigationView target) {
    this(target, target);
  }

  public BottomNavigationView_ViewBinding(BottomNavigationView target, View source) {
	 this.target = target;

	 // findRequiredView throws if the id is not in the inflated layout, and castView throws if the
	 // view is not a BottomNavigationItemView.
	 View viewMatches = Utils.findRequiredView(source, R.id.mMatchesButton, "field 'mMatchesButton' and method 'onClickMatchesButton'");
	 target.mMatchesButton = Utils.castView(viewMatches, R.id.mMatchesButton, "field 'mMatchesButton'", BottomNavigationItemView.class);
	 matchesButtonView = viewMatches;
	 // doClick forwards to the target's click handler, which leads to setStateActiveTab and the
	 // delegate.
	 viewMatches.setOnClickListener(new DebouncingOnClickListener() {
		@Override
		public void doClick(View p0) {
		  target.onClickMatchesButton();
		}
	 });

	 // The rating, connections and profile tabs repeat the same lookup, cast and listener.
	 View viewRating = Utils.findRequiredView(source, R.id.mRatingButton, "field 'mRatingButton' and method 'onClickRatingButton'");
	 target.mRatingButton = Utils.castView(viewRating, R.id.mRatingButton, "field 'mRatingButton'", BottomNavigationItemView.class);
	 ratingButtonView = viewRating;
	 viewRating.setOnClickListener(new DebouncingOnClickListener() {
		@Override
		public void doClick(View p0) {
		  target.onClickRatingButton();
		}
	 });

	 View viewConnections = Utils.findRequiredView(source, R.id.mConnectionsButton, "field 'mConnectionsButton' and method 'onClickConnectionsButton'");
	 target.mConnectionsButton = Utils.castView(viewConnections, R.id.mConnectionsButton, "field 'mConnectionsButton'", BottomNavigationItemView.class);
	 connectionsButtonView = viewConnections;
	 viewConnections.setOnClickListener(new DebouncingOnClickListener() {
		@Override
		public void doClick(View p0) {
		  target.onClickConnectionsButton();
		}
	 });

	 View viewProfile = Utils.findRequiredView(source, R.id.mProfileButton, "field 'mProfileButton' and method 'onClickProfileButton'");
	 target.mProfileButton = Utils.castView(viewProfile, R.id.mProfileButton, "field 'mProfileButton'", BottomNavigationItemView.class);
	 profileButtonView = viewProfile;
	 viewProfile.setOnClickListener(new DebouncingOnClickListener() {
		@Override
		public void doClick(View p0) {
		  target.onClickProfileButton();
		}
	 });
  }

  @Override
  public void unbind() {
	 BottomNavigationView target = this.target;
	 // Guards against a second unbind, which would otherwise reach the view fields that are
	 // already null.
	 if (target == null) {
		throw new IllegalStateException("Bindings already cleared.");
	 } this.target = null;

	 target.mMatchesButton = null;
	 target.mRatingButton = null;
	 target.mConnectionsButton = null;
	 target.mProfileButton = null;

	 // Detaching the listeners keeps a late click from reaching a target whose item fields are now
	 // null.
	 matchesButtonView.setOnClickListener(null);
	 matchesButtonView = null;
	 ratingButtonView.setOnClickListener(null);
	 ratingButtonView = null;
	 connectionsButtonView.setOnClickListener(null);
	 connectionsButtonView = null;
	 profileButtonView.setOnClickListener(null);
	 profileButtonView = null;

  }
}
