/*
 * Groups four sets of notification settings, each defaulting to its own fresh instance, and makes
 * the group Parcelable. It writes each set into one shared parcel in a fixed order, and reads them
 * back in that same order through each set's CREATOR.
 */
package app.again.android.models

import android.os.Parcel
import android.os.Parcelable

data class UserNotificationSettings(
    val message: NotificationMessage = NotificationMessage(),
    val connection: NotificationConnection = NotificationConnection(),
    val match: NotificationMatch = NotificationMatch(),
    val typing: NotificationTyping = NotificationTyping()
) : Parcelable {

    // Each part is written inline by writeToParcel, so it is read back through its own CREATOR
    constructor(parcel: Parcel) : this(
        NotificationMessage.CREATOR.createFromParcel(parcel) as NotificationMessage,
        NotificationConnection.CREATOR.createFromParcel(parcel) as NotificationConnection,
        NotificationMatch.CREATOR.createFromParcel(parcel) as NotificationMatch,
        NotificationTyping.CREATOR.createFromParcel(parcel) as NotificationTyping,
    )

    /**
     * The order here must match the parcel constructor: message, connection, match, typing.
     * Swapping two lines would make each set be read by the wrong CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        message.writeToParcel(parcel, 0)
        connection.writeToParcel(parcel, 0)
        match.writeToParcel(parcel, 0)
        typing.writeToParcel(parcel, 0)
    }

    /**
     * Returns 0, declaring that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserNotificationSettings> {
            override fun createFromParcel(parcel: Parcel): UserNotificationSettings {
                return UserNotificationSettings(parcel)
            }

            override fun newArray(size: Int): Array<UserNotificationSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
