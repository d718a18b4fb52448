/*
 * Carries a chat request's match permission and price between Android components as two ints in a
 * parcel, and rebuilds it by reading them in the same order.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable

data class UserRatingChatRequest(
    val isMatchAllowed: Boolean = false,
    val price: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is written as 1 or 0, and reading treats any nonzero value as true; the
        // write order here must match the read order in createFromParcel.
        parcel.writeInt(if (isMatchAllowed) 1 else 0)
        parcel.writeInt(price)
    }

    companion object CREATOR : Parcelable.Creator<UserRatingChatRequest> {
        override fun createFromParcel(parcel: Parcel): UserRatingChatRequest {
            return UserRatingChatRequest(
                isMatchAllowed = parcel.readInt() != 0,
                price = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserRatingChatRequest?> {
            return arrayOfNulls(size)
        }
    }
}
