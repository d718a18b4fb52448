/*
 * Holds a degree and a school name, both empty by default, as a Parcelable value that
 * writeToParcel flattens and the CREATOR companion rebuilds.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable

data class Education constructor(
        val degree: String = "",
        val schoolName: String = ""
) : Parcelable {

    /**
     * Reads degree and then schoolName, matching the write order in writeToParcel, so each string
     * lands back in its own field.
     */
    private constructor(parcel: Parcel): this (
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(this.degree)
        parcel.writeString(this.schoolName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Education> {
        override fun createFromParcel(parcel: Parcel): Education {
            return Education(parcel)
        }

        override fun newArray(size: Int): Array<Education?> {
            return arrayOfNulls(size)
        }
    }
}
