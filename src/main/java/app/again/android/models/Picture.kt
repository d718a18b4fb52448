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

    /**
     * For the JSON adapters, which name the four URLs by the picture's width (60, 120, 300 and
     * 600 pixels: thumb, small, medium, large) and the flag by the backend's "tmp" (a picture not
     * yet validated). isTmp comes first only to keep this constructor's JVM signature apart from
     * the primary one; the adapters pass every argument by name.
     */
    constructor(isTmp: Boolean, id: String, p60: String, p120: String, p300: String, p600: String) :
            this(id, p60, p120, p300, p600, isTmp)

    /**
     * Kotlin's default-argument constructor in the form that FavoriteUserAdapter calls, as javac
     * can't see Kotlin's own (it is synthetic): each bit set in mask, bit 0 for the first
     * parameter, gives that parameter its default instead of the value passed.
     */
    constructor(
            id: String?,
            thumb: String?,
            small: String?,
            medium: String?,
            large: String?,
            isPendingValidation: Boolean,
            mask: Int,
            marker: Nothing?
    ) : this(
            if (mask and 1 != 0) "" else id!!,
            if (mask and 2 != 0) "" else thumb!!,
            if (mask and 4 != 0) "" else small!!,
            if (mask and 8 != 0) "" else medium!!,
            if (mask and 16 != 0) "" else large!!,
            if (mask and 32 != 0) false else isPendingValidation
    )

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
