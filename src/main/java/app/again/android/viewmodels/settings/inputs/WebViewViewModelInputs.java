package app.again.android.viewmodels.settings.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;

/**
 * Calls from the web view screen; each init call makes the view model read its value from the
 * intent again.
 */
public interface WebViewViewModelInputs extends ToolbarView.BackDelegate {

    /**
     * should init webView with url
     */
    void shouldInitWebView();

    /**
     * should init Toolbar with title
     */
    void shouldInitToolbar();

    /**
     * should display open source button on top of the screen
     */
    void shouldInitOSS();

    /**
     * when OSS is clicked, display the AlertDialogFragment
     */
    void onOpenSourceClicked();

    /**
     * call when page listener is onPageFinished
     */
    void onPageFinished();
}
