/*
 * Holds a latitude and a longitude, both 0.0 by default, as a Parcelable value that writeToParcel
 * flattens and the CREATOR companion rebuilds.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable

data class Coordinates constructor(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
): Parcelable {

    /**
     * Reads latitude and then longitude, the same order writeToParcel writes them; swapping either
     * side would exchange the two values.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            return Coordinates(parcel)
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }
}
