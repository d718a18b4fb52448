/*
 * Base RecyclerView holder that binds data, handles clicks with a logging default, and republishes
 * lifecycle events to a subject, running destroy on ON_DESTROY. Subclasses get the item view, its
 * context and the app environment.
 */
package app.again.android.libs.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.OnceApplication;
import app.again.android.libs.Environment;
import app.again.android.libs.OLog;

import io.reactivex.subjects.PublishSubject;

abstract public class OnceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  private final View view;
  /**
   * A hot subject with no replay, so events sent before a subscriber attaches are lost to it.
   */
  private final PublishSubject<Lifecycle.Event> lifecycle;

  public OnceViewHolder(final View view) {
    super(view);

    this.lifecycle = PublishSubject.create();
    this.view = view;
  }

  @Override
  public void onClick(final View v) {
    OLog.d("Default OnceViewHolder onClick event");
  }

  public abstract void bindData(final Object data) throws Exception;

  public void onBind() {

  }

  public void lifecycleEvent(Lifecycle.Event event) {
    // Subscribers see ON_DESTROY before destroy runs.
    this.lifecycle.onNext(event);
    if (Lifecycle.Event.ON_DESTROY.equals(event)) {
      this.destroy();
    }
  }

  protected void destroy() {

  }

  protected View view() {
    return this.view;
  }

  public Context context() {
    return this.view.getContext();
  }

  protected Environment environment() {
    // Assumes the application context is an OnceApplication; otherwise the cast throws.
    return ((OnceApplication) this.context().getApplicationContext()).component().environment();
  }
}
