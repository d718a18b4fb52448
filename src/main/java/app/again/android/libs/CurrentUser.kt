/*
 * Holds the signed-in user in a replaying subject and the access token in a string preference.
 * Every emitted user is mirrored into a second preference as Moshi JSON, so it is restored on the
 * next construction. Login, refresh and the update methods all emit a new UserMe. The update
 * methods copy the latest value with one field changed and do nothing until some user has been
 * emitted. Logged-in state depends only on the stored token.
 */
package app.again.android.libs

import app.again.android.libs.preferences.StringPreferenceType
import app.again.android.libs.preferences.qualifiers.AccessTokenPreference
import app.again.android.libs.preferences.qualifiers.UserPreference
import app.again.android.models.UserMe
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CurrentUser(
    private val moshi: Moshi,
    private val batchUser: BatchUser,
    @UserPreference private val userPreference: StringPreferenceType,
    @AccessTokenPreference private val accessTokenPreference: StringPreferenceType
) : CurrentUserType() {

    private val mUserMe = BehaviorSubject.create<UserMe>()

    init {
        val adapterType = Types.newParameterizedType(UserMe::class.java)

        // Persist every emitted user so it can be restored on the next start
        mUserMe.subscribe { userMe ->
            userPreference.set(moshi.adapter<UserMe>(adapterType).toJson(userMe))
        }

        // The persisting subscriber is attached before this restore, so the restored user is
        // written straight back. If there is no saved JSON, or the JSON parses to null, nothing is
        // emitted.
        val userJson = userPreference.get()
        if (userJson != null) {
            val user = moshi.adapter<UserMe>(adapterType).fromJson(userJson)
            if (user != null) {
                mUserMe.onNext(user)
            }
        }
    }

    
    override fun login(newUserMe: UserMe, accessToken: String) {
        // The token is stored before the emission, so subscribers reacting to the new user already
        // see isLoggedIn return true.
        accessTokenPreference.set(accessToken)
        mUserMe.onNext(newUserMe)
    }

    override fun isLoggedIn(): Boolean {
        return accessTokenPreference.get() != null
    }

    override fun logout() {
        accessTokenPreference.delete()
        userPreference.delete()
        // Both preferences are deleted first, but the persisting subscriber then writes this empty
        // UserMe back to the user preference.
        mUserMe.onNext(UserMe())
    }

    override fun refresh(freshUserMe: UserMe) {
        OLog.d("CurrentUser", "/user/me: $freshUserMe")
        // The local emission, and so its persistence, happens before the user is passed to
        // batchUser.
        mUserMe.onNext(freshUserMe)
        batchUser.refresh(freshUserMe)
    }

    override fun setAccessToken(accessToken: String) {
        // Unlike login, this emits nothing, so subscribers are not notified.
        accessTokenPreference.set(accessToken)
    }

    override fun toObservable(): Observable<UserMe> {
        // Returns the subject itself, so a new subscriber immediately receives the latest user, if
        // there is one.
        return mUserMe
    }

    override fun getAccessToken(): String?
        {
            return accessTokenPreference.get()
        }

    override fun getUser(): UserMe
        {
            // Before any restore or login there is no value, and a fresh empty UserMe is returned.
            val user = mUserMe.value ?: UserMe()
            return user
        }

    override fun updateQualityRatio(qualityRatio: Float) {
        // Every update method below follows the same pattern: with no user yet the call is
        // dropped; otherwise the changed copy is emitted and, through the init subscriber,
        // persisted.
        val value = mUserMe.value
        if (value != null) {
            mUserMe.onNext(value.copy(qualityRatio = qualityRatio))
        }
    }

    override fun updateEmail(email: String) {
        val value = mUserMe.value
        if (value != null) {
            mUserMe.onNext(value.copy(email = email))
        }
    }

    override fun updateRatingStatus(status: Boolean) {
        val value = mUserMe.value
        if (value != null) {
            mUserMe.onNext(value.copy(hasRatedToday = status))
        }
    }

    override fun updateNextMatchTimestamp(nextMatchTimestamp: Long) {
        val value = mUserMe.value
        if (value != null) {
            mUserMe.onNext(value.copy(nextMatchAtInSeconds = nextMatchTimestamp))
        }
    }

    override fun updateFacebookProcessingStatus(isFacebookProcessing: Boolean) {
        val value = mUserMe.value
        if (value != null) {
            mUserMe.onNext(value.copy(isFacebookProcessing = isFacebookProcessing))
        }
    }

    override fun updatePictureVerifyStatus(isPictureVerified: Boolean) {
        val value = mUserMe.value
        if (value != null) {
            mUserMe.onNext(value.copy(isPictureVerified = isPictureVerified))
        }
    }

    override fun updatePreferenceMatchDistance(distance: Double) {
        val value = mUserMe.value
        if (value != null) {
            val matchSettings = value.matchSettings.copy(distance = distance)
            mUserMe.onNext(value.copy(matchSettings = matchSettings))
        }
    }

    override fun updatePreferenceMatchAgeRage(ageMinMax: Pair<Int, Int>) {
        val value = mUserMe.value
        if (value != null) {
            // The first value becomes ageMin and the second ageMax, so Pair(25, 35) sets the range
            // 25 to 35. Their order is not checked.
            val matchSettings = value.matchSettings.copy(ageMin = ageMinMax.first, ageMax = ageMinMax.second)
            mUserMe.onNext(value.copy(matchSettings = matchSettings))
        }
    }

    override fun updatePreferenceMatchEthnicities(ethnicities: List<String>) {
        val value = mUserMe.value
        if (value != null) {
            val matchSettings = value.matchSettings.copy(ethnicities = ethnicities)
            mUserMe.onNext(value.copy(matchSettings = matchSettings))
        }
    }

    override fun updatePreferenceMatchReligions(religions: List<String>) {
        val value = mUserMe.value
        if (value != null) {
            val matchSettings = value.matchSettings.copy(religions = religions)
            mUserMe.onNext(value.copy(matchSettings = matchSettings))
        }
    }

    override fun increaseCrownsBy(crowns: Int) {
        val value = mUserMe.value
        if (value != null) {
            // Adds to the current count, so 10 crowns plus 3 emits 13.
            mUserMe.onNext(value.copy(crowns = value.crowns + crowns))
        }
    }

    override fun decreaseCrownsBy(crowns: Int) {
        val value = mUserMe.value
        if (value != null) {
            // Subtracts without a floor: 10 minus 4 gives 6, and 2 minus 5 gives -3.
            mUserMe.onNext(value.copy(crowns = value.crowns - crowns))
        }
    }

}
