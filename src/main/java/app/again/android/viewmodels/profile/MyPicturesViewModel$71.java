/*
 * Turns a PublishSubject into a one-argument Kotlin function that pushes each Uri it is given into
 * the subject, and describes itself to Kotlin reflection as a reference to onNext.
 */
package app.again.android.viewmodels.profile;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

// Function reference forwarding a Uri to the subject's onNext.
final class MyPicturesViewModel$71 extends FunctionReference implements Function1 {
    MyPicturesViewModel$71(io.reactivex.subjects.PublishSubject subject) {
        super(1, subject);
    }

    public final String getName() {
        return "onNext";
    }

    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(io.reactivex.subjects.PublishSubject.class);
    }

    public final String getSignature() {
        return "onNext(Ljava/lang/Object;)V";
    }

    /**
     * Generic entry point: casts to Uri, forwards it, then returns Unit as Function1 requires.
     */
    public final Object invoke(Object obj) {
        invoke((Uri) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Uri uri) {
        // A null Uri throws here, so it never reaches the subject.
        Intrinsics.checkParameterIsNotNull(uri, "p1");
        ((io.reactivex.subjects.PublishSubject) this.receiver).onNext(uri);
    }
}
