/*
 * Carries an id, two display strings, an optional section title and a list of TemporaryOption
 * values, and flattens them into an Android Parcel. writeToParcel writes the four strings, then
 * the list size and each option in turn. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so both sides must change together.
 */
package app.again.android.models.appconfig

import android.os.Parcel
import android.os.Parcelable

data class TemporaryProfileOption(
    val id: String = "",
    val profileDetailsEntry: String = "",
    val profileDetailsEntryIcon: String = "",
    val matchSectionTitle: String? = null,
    val profileExtraInfoList: List<TemporaryOption> = emptyList()
) : Parcelable {
    // The option list is stored as its size followed by each option, without per-item null markers
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        List(parcel.readInt()) { TemporaryOption.CREATOR.createFromParcel(parcel) as TemporaryOption }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(profileDetailsEntry)
        parcel.writeString(profileDetailsEntryIcon)
        // Only this string may be null; the constructor reads the other three with !!.
        parcel.writeString(matchSectionTitle)
        parcel.writeInt(profileExtraInfoList.size)
        for (option in profileExtraInfoList) {
            // Options are written inline, so the constructor rebuilds each one through
            // TemporaryOption.CREATOR.
            option.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemporaryProfileOption> {
        override fun createFromParcel(parcel: Parcel): TemporaryProfileOption {
            return TemporaryProfileOption(parcel)
        }

        override fun newArray(size: Int): Array<TemporaryProfileOption?> {
            return arrayOfNulls(size)
        }
    }
}
