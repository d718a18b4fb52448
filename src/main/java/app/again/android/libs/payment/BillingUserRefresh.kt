/*
 * A Kotlin function object that hands each UserMe value it receives to the current user store's
 * refresh method.
 */
package app.again.android.libs.payment

import app.again.android.libs.CurrentUserType
import app.again.android.models.UserMe

internal class BillingUserRefresh(private val currentUser: CurrentUserType) : (UserMe) -> Unit {
  override fun invoke(user: UserMe) {
    currentUser.refresh(user)
  }
}
