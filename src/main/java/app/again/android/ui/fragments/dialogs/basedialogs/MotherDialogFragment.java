/*
 * Base dialog fragment that holds the view binding, tracks whether the dialog is in the
 * foreground, passes the current dialog's class name to OLog while resumed, and registers with the
 * default EventBus between resume and pause.
 */
package app.again.android.ui.fragments.dialogs.basedialogs;

import android.view.View;

import app.again.android.OnceApplication;
import app.again.android.libs.Environment;
import app.again.android.libs.OLog;
import app.again.android.ui.OnceUiEvents;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;

public abstract class MotherDialogFragment extends androidx.fragment.app.DialogFragment {

  protected Unbinder mUnbinder;
  private boolean mIsOnForeground = false;

  protected void bindViews(View view) {
    // Subclasses must call this while creating their view, since onDestroyView unbinds without a
    // null check.
    mUnbinder = ButterKnife.bind(this, view);
  }

  @Override
  public void onResume() {
    mIsOnForeground = true;
    OLog.setCurrentDialog(this.getClass().getName());
    super.onResume();
    // Registered only between onResume and onPause, so events reach the dialog only while it is in
    // the foreground.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    OLog.setCurrentDialog(null);
    super.onPause();
    EventBus.getDefault().unregister(this);
    mIsOnForeground = false;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
    mUnbinder = null;
  }

  protected boolean isOnForeground() {
    return mIsOnForeground;
  }

  public Environment environment() {
    return ((OnceApplication) getContext().getApplicationContext()).component().environment();
  }

  public abstract void cancel();

  public int getDialogPriority() {
    return 999;
  }

  /**
   * Gives the class a subscriber method, since this EventBus refuses to register objects without
   * one.
   */
  @SuppressWarnings("unused")
  public void onEventMainThread(OnceUiEvents.DummyEvent motherEvent) {

  }
}
