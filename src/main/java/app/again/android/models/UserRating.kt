/*
 * Holds one rated user's profile, their chat request and the rating given, and makes it
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the parcel constructor reads
 * them back in that same order. A second constructor fills in defaults chosen by a bit mask.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable
import app.again.android.models.enums.Gender

data class UserRating(
    val id: String = "",
    val firstName: String = "",
    val age: Int = 18,
    val gender: Gender = Gender.MAN,
    val distanceEstimate: String = "",
    val distanceInKilometers: Int = 0,
    val pictures: List<Picture> = listOf(),
    val mainPicture: Picture = Picture(),
    val chatRequest: UserRatingChatRequest = UserRatingChatRequest(),
    val givenRating: Int = 0
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. readString()!! throws if a
     * null string comes back, and Gender.valueOf throws IllegalArgumentException for a name that
     * matches no Gender constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        Gender.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt(),
        // Picture count followed by each picture written inline
        ArrayList<Picture>().apply {
            // Counts the stored size down to zero, so a stored 2 reads two pictures before
            // mainPicture is read.
            var size = parcel.readInt()
            while (size != 0) {
                add(Picture.CREATOR.createFromParcel(parcel) as Picture)
                size--
            }
        },
        Picture.CREATOR.createFromParcel(parcel) as Picture,
        UserRatingChatRequest.CREATOR.createFromParcel(parcel) as UserRatingChatRequest,
        parcel.readInt())

    /**
     * Kotlin's default-argument constructor in the form that FavoriteUserAdapter calls, as javac
     * can't see Kotlin's own (it is synthetic): each bit set in mask, bit 0 for the first
     * parameter, gives that parameter its default instead of the value passed.
     */
    constructor(
        id: String?,
        firstName: String?,
        age: Int,
        gender: Gender?,
        distanceEstimate: String?,
        distanceInKilometers: Int,
        pictures: List<Picture>?,
        mainPicture: Picture?,
        chatRequest: UserRatingChatRequest?,
        givenRating: Int,
        mask: Int,
        marker: Nothing?
    ) : this(
        if (mask and 1 != 0) "" else id!!,
        if (mask and 2 != 0) "" else firstName!!,
        if (mask and 4 != 0) 18 else age,
        if (mask and 8 != 0) Gender.MAN else gender!!,
        if (mask and 16 != 0) "" else distanceEstimate!!,
        if (mask and 32 != 0) 0 else distanceInKilometers,
        if (mask and 64 != 0) listOf() else pictures!!,
        if (mask and 128 != 0) Picture() else mainPicture!!,
        if (mask and 256 != 0) UserRatingChatRequest() else chatRequest!!,
        if (mask and 512 != 0) 0 else givenRating
    )

    /**
     * Returns 0, declaring no special objects such as file descriptors in the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeInt(age)
        // Gender is stored by its constant name, so a parcel reads back only while that name still
        // matches a Gender constant.
        parcel.writeString(gender.name)
        parcel.writeString(distanceEstimate)
        parcel.writeInt(distanceInKilometers)

        // The size goes first so that the reader knows how many Picture entries follow before
        // mainPicture.
        parcel.writeInt(pictures.size)
        pictures.forEach {
            it.writeToParcel(parcel, 0)
        }

        mainPicture.writeToParcel(parcel, 0)
        // The nested objects get flags 0, whatever flags this call received.
        chatRequest.writeToParcel(parcel, 0)
        parcel.writeInt(givenRating)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserRating> {
            override fun createFromParcel(parcel: Parcel): UserRating {
                return UserRating(parcel)
            }

            override fun newArray(size: Int): Array<UserRating?> {
                return arrayOfNulls(size)
            }
        }
    }
}
