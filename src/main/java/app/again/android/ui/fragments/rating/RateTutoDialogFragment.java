/*
 * Shows a rating tutorial dialog that lays out small pictures of users. onCreateView attaches the
 * view model before the base class builds the view. onViewCreated then subscribes to the model's
 * user list, wires the close button, and only after that calls fetchUserFromArguments, so the
 * subscription is in place before the fetch is requested. newInstance with a list stores that list
 * under KEY_USERS, while the no-argument form sets no arguments.
 */
package app.again.android.ui.fragments.rating;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.again.android.R;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.BlurAlphaInDialogFragment;
import app.again.android.models.UserRating;
import app.again.android.ui.customview.OnceCommonFriendLinearLayout;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.misc.RateTutoDialogViewModel;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class RateTutoDialogFragment extends BlurAlphaInDialogFragment<RateTutoDialogViewModel> {
  public static final String KEY_USERS = "KEY_USERS";
  public static final Companion Companion = new Companion();

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    attachViewModel((Function2) RateTutoDialogFragment$onCreateView$1.INSTANCE, savedInstanceState);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Observable usersStream = ((RateTutoDialogViewModel) this.getViewModel()).getOutputs().initUsersViews().compose((ObservableTransformer) Transformers.observeForUI());
    // AutoDispose ties the subscription to the fragment's scope provider and disposes it when that
    // scope ends.
    Object disposableUsers = usersStream.as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
    ((ObservableSubscribeProxy) disposableUsers).subscribe((Consumer<List<UserRating>>) this::initUsersViews);
    ((OnceTextCenteredButton) this.getView().findViewById(R.id.mTutoRateProfileDialogButton)).setOnClickListener(v -> cancel());
    ((RateTutoDialogViewModel) this.getViewModel()).getInputs().fetchUserFromArguments();
  }

  /**
   * Adds one picture view per user to mUsersLinearLayout, or hides that layout when the list is
   * empty. Each picture is a square whose side is the screen width divided by 5.5 and truncated.
   * On a 1080-pixel-wide screen that is 1080 / 5.5 = 196.36, so the side is 196 pixels.
   */
  private final void initUsersViews(List<UserRating> users) {
    if (!users.isEmpty()) {
      for (UserRating user : users) {
        Resources resources = this.getResources();
        int imageSize = (int) (resources.getDisplayMetrics().widthPixels / 5.5D);
        OnceCommonFriendLinearLayout friendLayout = new OnceCommonFriendLinearLayout(this.getContext());
        this.getResources().getDimensionPixelOffset(R.dimen.margin_tiny);
        friendLayout.setImageDimensions(imageSize, imageSize, this.getResources().getDimensionPixelOffset(R.dimen.margin_tiny));
        friendLayout.setPicture(user.getMainPicture().getSmall());
        friendLayout.setMaxLines(0);
        ((LinearLayout) this.getView().findViewById(R.id.mUsersLinearLayout)).addView((View) friendLayout);
      }
      // The early return means the hide step below runs only for an empty list.
      return;
    }

    LinearLayout usersLayout = (LinearLayout) this.getView().findViewById(R.id.mUsersLinearLayout);
    // 8 is View.GONE, so the empty users row takes up no space in the dialog.
    usersLayout.setVisibility(8);
  }

  public static final RateTutoDialogFragment newInstance() {
    return Companion.newInstance();
  }

  public static final RateTutoDialogFragment newInstance(List<UserRating> users) {
    return Companion.newInstance(users);
  }

  @Override
  public final int layoutResourceToInflate() {
    return R.layout.dialog_tuto_rate_profile;
  }

  /**
   * Holds the factory methods, and the fragment's static newInstance overloads forward to them.
   */
  public static final class Companion {
    private Companion() {
    }

    public final RateTutoDialogFragment newInstance() {
      return new RateTutoDialogFragment();
    }

    /**
     * The list must be an ArrayList at run time for the cast below to succeed, and UserRating must
     * be Parcelable to be stored in the bundle.
     */
    public final RateTutoDialogFragment newInstance(List<UserRating> users) {
      Bundle bundle = new Bundle();
      RateTutoDialogFragment dialog = new RateTutoDialogFragment();
      // The literal key is the same string as KEY_USERS.
      bundle.putParcelableArrayList("KEY_USERS", (ArrayList) users);
      dialog.setArguments(bundle);
      return dialog;
    }
  }
}
