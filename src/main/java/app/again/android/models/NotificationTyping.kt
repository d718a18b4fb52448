/*
 * Holds an email switch and a push switch, both on by default, and round-trips them through a
 * Parcel as two ints.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable

data class NotificationTyping(
        val isEmailEnable: Boolean = true,
        val isPushEnable: Boolean = true
) : Parcelable {

    /**
     * Email is written before push. Swapping the order here but not in createFromParcel would swap
     * the two flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEmailEnable) 1 else 0)
        parcel.writeInt(if (isPushEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationTyping> {
        /**
         * Reads the ints in the order they were written: zero gives false and anything else gives
         * true.
         */
        override fun createFromParcel(parcel: Parcel): NotificationTyping {
            return NotificationTyping(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<NotificationTyping?> {
            return arrayOfNulls(size)
        }
    }
}
