/*
 * Binds SignupStepMatchFragment's annotated fields to a view hierarchy. The constructor looks up
 * each required view by id with its expected type and reads the two strings from the source view's
 * resources. unbind clears the view fields but leaves the string fields set. unbind works once: a
 * second call throws IllegalStateException because target is already null.
 */
package app.again.android.ui.fragments.signup;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignupStepMatchFragment_ViewBinding implements Unbinder {
  private SignupStepMatchFragment target;

  /**
   * Each required view is looked up by id and checked against its expected type. The quoted field
   * names are labels for failure messages.
   */
  public SignupStepMatchFragment_ViewBinding(SignupStepMatchFragment target, View source) {
    this.target = target;

    target.mStepMatchCoordinatorLayout = Utils
        .findRequiredViewAsType(source, R.id.mStepMatchCoordinatorLayout,
            "field 'mStepMatchCoordinatorLayout'", CoordinatorLayout.class);
    target.mIntroTextLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.mIntroTextLinearLayout, "field 'mIntroTextLinearLayout'",
            LinearLayout.class);
    target.mCountDownVideoView = Utils.findRequiredViewAsType(source, R.id.mCountDownVideoView,
        "field 'mCountDownVideoView'", VideoView.class);
    target.mMatchTitleTextView = Utils.findRequiredViewAsType(source, R.id.mMatchTitleTextView,
        "field 'mMatchTitleTextView'", TextView.class);
    target.mMatchTextView = Utils
        .findRequiredViewAsType(source, R.id.mMatchTextView, "field 'mMatchTextView'", TextView.class);

    // Strings are resolved through the source view's context, so they follow that context's
    // configuration.
    Resources res = source.getContext().getResources();
    target.mMatchTitleText = res.getString(R.string.com_once_strings_signup_match_title_2);
    target.mMatchText = res.getString(R.string.com_once_strings_signup_match_2);
  }

  @Override
  public void unbind() {
    SignupStepMatchFragment target = this.target;
    // Nulling target before clearing the fields is what makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepMatchCoordinatorLayout = null;
    target.mIntroTextLinearLayout = null;
    target.mCountDownVideoView = null;
    target.mMatchTitleTextView = null;
    target.mMatchTextView = null;
  }
}
