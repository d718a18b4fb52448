/*
 * Shows the rocket-styled rate-the-app dialog with three choices: rate, no and maybe. Each button
 * only reports to the view model's inputs, and the fragment reacts to two outputs.
 * onRateOurAppClicked cancels the dialog and then notifies the optional delegate, while
 * closeDialog only cancels it. onCreateView attaches the view model before the parent inflates the
 * layout, and onViewCreated makes the subscriptions, which AutoDispose ties to the fragment's
 * lifecycle scope and observes on the UI thread.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.BlurFallingDialogFragment;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.misc.RateTheAppRocketDialogViewModel;

import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.functions.Function2;

public final class RateTheAppRocketDialogFragment extends BlurFallingDialogFragment<RateTheAppRocketDialogViewModel> {

  // Delegation

  public interface Delegate {
    public void onRateOurAppClicked();
  }

  /**
   * Optional. When it is null, a rate emission still closes the dialog but tells no one.
   */
  private Delegate mDelegate;

  public void setDelegate(Delegate delegate) {
    this.mDelegate = delegate;
  }

  // Main

  public static final Companion Companion = new Companion();

  @Override
  public int layoutResourceToInflate() {
    return app.again.android.R.layout.dialog_rate_the_app_rocket;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedState) {
    attachViewModel((Function2) RateTheAppRocketDialogFragment$onCreateView$1.INSTANCE,
        savedState);
    return super.onCreateView(inflater, container, savedState);
  }

  /**
   * Forwards the disappearance to the view model's input, with no change to this fragment's state.
   */
  public void onDialogDisappear() {
     getViewModel().getInputs().onDialogDisappear();
  }

  @Override
  public void onViewCreated(View view, Bundle savedState) {
    super.onViewCreated(view, savedState);

    ((ObservableSubscribeProxy) getViewModel().getOutputs().onRateOurAppClicked().compose((ObservableTransformer) Transformers.observeForUI())
        .doOnNext((Consumer) (new Consumer<Irrelevant>() {
          // Runs before the subscriber below, so the dialog is already cancelled when the delegate
          // is called.
          public void accept(Irrelevant irrelevant) {
            RateTheAppRocketDialogFragment.this.cancel();
          }
        })).as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable(
        ((LifecycleScopeProvider) RateTheAppRocketDialogFragment.this.getScopeProvider())))).subscribe((Consumer) (new Consumer<Irrelevant>() {
          public void accept(Irrelevant irrelevant) {
            // Read at emission time, so a delegate set after onViewCreated is still reached.
            Delegate delegate = RateTheAppRocketDialogFragment.this.mDelegate;
            if (delegate != null) {
              delegate.onRateOurAppClicked();
            }
          }
        }));

    ((ObservableSubscribeProxy) getViewModel().getOutputs().closeDialog().compose((ObservableTransformer) Transformers.observeForUI())
        .as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable(
            ((LifecycleScopeProvider) RateTheAppRocketDialogFragment.this.getScopeProvider())))).subscribe((Consumer) (new Consumer<Irrelevant>() {
      // A closeDialog emission cancels without calling the delegate, which separates closing from
      // rating.
      public void accept(Irrelevant irrelevant) {
        RateTheAppRocketDialogFragment.this.cancel();
      }
    }));

    ((OnceTextCenteredButton) getView().findViewById(app.again.android.R.id.mRateButton))
        .setOnClickListener((View.OnClickListener) (new View
            .OnClickListener() {
          public final void onClick(View it) {
            // Rate, no and maybe each send a different input. The view model decides which output
            // follows, if any.
            getViewModel().getInputs().onRateTheAppClicked();
          }
        }));
    ((OnceTextCenteredButton) getView().findViewById(app.again.android.R.id.mNoButton))
        .setOnClickListener((View.OnClickListener) (new View
            .OnClickListener() {
          public final void onClick(View it) {
           // The no button's choice is reported as passed, with no local effect.
           getViewModel().getInputs().onRateTheAppPassedClicked();
          }
        }));
    ((OnceTextCenteredButton) getView().findViewById(app.again.android.R.id.mMayBeButton))
        .setOnClickListener((View.OnClickListener) (new View
            .OnClickListener() {
          public final void onClick(View it) {
            // The maybe button's choice is reported as later. Whether the dialog closes depends on
            // the view model emitting closeDialog.
            getViewModel().getInputs().onRateTheAppLaterClicked();
          }
        }));
  }

  public static final class Companion {
    private Companion() {
    }

    public final RateTheAppRocketDialogFragment newInstance() {
      return new RateTheAppRocketDialogFragment();
    }

  }
}
