/*
 * Loads one web page in a WebView and wires the screen to WebViewViewModel: view events go in
 * through viewModel.inputs, and each outputs stream is moved to the UI thread and disposed with
 * this activity's scope through AutoDispose. onCreate attaches the view model before
 * super.onCreate, then inflates and binds the views, then subscribes to every output, and only
 * then fires the shouldInit inputs, so anything those inputs emit reaches subscriptions that
 * already exist. Toolbar back taps, open source taps and finished page loads all go back to the
 * view model, which decides the title, url, loading dialog, button visibility and dialog.
 */
package app.again.android.ui.activities.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.fragments.dialogs.AlertDialogFragment;
import app.again.android.viewmodels.settings.WebViewViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;

import kotlin.Pair;

/**
 * Shows a web page (FAQ, terms of service) whose title and url come from the launching intent; the
 * terms screen also shows an open source button listing the app's libraries.
 */
public class WebViewActivity extends MotherActivity<WebViewViewModel> {

    /**
     * Alert type with no icon of its own, for the open source list.
     */
    private final static String OSS_ALERT_TYPE = "OSS";

    /**
     * Bind UI
     */
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;
    /**
     * Bound by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.mWebView)
    protected WebView mWebView;
    @BindView(R.id.mOpenSourceSettingsItem)
    protected TextView mOpenSourceSettingsItem;

    /**
     * Taps only forward to the view model; the dialog opens through the showOSSDialog output
     * below.
     */
    @OnClick(R.id.mOpenSourceSettingsItem)
    protected void onOpenSourceClicked() {
        viewModel.inputs.onOpenSourceClicked();
    }

    /**
     * Activity Methods
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Init viewModel
        attachViewModel(WebViewViewModel::new, savedInstanceState);
        // Call super
        super.onCreate(savedInstanceState);
        // Init view
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_webview);
        // Bind ButterKnife
        ButterKnife.bind(this);
        // Init toolbar
        this.mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
        // Back taps on the toolbar go to the view model's inputs; the screen closes through the
        // back() output subscription below.
        this.mToolbarView.setBackDelegate(viewModel.inputs);
        // The open source button stays hidden unless the intent asks for it
        this.mOpenSourceSettingsItem.setVisibility(View.GONE);
        // Init web view: each finished page is reported to the view model
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        // Only onPageFinished is overridden; all other navigation handling is the default
        // WebViewClient's.
        this.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // Runs after every page that finishes loading, including pages reached by
                // following links inside the WebView.
                viewModel.inputs.onPageFinished();
            }
        });

        // ======================= //
        // ==== S_ SUBSCRIBE ===== //
        // ======================= //

        this.viewModel.outputs.back().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(empty -> this.back());

        // Each output below is moved to the UI thread before it touches a view and stops when the
        // activity scope ends.
        this.viewModel.outputs.initToolbarTitle().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this.mToolbarView::setTitle);

        // Each emitted url is loaded; its finish then reaches the view model through the client
        // set above.
        this.viewModel.outputs.initWebView().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this.mWebView::loadUrl);

        // The emitted boolean picks showing or dismissing the loading dialog.
        this.viewModel.outputs.showLoadingDialog().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::displayLoadingDialog);

        // true reveals the button hidden above; false hides it again.
        this.viewModel.outputs.displayOSS().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(display -> this.mOpenSourceSettingsItem.setVisibility(display ? View.VISIBLE : View.GONE));

        // Every emission builds and shows a new alert.
        this.viewModel.outputs.showOSSDialog().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.showOSSDialog());

        // ======================= //
        // ====== E_ EVENTS ====== //
        // ======================= //

        this.viewModel.inputs.shouldInitToolbar();
        // Fired after all subscriptions so their results are not emitted before anything listens.
        this.viewModel.inputs.shouldInitOSS();
        this.viewModel.inputs.shouldInitWebView();
    }

    /**
     * The transition pair comes from TransitionUtils.exit and is used when this screen is left.
     */
    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    /**
     * Private Methods
     */

    private void displayLoadingDialog(final boolean visible) {
        // Both branches call inherited helpers of the activity.
        if (visible) {
            this.showLoadingDialog();
        } else {
            this.dismissLoadingDialog();
        }
    }

    /**
     * The alert has no button: it is closed by tapping outside or back.
     */
    private void showOSSDialog() {
        // A new fragment is made on every call from two string resources, no third argument, and
        // the OSS type.
        final AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(getString(R.string.settings_open_source_title),
                getString(R.string.settings_open_source_libraries), null, OSS_ALERT_TYPE);
        // Shown through the inherited dialog handler rather than directly.
        this.mDialogHandler.displayDialog(alertDialogFragment);
    }
}
