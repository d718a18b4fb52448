package app.again.android.libs.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.e;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.OnceApplication;
import app.again.android.libs.Environment;
import app.again.android.libs.OLog;

import io.reactivex.h.b_2;

/**
 * List view holder that relays lifecycle events to a subject and tears down on destroy.
 */
abstract public class OnceViewHolder extends RecyclerView.w implements View.OnClickListener {
  private final View view;
  private final b_2<e.a_2> lifecycle;

  public OnceViewHolder(final View view) {
    super(view);

    this.lifecycle = b_2.c();
    this.view = view;
  }

  @Override
  public void onClick(final View v) {
    OLog.d("Default OnceViewHolder onClick event");
  }

  public abstract void bindData(final Object data) throws Exception;

  public void onBind() {

  }

  /**
   * The event is published before cleanup, so subscribers still see the destroy event.
   */
  public void lifecycleEvent(e.a_2 event) {
    this.lifecycle.onNext(event);
    if (e.a_2.ON_DESTROY.equals(event)) {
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
    // Assumes the application context is the app's own application class, and the cast fails
    // otherwise.
    return ((OnceApplication) this.context().getApplicationContext()).component().environment();
  }
}
