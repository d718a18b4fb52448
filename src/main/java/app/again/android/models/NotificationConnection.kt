/*
 * Holds email and push notification switches, both on by default, as a Parcelable value written
 * and read back as two ints in the same order.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable

data class NotificationConnection constructor(
    val isEmailEnable: Boolean = true,
    val isPushEnable: Boolean = true
) : Parcelable {

    /**
     * Booleans travel as ints: writeToParcel stores true as 1 and false as 0, and any nonzero
     * value reads back as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEmailEnable) 1 else 0)
        parcel.writeInt(if (isPushEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationConnection> {
        override fun createFromParcel(parcel: Parcel): NotificationConnection {
            return NotificationConnection(parcel)
        }

        override fun newArray(size: Int): Array<NotificationConnection?> {
            return arrayOfNulls(size)
        }
    }
}
