/*
 * Carries optional purchase context between Android components as a Parcelable: a user rating,
 * user, match and extra ids, a message and a like-flow flag. writeToParcel and Creator must keep
 * the same field order, because the Creator reads values back purely by position.
 */
package app.again.android.libs.payment

import android.os.Parcel
import android.os.Parcelable
import app.again.android.models.UserRating

data class InAppExtras(
        var userRating: UserRating? = null,
        var userId: String? = null,
        var matchId: String? = null,
        var message: String? = null,
        var extraId: String? = null,
        var isFromLikeFlow: Boolean = false

) : Parcelable {
    /**
     * The secondary constructors fill one group of fields and leave the rest at their defaults.
     */
    constructor(userRating: UserRating?) : this(userRating, null)

    constructor(userId: String?) : this(null, userId)

    constructor(matchId: String?, message: String?, extraId: String?, isFromLikeFlow: Boolean) :
            this(null, null, matchId, message, extraId, isFromLikeFlow)

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Writes a 1 followed by the rating, or a lone 0 when the rating is null, so the reader
        // knows whether rating data follows.
        userRating?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(userId)
        parcel.writeString(matchId)
        parcel.writeString(message)
        parcel.writeString(extraId)
        // Stored as an Int (1 or 0), which createFromParcel turns back into a Boolean with != 0.
        parcel.writeInt(if (isFromLikeFlow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InAppExtras> {
        override fun createFromParcel(parcel: Parcel): InAppExtras {
            // Arguments are read in the primary constructor's order, which is the order
            // writeToParcel wrote them in.
            return InAppExtras(
                    if (parcel.readInt() != 0) UserRating.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<InAppExtras?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppExtras> = Creator()
    }

}
