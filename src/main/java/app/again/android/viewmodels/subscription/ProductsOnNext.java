package app.again.android.viewmodels.subscription;

import app.again.android.models.SubscriptionProduct;

import java.util.List;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.e.d;
import kotlin.m;

// Forwards each product list to the wrapped subject's onNext
final class ProductsOnNext extends g implements b_2 {
  /**
   * Untyped entry used by the Kotlin function interface; it casts to a list and returns the Unit
   * value m.a.
   */
  public final Object invoke(Object value) {
    this.invoke((List)value);
    return m.a;
  }

  public final void invoke(List<SubscriptionProduct> p1) {
    ((io.reactivex.h.b_2)this.receiver).onNext(p1);
  }

  /**
   * The subject becomes the bound receiver, and every invocation calls onNext on it.
   */
  ProductsOnNext(io.reactivex.h.b_2 subject) {
    super(1, subject);
  }

  /**
   * Name and signature describe the bound onNext reference for Kotlin reflection.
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
