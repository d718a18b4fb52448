/*
 * An employer and position pair that travels between Android components as a Parcelable.
 * writeToParcel and the private parcel constructor form a matched pair, reached through the
 * CREATOR companion that Android looks up by name.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Either value may be missing (null), as the server sends them; a no-argument Occupation has
 * neither.
 */
data class Occupation constructor(
        val employer: String? = null,
        val position: String? = null
) : Parcelable {

    /**
     * readString can give null, which both nullable fields accept, so a missing value survives the
     * round trip.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
    )

    /**
     * The write order must match the read order in the parcel constructor: employer first, then
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.employer)
        parcel.writeString(this.position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Occupation> {
        override fun createFromParcel(parcel: Parcel): Occupation {
            return Occupation(parcel)
        }

        /**
         * Slots start out null, hence the nullable element type.
         */
        override fun newArray(size: Int): Array<Occupation?> {
            return arrayOfNulls(size)
        }
    }
}
