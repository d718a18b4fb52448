/*
 * Runs a settings web page screen reactively from the values in the launching intent's extras. A
 * stream of extras bundles feeds three pipelines: toolbar title, page URL (also sending an
 * analytics event) and the open-source button. Each pipeline is started by its matching shouldInit
 * input through Transformers.takeWhen, so the view has to call those inputs before these outputs
 * fire. Page-finished, back and open-source clicks are passed on as outputs, and every
 * subscription is bound to the lifecycle scope given to the constructor.
 */
package app.again.android.viewmodels.settings;

import android.os.Bundle;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.BooleanUtils;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.viewmodels.settings.inputs.WebViewViewModelInputs;
import app.again.android.viewmodels.settings.outputs.WebViewViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class WebViewViewModel extends ActivityViewModel implements WebViewViewModelInputs, WebViewViewModelOutputs {

    private final Analytics mAnalytics;
    /**
     * Every stream here is a PublishSubject, so an observer that subscribes after a value has been
     * emitted does not receive it; the view must subscribe to the outputs before it calls the
     * inputs.
     */
    private final PublishSubject<Boolean> mBackClick = PublishSubject.create();

    private final PublishSubject<Boolean> mShouldInitWebView = PublishSubject.create();
    private final PublishSubject<Boolean> mShouldInitToolbar = PublishSubject.create();
    private final PublishSubject<Boolean> mShouldInitOSS = PublishSubject.create();

    private final PublishSubject<String> mToolbarTitle = PublishSubject.create();
    private final PublishSubject<String> mUrl = PublishSubject.create();

    private final PublishSubject<Boolean> mShowLoadingDialog = PublishSubject.create();
    private final PublishSubject<Boolean> mPageFinished = PublishSubject.create();
    private final PublishSubject<Boolean> mDisplayOSS = PublishSubject.create();
    private final PublishSubject<Boolean> mOpenSourceClick = PublishSubject.create();
    private final Observable<Boolean> mShowOSSDialog;

    private final Observable<Boolean> mBack;

    /**
     * Both fields point to this instance; they give callers a view limited to one interface.
     */
    public final WebViewViewModelInputs inputs = this;
    public final WebViewViewModelOutputs outputs = this;

    public WebViewViewModel(final Environment environment, final AndroidLifecycleScopeProvider scopeProvider) {
        this.mAnalytics = environment.getAnalytics();

        // The outputs are the input subjects themselves, so each click reaches the view straight
        // away as true, with no filtering.
        this.mShowOSSDialog = this.mOpenSourceClick;
        this.mBack = this.mBackClick;

        // A null intent or an intent without extras is dropped here, so in that case none of the
        // pipelines below ever emits.
        final Observable<Bundle> bundleObservable = intent()
            .filter(ObjectUtils::isNotNull)
            .filter(intent -> ObjectUtils.isNotNull(intent.getExtras()))
            .map(intent -> ObjectUtils.requireNotNull(intent.getExtras()));

        // A bundle without a title key gives an empty title rather than null.
        bundleObservable
            .compose(Transformers.takeWhen(mShouldInitToolbar))
            .map(bundle -> bundle.getString("KEY_ACTIVITY_TITLE", ""))
            .as(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(mToolbarTitle::onNext);

        // The analytics event is sent before the URL is read, once for each shouldInitWebView
        // trigger. A missing URL key gives an empty string.
        bundleObservable
            .compose(Transformers.takeWhen(mShouldInitWebView))
            .doOnNext(bundle -> sendTracker(bundle))
            .map(bundle -> bundle.getString("KEY_URL", ""))
            .as(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(mUrl::onNext);

        // A missing key and a false value are both filtered out, so displayOSS only ever emits
        // true and stays silent otherwise.
        bundleObservable
            .compose(Transformers.takeWhen(mShouldInitOSS))
            .filter(bundle -> bundle.containsKey("KEY_SHOW_OPEN_SOURCE"))
            .map(bundle -> bundle.getBoolean("KEY_SHOW_OPEN_SOURCE"))
            .filter(BooleanUtils::isTrue)
            .as(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(value -> this.mDisplayOSS.onNext(true));

        // This class only ever pushes false to the loading dialog, and it does so on each
        // page-finished call.
        this.mPageFinished
            .as(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(value -> this.mShowLoadingDialog.onNext(false));
    }

    @Override
    public Observable<Boolean> back() {
        return this.mBack;
    }

    @Override
    public Observable<String> initWebView() {
        return this.mUrl;
    }

    @Override
    public Observable<String> initToolbarTitle() {
        return this.mToolbarTitle;
    }

    @Override
    public Observable<Boolean> showLoadingDialog() {
        return this.mShowLoadingDialog;
    }

    @Override
    public Observable<Boolean> displayOSS() {
        return this.mDisplayOSS;
    }

    @Override
    public Observable<Boolean> showOSSDialog() {
        return this.mShowOSSDialog;
    }

    @Override
    public void onBackClicked() {
        this.mBackClick.onNext(true);
    }

    @Override
    public void shouldInitWebView() {
        this.mShouldInitWebView.onNext(true);
    }

    @Override
    public void shouldInitToolbar() {
        this.mShouldInitToolbar.onNext(true);
    }

    @Override
    public void shouldInitOSS() {
        this.mShouldInitOSS.onNext(true);
    }

    @Override
    public void onOpenSourceClicked() {
        this.mOpenSourceClick.onNext(true);
    }

    @Override
    public void onPageFinished() {
        this.mPageFinished.onNext(true);
    }

    /**
     * Chooses the analytics event from the open-source flag: if the flag is present and true, the
     * terms event is sent; if it is absent or false, the FAQ event is sent.
     */
    private void sendTracker(Bundle bundle) {
        if (bundle.containsKey("KEY_SHOW_OPEN_SOURCE") && bundle.getBoolean("KEY_SHOW_OPEN_SOURCE", false)) {
            this.mAnalytics.track(Events.SETTINGS_SCREEN_TERMS_OF_SERVICES);
        } else {
            this.mAnalytics.track(Events.SETTINGS_SCREEN_FAQ);
        }
    }
}
