/*
 * Parcelable holder of a new-user flag and a flow string, which CREATOR rebuilds through the
 * private Parcel constructor.
 */
package app.again.android.models.signup

import android.os.Parcel
import android.os.Parcelable

data class LocationExtra(val isNewUser: Boolean, val flow: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationExtra> = object : Parcelable.Creator<LocationExtra> {
            override fun createFromParcel(parcel: Parcel): LocationExtra {
                return LocationExtra(parcel)
            }

            override fun newArray(size: Int): Array<LocationExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in the order writeToParcel writes: the flag byte first, then the string, and any
     * nonzero byte reads as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag goes out as 1 or 0.
        parcel.writeByte(if (isNewUser) 1 else 0)
        parcel.writeString(flow)
    }

    override fun describeContents(): Int {
        return 0
    }
}
