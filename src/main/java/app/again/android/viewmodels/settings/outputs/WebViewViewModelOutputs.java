package app.again.android.viewmodels.settings.outputs;

import io.reactivex.Observable;

/**
 * Streams the web view screen subscribes to; values come from the launching intent.
 */
public interface WebViewViewModelOutputs {

    /**
     * @return call for back navigation
     */
    Observable<Boolean> back();

    /**
     * @return initWebView url from intent
     */
    Observable<String> initWebView();

    /**
     * @return initToolbarTitle title from intent
     */
    Observable<String> initToolbarTitle();

    /**
     * @return show loading dialog while there are any requests ongoing to the server
     */
    Observable<Boolean> showLoadingDialog();

    /**
     * @return display the open source button when requested by the intent
     */
    Observable<Boolean> displayOSS();

    /**
     * @return display the AlertDialogFragment with list of app open source
     */
    Observable<Boolean> showOSSDialog();
}
