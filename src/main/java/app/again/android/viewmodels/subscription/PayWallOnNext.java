package app.again.android.viewmodels.subscription;

import app.again.android.libs.PayWallData;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.e.d;
import kotlin.m;

// Forwards each paywall state to the wrapped subject's onNext
final class PayWallOnNext extends g implements b_2 {
  /**
   * Untyped entry; it casts to PayWallData, forwards, and returns the Unit value m.a.
   */
  public final Object invoke(Object value) {
    this.invoke((PayWallData)value);
    return m.a;
  }

  public final void invoke(PayWallData p1) {
    ((io.reactivex.h.b_2)this.receiver).onNext(p1);
  }

  /**
   * Binds the subject that receives each paywall state from the refuse flow.
   */
  PayWallOnNext(io.reactivex.h.b_2 subject) {
    super(1, subject);
  }

  /**
   * Reports the bound member as onNext for Kotlin reflection.
   */
  public final String getName() {
    return "onNext";
  }

  public final d getOwner() {
    return kotlin.c.b.m.a(io.reactivex.h.b_2.class);
  }

  public final String getSignature() {
    return "onNext(Ljava/lang/Object;)V";
  }
}
