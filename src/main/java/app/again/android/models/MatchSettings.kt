/*
 * Holds match filters (a distance, lists of ethnicities and religions, and an age range) as a
 * Parcelable value. writeToParcel flattens the fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable

data class MatchSettings constructor(
    val distance: Double = DEFAULT_RANGE,
    val ethnicities: List<String> = emptyList(),
    val religions: List<String> = emptyList(),
    val ageMin: Int = 0,
    val ageMax: Int = 0
) : Parcelable {

    /**
     * Reads a double, two string lists and two ints in the order writeToParcel writes them, and
     * the lists come back as ArrayLists.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(distance)
        parcel.writeStringList(ethnicities)
        parcel.writeStringList(religions)
        parcel.writeInt(ageMin)
        parcel.writeInt(ageMax)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchSettings> {
        private const val DEFAULT_RANGE = 2.0

        override fun createFromParcel(parcel: Parcel): MatchSettings {
            return MatchSettings(parcel)
        }

        override fun newArray(size: Int): Array<MatchSettings?> {
            return arrayOfNulls(size)
        }
    }
}
