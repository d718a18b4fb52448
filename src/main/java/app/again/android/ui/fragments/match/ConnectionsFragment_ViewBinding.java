/*
 * Connects ConnectionsFragment's view fields and its placeholder button to the views of an
 * inflated layout, and later disconnects them. The constructor looks up each required view by id,
 * typed to its field's class, and wires the button's clicks to onClickImproveMyPictures. unbind
 * nulls every field and detaches the listener so the fragment no longer holds the view tree, and
 * it may run only once per binding.
 */
package app.again.android.ui.fragments.match;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ConnectionsFragment_ViewBinding implements Unbinder {
  private ConnectionsFragment target;

  private View mNoConnectionsOnceTextCenteredButton;

  @UiThread
  public ConnectionsFragment_ViewBinding(final ConnectionsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.mConnectionsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mConnectionsSwipeRefreshLayout, "field 'mConnectionsSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mConnectionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mConnectionsRecyclerView, "field 'mConnectionsRecyclerView'", RecyclerView.class);
    target.mNoConnectionsNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNoConnectionsNestedScrollView, "field 'mNoConnectionsNestedScrollView'", NestedScrollView.class);
    target.mNoConnectionsPlaceholderSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mNoConnectionsPlaceholderSimpleDraweeView, "field 'mNoConnectionsPlaceholderSimpleDraweeView'", SimpleDraweeView.class);
    target.mEmptyChatPictureSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mEmptyChatPictureSimpleDraweeView, "field 'mEmptyChatPictureSimpleDraweeView'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.mNoConnectionsOnceTextCenteredButton, "method 'onClickImproveMyPictures'");
    // The button is kept so unbind can remove its click listener.
    mNoConnectionsOnceTextCenteredButton = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap opens the pictures screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImproveMyPictures();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionsFragment target = this.target;
    // The first call sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectionsSwipeRefreshLayout = null;
    target.mConnectionsRecyclerView = null;
    target.mNoConnectionsNestedScrollView = null;
    target.mNoConnectionsPlaceholderSimpleDraweeView = null;
    target.mEmptyChatPictureSimpleDraweeView = null;

    mNoConnectionsOnceTextCenteredButton.setOnClickListener(null);
    mNoConnectionsOnceTextCenteredButton = null;
  }
}
