/*
 * Connects MatchFragment's three view fields to views in an inflated layout and loads three
 * strings into it. Each view is looked up by id and must exist with the expected type. unbind
 * clears only the view fields and throws if it is called a second time.
 */
package app.again.android.ui.fragments.match;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.ui.customview.UserStatusCardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  @UiThread
  public MatchFragment_ViewBinding(MatchFragment target, View source) {
    this.target = target;

    target.mGlobalContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mGlobalContainerRelativeLayout, "field 'mGlobalContainerRelativeLayout'", RelativeLayout.class);
    target.mUserStatusCardView = Utils.findRequiredViewAsType(source, R.id.mUserStatusCardView, "field 'mUserStatusCardView'", UserStatusCardView.class);
    target.mMatchHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMatchHistoryRecyclerView, "field 'mMatchHistoryRecyclerView'", RecyclerView.class);

    // The strings come from the source view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMissingMatchTitle = res.getString(R.string.com_once_strings_label_match_message_sorry);
    target.mMissingMatchMessage = res.getString(R.string.com_once_strings_label_extra_maches_missing);
    target.mMissingMatchButtonText = res.getString(R.string.com_once_strings_label_extra_maches_missing_button);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three strings are left in place because they hold no reference to the view tree.
    target.mGlobalContainerRelativeLayout = null;
    target.mUserStatusCardView = null;
    target.mMatchHistoryRecyclerView = null;
  }
}
