package app.again.android.viewmodels.profile;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.j;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Forwards each map-failure fallback position to the first-marker output; the receiver is assumed
 * to be the underlying publish subject.
 */
final class FirstMarkerFromFailureOnNext extends g implements b_2 {
  public final void invoke(LatLng p1) {
    h.b(p1, "p1");
    ((io.reactivex.h.b_2)(j)this.receiver).onNext(p1);
  }

  public final String getName() {
    return "onNext";
  }

  public final d getOwner() {
    return kotlin.c.b.m.a(io.reactivex.h.b_2.class);
  }

  public final String getSignature() {
    return "onNext(Ljava/lang/Object;)V";
  }

  FirstMarkerFromFailureOnNext(j subject) {
    super(1, subject);
  }

  public Object invoke(Object value) {
    this.invoke((LatLng)value);
    return m.a;
  }
}
