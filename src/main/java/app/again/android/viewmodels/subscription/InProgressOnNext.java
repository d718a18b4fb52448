package app.again.android.viewmodels.subscription;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.e.d;
import kotlin.m;

// Forwards each progress flag to the wrapped subject's onNext
final class InProgressOnNext extends g implements b_2 {
  /**
   * Unboxes the Boolean, so a null value here throws instead of being forwarded.
   */
  public final Object invoke(Object value) {
    this.invoke(((Boolean)value).booleanValue());
    return m.a;
  }

  public final void invoke(boolean p1) {
    ((io.reactivex.h.b_2)this.receiver).onNext(p1);
  }

  /**
   * The arity of 1 and the bound subject make this a function reference to that subject's onNext.
   */
  InProgressOnNext(io.reactivex.h.b_2 subject) {
    super(1, subject);
  }

  /**
   * Reflection metadata only; it has no effect on forwarding.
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
