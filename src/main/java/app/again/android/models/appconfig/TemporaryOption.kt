/*
 * Holds an option's id, name, text and picture URL as non-null strings and implements Parcelable
 * by hand so it can be passed in a Parcel. writeToParcel and Creator.createFromParcel must use the
 * same field order.
 */
package app.again.android.models.appconfig

import android.os.Parcel
import android.os.Parcelable

data class TemporaryOption(
    val id: String = "",
    val name: String = "",
    val text: String = "",
    val pictureUrl: String = ""
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(text)
        parcel.writeString(pictureUrl)
    }

    class Creator : Parcelable.Creator<TemporaryOption> {
        override fun createFromParcel(parcel: Parcel): TemporaryOption {
            // Reads the fields in the order they were written; if a string is null, the !! throws.
            return TemporaryOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TemporaryOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemporaryOption> = Creator()
    }
}
