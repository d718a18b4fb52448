package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.h as Purchase

import io.reactivex.c.j as Predicate

/**
 * Passes only when the pair's code is 6; a null code counts as failure.
 */
internal object BillingPurchasePairIs6 : Predicate<Pair<Int, Purchase>> {
  override fun test(it: Pair<Int, Purchase>): Boolean {
    // BillingResponse.ERROR
    return it.first?.let { it == 6 } ?: false
  }
}
