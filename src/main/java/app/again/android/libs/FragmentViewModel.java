/*
 * Base view model that a fragment feeds with its arguments and activity results, which subclasses
 * read back as RxJava Observables; its lifecycle hooks only write verbose log lines tagged with
 * toString().
 */
package app.again.android.libs;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public class FragmentViewModel {


    /**
     * PublishSubject replays nothing, so a subclass must subscribe to arguments() before the
     * fragment pushes its Bundle, or that Bundle is lost.
     */
    private final PublishSubject<Bundle> arguments;
    private final PublishSubject<ActivityResult> activityResult;

    public FragmentViewModel() {
        PublishSubject<Bundle> bundlePublishSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(bundlePublishSubject, "PublishSubject.create<Bundle>()");
        this.arguments = bundlePublishSubject;
        PublishSubject<ActivityResult> activityResultPublishSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(activityResultPublishSubject, "PublishSubject.create<ActivityResult>()");
        this.activityResult = activityResultPublishSubject;
    }

    public final void arguments(Bundle arguments) {
        // A null Bundle is dropped because RxJava 2 subjects reject null items.
        if (arguments != null) {
            this.arguments.onNext(arguments);
        }
    }

    public final void activityResult(ActivityResult activityResult) {
        // Unlike arguments, a null result is not skipped: the Kotlin check throws before anything
        // is emitted.
        Intrinsics.checkParameterIsNotNull(activityResult, "activityResult");
        this.activityResult.onNext(activityResult);
    }

    public void onCreateView(Context context, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        OLog.v(toString(), "onCreateView");
    }

    public <ViewType> void onResume(ViewType container) {
        OLog.v(toString(), "onResume");
    }

    public void onPause() {
        OLog.v(toString(), "onPause");
    }

    public void onDestroy() {
        OLog.v(toString(), "onDestroy");
    }



    /**
     * Exposed as Observable so subclasses can read the stream but not emit into it.
     */
    protected final Observable<Bundle> arguments() {
        return this.arguments;
    }

    protected final Observable<ActivityResult> activityResult() {
        return this.activityResult;
    }

}
