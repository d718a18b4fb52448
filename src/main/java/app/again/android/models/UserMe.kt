/*
 * Immutable data class holding a user's profile, location, match settings and status values, with
 * a default for every property so an instance can be built with no arguments. It implements
 * Parcelable by hand. writeToParcel flattens each property in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order and passes them positionally to the
 * constructor. Picture, Occupation, Education, Coordinates, MatchSettings and
 * TemporaryProfileOption values are written by their own writeToParcel and rebuilt by their own
 * CREATOR. The parcel carries no field names, so adding, removing or reordering a property needs
 * the same change in the constructor, the writer and the reader.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable
import app.again.android.models.appconfig.TemporaryProfileOption
import app.again.android.models.enums.Gender
import app.again.android.models.enums.InterestedIn

data class UserMe(
    val id: String = "",
    val firstName: String = "",
    val age: Int = 18,
    val gender: Gender = Gender.MAN,
    val pictures: List<Picture> = listOf(),
    val mainPicture: Picture = Picture(),
    val locationName: String = "",
    val occupation: Occupation = Occupation(),
    val educations: List<Education> = listOf(),
    val birthday: String = "",
    val interestedIn: InterestedIn = InterestedIn.WOMAN,
    val coordinates: Coordinates = Coordinates(),
    val countryCode: String = "ZZ",
    val isForcedLocation: Boolean = true,
    val religion: String? = null,
    val ethnicity: List<String> = listOf(),
    val politics: String? = null,
    val kids: String? = null,
    val drinking: String? = null,
    val smoking: String? = null,
    val height: Int = 0,
    val languages: List<String> = listOf(),
    val description: String = "",
    val email: String = "",
    val isEmailVerified: Boolean = false,
    val isPictureVerified: Boolean = false,
    val matchSettings: MatchSettings = MatchSettings(),
    val crowns: Int = 0,
    val signupFinishedAtInSeconds: Long = 0,
    val isGoingToBeMatched: Boolean = false,
    val isPendingValidation: Boolean = false,
    val passedReason: String? = null,
    val isFacebookProcessing: Boolean = false,
    val hasRatedToday: Boolean = false,
    val qualityRatio: Float = 0.0f,
    val msLevel: Int = 0,
    val nextMatchAtInSeconds: Long = 0L,
    val temporaryProfileOptions: List<TemporaryProfileOption> = emptyList()
) : Parcelable {

    // Each write here has a matching read at the same position in createFromParcel. One extra or
    // missing write shifts every later read onto the wrong bytes. The incoming flags are not used,
    // and nested values always get 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeInt(age)
        // Enums travel as their constant name and are rebuilt with valueOf, which throws
        // IllegalArgumentException if the name read back is not a constant of that enum.
        parcel.writeString(gender.name)
        // Lists are written as a count followed by that many element records. With two pictures
        // this writes the int 2 and then two Picture records, and the reader repeats its read
        // twice.
        parcel.writeInt(pictures.size)
        pictures.forEach {
            it.writeToParcel(parcel, 0)
        }
        mainPicture.writeToParcel(parcel, 0)
        parcel.writeString(locationName)
        occupation.writeToParcel(parcel, 0)
        parcel.writeInt(educations.size)
        educations.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(birthday)
        parcel.writeString(interestedIn.name)
        coordinates.writeToParcel(parcel, 0)
        parcel.writeString(countryCode)
        // Booleans are stored as ints; the reader takes any nonzero value as true.
        parcel.writeInt(if (isForcedLocation) 1 else 0)
        // writeString accepts null, so nullable fields such as religion, politics and passedReason
        // round-trip as null. Their reads in createFromParcel skip the !! used for non-null
        // strings.
        parcel.writeString(religion)
        // Written with writeStringList and read with createStringArrayList, which return a new
        // ArrayList of the strings.
        parcel.writeStringList(ethnicity)
        parcel.writeString(politics)
        parcel.writeString(kids)
        parcel.writeString(drinking)
        parcel.writeString(smoking)
        parcel.writeInt(height)
        parcel.writeStringList(languages)
        parcel.writeString(description)
        parcel.writeString(email)
        parcel.writeInt(if (isEmailVerified) 1 else 0)
        parcel.writeInt(if (isPictureVerified) 1 else 0)
        matchSettings.writeToParcel(parcel, 0)
        parcel.writeInt(crowns)
        parcel.writeLong(signupFinishedAtInSeconds)
        parcel.writeInt(if (isGoingToBeMatched) 1 else 0)
        parcel.writeInt(if (isPendingValidation) 1 else 0)
        parcel.writeString(passedReason)
        parcel.writeInt(if (isFacebookProcessing) 1 else 0)
        parcel.writeInt(if (hasRatedToday) 1 else 0)
        parcel.writeFloat(qualityRatio)
        parcel.writeInt(msLevel)
        parcel.writeLong(nextMatchAtInSeconds)
        parcel.writeInt(temporaryProfileOptions.size)
        temporaryProfileOptions.forEach { it.writeToParcel(parcel, 0) }
    }

    // Returns 0, which declares no special contents such as file descriptors in this parcel.
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserMe> = object : Parcelable.Creator<UserMe> {
            override fun createFromParcel(parcel: Parcel): UserMe {
                // Arguments are positional, so their order must follow both the constructor and
                // the write order above. Each !! throws NullPointerException if a non-null field
                // comes back as null.
                return UserMe(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    Gender.valueOf(parcel.readString()!!),
                    mutableListOf<Picture>().apply {
                        // Reads the count written before the list, then builds that many elements;
                        // a count of 0 leaves the list empty.
                        repeat(parcel.readInt()) {
                            add(Picture.CREATOR.createFromParcel(parcel))
                        }
                    },
                    Picture.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    Occupation.CREATOR.createFromParcel(parcel),
                    ArrayList<Education>().apply {
                        repeat(parcel.readInt()) {
                            add(Education.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()!!,
                    InterestedIn.valueOf(parcel.readString()!!),
                    Coordinates.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    MatchSettings.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readLong(),
                    mutableListOf<TemporaryProfileOption>().apply {
                        repeat(parcel.readInt()) {
                            add(TemporaryProfileOption.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            // Used when a whole array of UserMe values is unparceled; the slots start as null and
            // are filled by the framework.
            override fun newArray(size: Int): Array<UserMe?> {
                return arrayOfNulls(size)
            }
        }
    }

}
