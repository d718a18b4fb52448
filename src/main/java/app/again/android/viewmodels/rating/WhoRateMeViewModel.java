/*
 * Forwards two UI events, back and close, from input calls to observable outputs. Each input
 * method emits into its own PublishSubject, and the matching output returns that subject, so
 * close() surfaces through finish(). The object serves as both its own inputs and its own outputs.
 */
package app.again.android.viewmodels.rating;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.viewmodels.rating.inputs.WhoRateMeViewModelInputs;
import app.again.android.viewmodels.rating.outputs.WhoRateMeViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class WhoRateMeViewModel extends ActivityViewModel implements WhoRateMeViewModelInputs, WhoRateMeViewModelOutputs {


    private final Environment environment;
    private final AndroidLifecycleScopeProvider scopeProvider;
    /**
     * No replay, so an event emitted before an observer subscribes to back() or finish() is not
     * delivered to that observer.
     */
    private final PublishSubject<Irrelevant> mBackClick;
    private final PublishSubject<Irrelevant> mCloseClick;


    /**
     * Both refer to this object, so callers reach the same instance through either interface.
     */
    private final WhoRateMeViewModelInputs inputs;
    private final WhoRateMeViewModelOutputs outputs;
    private final Observable<Irrelevant> mBack;
    private final Observable<Irrelevant> mClose;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final AndroidLifecycleScopeProvider getScopeProvider() {
        return this.scopeProvider;
    }

    public final WhoRateMeViewModelInputs getInputs() {
        return this.inputs;
    }

    public final WhoRateMeViewModelOutputs getOutputs() {
        return this.outputs;
    }

    @Override
    public final void onBackClicked() {
        this.mBackClick.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final void close() {

        this.mCloseClick.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final Observable<Irrelevant> back() {
        return this.mBack;
    }

    @Override
    public final Observable<Irrelevant> finish() {
        // Emits on each close() call, because the returned stream is the close subject itself.
        return this.mClose;
    }


    /**
     * Rejects a null environment or scope provider. scopeProvider is only stored and exposed
     * through its getter, and no subscriptions are set up here.
     */
    public WhoRateMeViewModel(Environment environment, AndroidLifecycleScopeProvider scopeProvider) {
        super();
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");
        this.environment = environment;
        this.scopeProvider = scopeProvider;
        this.mBackClick = PublishSubject.create();
        this.mCloseClick = PublishSubject.create();
        this.inputs = this;
        this.outputs = this;
        this.mBack = this.mBackClick;
        this.mClose = this.mCloseClick;
    }


}
