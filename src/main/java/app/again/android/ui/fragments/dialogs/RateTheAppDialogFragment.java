/*
 * Shows the rate-the-app dialog and passes a rate request to an optional delegate through its view
 * model. onCreateView attaches the view model before the parent inflates the layout. onViewCreated
 * then subscribes to the view model's output and hooks the rate button to its input. A click goes
 * to onClickRateTheApp, and when the view model emits onRateOurAppClicked, the dialog cancels
 * itself on the UI thread and then notifies the delegate. AutoDispose ties the subscription to the
 * fragment's lifecycle scope.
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
import app.again.android.viewmodels.misc.RateTheAppDialogViewModel;

import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.functions.Function2;

public final class RateTheAppDialogFragment extends BlurFallingDialogFragment<RateTheAppDialogViewModel> {

  // Delegation

  public interface Delegate {
    public void onRateOurAppClicked();
  }

  /**
   * May stay null, in which case the delegate call is skipped.
   */
  private Delegate mDelegate;

  public void setDelegate(Delegate delegate) {
    this.mDelegate = delegate;
  }

  // Main

  public static final Companion Companion = new Companion();

  @Override
  public int layoutResourceToInflate() {
    return app.again.android.R.layout.dialog_rate_the_app;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedState) {
    // The factory takes the environment and scope, so the view model exists before the parent's
    // onCreateView and before onViewCreated reads getViewModel.
    attachViewModel((Function2) RateTheAppDialogFragment$onCreateView$1.INSTANCE,
        savedState);
    return super.onCreateView(inflater, container, savedState);
  }

  public void onDialogDisappear() {
    this.getViewModel().getInputs().onDialogDisappear();
  }

  @Override
  public void onViewCreated(View view, Bundle savedState) {
    super.onViewCreated(view, savedState);

    ((ObservableSubscribeProxy) getViewModel().getOutputs().onRateOurAppClicked().compose((ObservableTransformer) Transformers.observeForUI())
        .doOnNext((Consumer) (new Consumer<Irrelevant>() {
          // doOnNext runs before the subscriber, so the dialog is already cancelled when the
          // delegate hears of the click.
          public void accept(Irrelevant irrelevant) {
            RateTheAppDialogFragment.this.cancel();
          }
        })).as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable(
        ((LifecycleScopeProvider) RateTheAppDialogFragment.this.getScopeProvider())))).subscribe((Consumer) (new Consumer<Irrelevant>() {
          public void accept(Irrelevant irrelevant) {
            // The delegate is read at emission time, so one set after onViewCreated still receives
            // the call.
            Delegate delegate = RateTheAppDialogFragment.this.mDelegate;
            if (delegate != null) {
              delegate.onRateOurAppClicked();
            }
          }
        }));

    ((OnceTextCenteredButton) getView().findViewById(app.again.android.R.id.mRateButton))
        .setOnClickListener((View.OnClickListener) (new View
            .OnClickListener() {
          // The click only informs the view model. Closing the dialog and notifying the delegate
          // wait for its output.
          public final void onClick(View it) {
            getViewModel().getInputs()
                .onClickRateTheApp();
          }
        }));
  }

  public static final class Companion {
    private Companion() {
    }

    public final RateTheAppDialogFragment newInstance() {
      return new RateTheAppDialogFragment();
    }

  }
}
