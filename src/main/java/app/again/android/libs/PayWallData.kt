/*
 * Holds a paywall's subscription type, crown count, subscription end time and state, and writes
 * them into an Android Parcel and reads them back so the object can be passed between components.
 */
package app.again.android.libs

import android.os.Parcel
import android.os.Parcelable

data class PayWallData(
    val subType: String? = null,
    val numberOfCrownGiven: Int? = null,
    val endOfSubDate: Long? = null,
    val payWallState: PayWallState = PayWallState.ACTIVE
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subType)
        // Each nullable field is preceded by an int flag, 1 when a value follows and 0 when it is
        // absent, so the reader knows whether to read the value.
        if (numberOfCrownGiven != null) {
            parcel.writeInt(1)
            parcel.writeInt(numberOfCrownGiven)
        } else {
            parcel.writeInt(0)
        }
        if (endOfSubDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(endOfSubDate)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(payWallState.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayWallData> {
        override fun createFromParcel(parcel: Parcel): PayWallData {
            // Reads must follow the exact write order; the state is restored by enum name, so a
            // null or unknown name throws.
            return PayWallData(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                PayWallState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PayWallData?> {
            return arrayOfNulls(size)
        }
    }
}
