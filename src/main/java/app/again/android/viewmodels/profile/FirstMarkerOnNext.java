/*
 * Kotlin one-argument function that emits each LatLng it receives on the subject given to its
 * constructor. The view model uses it to publish a forced-location user's stored coordinates as
 * the first marker.
 */
package app.again.android.viewmodels.profile;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class FirstMarkerOnNext extends FunctionReference implements Function1 {
  /**
   * The receiver arrives typed as Observable but is cast to PublishSubject, so only a
   * PublishSubject works here; a null position throws first.
   */
  public final void invoke(LatLng p1) {
    Intrinsics.checkParameterIsNotNull(p1, "p1");
    ((io.reactivex.subjects.PublishSubject)(Observable)this.receiver).onNext(p1);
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

  FirstMarkerOnNext(Observable subject) {
    super(1, subject);
  }

  public Object invoke(Object value) {
    this.invoke((LatLng)value);
    return Unit.INSTANCE;
  }
}
