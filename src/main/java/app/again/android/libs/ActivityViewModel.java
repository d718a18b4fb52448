/*
 * Base class for screen view models: the hosting screen pushes results and incoming Intents in
 * through activityResult(...) and intent(...), and subclasses read them as streams through the
 * protected activityResult() and intent() observables. The lifecycle hooks only log through OLog,
 * so subclasses override them to add work.
 */
package app.again.android.libs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ActivityViewModel {

    /**
     * PublishSubject replays nothing, so a subclass must subscribe before the host pushes a result
     * or Intent, or that item is lost to it.
     */
    private final PublishSubject<ActivityResult> activityResult;
    private final PublishSubject<Intent> intent;

    public ActivityViewModel() {
        PublishSubject<ActivityResult> create = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<ActivityResult>()");
        this.activityResult = create;
        PublishSubject<Intent> create2 = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create2, "PublishSubject.create<Intent>()");
        this.intent = create2;
    }

    public final void activityResult(@NotNull ActivityResult activityResult) {
        Intrinsics.checkParameterIsNotNull(activityResult, "activityResult");
        this.activityResult.onNext(activityResult);
    }

    public final void intent(Intent intent) {
        // RxJava 2 subjects reject null items, so a null Intent is dropped here instead.
        if (intent != null) {
            this.intent.onNext(intent);
        }
    }

    public void onCreate(@NotNull Context context, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        OLog.v(toString(), "onCreate");
    }

    public <ViewType> void onResume(@NotNull ViewType view) {
        OLog.v(toString(), "onResume");
    }

    public void onPause() {
        OLog.v(toString(), "onPause");
    }

    public void onDestroy() {
        OLog.v(toString(), "onDestroy");
    }

    protected final Observable<ActivityResult> activityResult() {
        return this.activityResult;
    }

    protected final Observable<Intent> intent() {
        return this.intent;
    }

}
