/*
 * Wires a WebViewActivity's web view, open-source text item and toolbar to views found by id in a
 * view tree, and releases them again in unbind. The open-source item also gets a click listener
 * that calls the activity's onOpenSourceClicked. Each lookup is required and throws if the id is
 * missing, so binding must run after the activity's content view is set.
 */
package app.again.android.ui.activities.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so unbind can remove the listener from this same view after the activity's field has been
   * cleared.
   */
  private View openSourceSettingsItemView;

  public WebViewActivity_ViewBinding(WebViewActivity activity) {
    // Searches from the window's decor view, so any id in the activity's whole hierarchy is found.
    this(activity, activity.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.mOpenSourceSettingsItem, "field 'mOpenSourceSettingsItem' and method 'onOpenSourceClicked'");
    target.mOpenSourceSettingsItem = Utils.castView(view, R.id.mOpenSourceSettingsItem, "field 'mOpenSourceSettingsItem'", TextView.class);
    openSourceSettingsItemView = view;
    // The debouncing listener ignores rapid repeat clicks, so onOpenSourceClicked is not fired
    // twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenSourceClicked();
      }
    });
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mOpenSourceSettingsItem = null;
    target.mToolbarView = null;

    openSourceSettingsItemView.setOnClickListener(null);
    openSourceSettingsItemView = null;
  }
}
