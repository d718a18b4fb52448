/*
 * Holds an email flag and a push flag, both true by default, as a Parcelable value whose fields
 * are written and read in the same order.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable

data class NotificationMatch constructor(
    val isEmailEnable: Boolean = true,
    val isPushEnable: Boolean = true
) : Parcelable {

    /**
     * Each flag is read as an int, and any nonzero value, such as the 1 that writeToParcel stores
     * for true, becomes true.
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

    companion object CREATOR : Parcelable.Creator<NotificationMatch> {
        override fun createFromParcel(parcel: Parcel): NotificationMatch {
            return NotificationMatch(parcel)
        }

        override fun newArray(size: Int): Array<NotificationMatch?> {
            return arrayOfNulls(size)
        }
    }
}
