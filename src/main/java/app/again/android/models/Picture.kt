package app.again.android.models

import android.os.Parcel
import android.os.Parcelable

data class Picture(
        val id: String = "",
        val thumb: String = "",
        val small: String = "",
        val medium: String = "",
        val large: String = "",
        val isPendingValidation: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here is the wire format: five strings, then the flag as an int 1 or 0.
        parcel.writeString(id)
        parcel.writeString(thumb)
        parcel.writeString(small)
        parcel.writeString(medium)
        parcel.writeString(large)
        parcel.writeInt(if (isPendingValidation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Picture> {
        /**
         * Reads must follow writeToParcel order exactly; swapping two reads would silently move
         * one URL into another field, since all five are strings.
         */
        override fun createFromParcel(parcel: Parcel): Picture {
            return Picture(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Picture?> {
            return arrayOfNulls(size)
        }
    }
}
