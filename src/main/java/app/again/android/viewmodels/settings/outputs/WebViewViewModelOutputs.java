package app.again.android.viewmodels.settings.outputs;

import io.reactivex.j;

/**
 * Streams the web view screen subscribes to; values come from the launching intent.
 */
public interface WebViewViewModelOutputs {

    /**
     * @return call for back navigation
     */
    j<Boolean> back();

    /**
     * @return initWebView url from intent
     */
    j<String> initWebView();

    /**
     * @return initToolbarTitle title from intent
     */
    j<String> initToolbarTitle();

    /**
     * @return show loading dialog while there are any requests ongoing to the server
     */
    j<Boolean> showLoadingDialog();

    /**
     * @return display the open source button when requested by the intent
     */
    j<Boolean> displayOSS();

    /**
     * @return display the AlertDialogFragment with list of app open source
     */
    j<Boolean> showOSSDialog();
}
