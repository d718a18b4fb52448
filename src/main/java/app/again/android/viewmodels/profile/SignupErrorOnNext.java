package app.again.android.viewmodels.profile;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Pushes signup update errors onto the same shared API error subject given at construction, one
 * value per call.
 */
final class SignupErrorOnNext extends g implements b_2 {
  public final void invoke(ErrorEnvelope p1) {
    h.b(p1, "p1");
    ((io.reactivex.h.b_2)this.receiver).onNext(p1);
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

  SignupErrorOnNext(io.reactivex.h.b_2 subject) {
    super(1, subject);
  }

  public Object invoke(Object value) {
    this.invoke((ErrorEnvelope)value);
    return m.a;
  }
}
