/*
 * Implements ApiOnceType by running each ApiOnceService call through the same chain. The chain
 * builds any parameter map or body, calls the service, and lifts one of two error operators built
 * from the shared Moshi. It then maps the result through an adapter's fromJson where needed and
 * subscribes on the io scheduler. No request state is kept between calls. The only fields are the
 * service and the Moshi used by the error operators. Purchase and subscription calls pass their
 * maps through addAdjustParams, which appends Adjust attribution fields when present.
 */
package app.again.android.network.webservices

import app.again.android.libs.OLog
import app.again.android.libs.PayWallData
import app.again.android.libs.rx.operators.ApiErrorOldSchoolOperator
import app.again.android.libs.rx.operators.ApiErrorOperator
import app.again.android.libs.rx.operators.Operators
import app.again.android.libs.utils.ObjectUtils
import app.again.android.libs.utils.StringUtils
import app.again.android.models.Education
import app.again.android.models.Empty
import app.again.android.models.Occupation
import app.again.android.models.Picture
import app.again.android.models.Prices
import app.again.android.models.UserMe
import app.again.android.models.UserRating
import app.again.android.models.appconfig.AppConfig
import app.again.android.models.appconfig.TemporaryProfileOption
import app.again.android.models.datasending.DeleteHeightBody
import app.again.android.models.datasending.EthnicityBody
import app.again.android.models.datasending.LanguageBody
import app.again.android.models.datasending.LocationBody
import app.again.android.models.datasending.LocationToSend
import app.again.android.models.datasending.SendLikeMessageBody
import app.again.android.models.datasending.SendLikeMessageExtraBody
import app.again.android.models.match.DateResult
import app.again.android.models.match.LikeMatch
import app.again.android.models.match.Match
import app.again.android.models.match.MatchId
import app.again.android.models.match.MatchResult
import app.again.android.models.premium.PickListResult
import app.again.android.models.user.UserVoucherResult
import app.again.android.network.webservices.adapters.AppConfigAdapter
import app.again.android.network.webservices.adapters.CreateUserAdapter
import app.again.android.network.webservices.adapters.FavoriteProfilesAdapter
import app.again.android.network.webservices.adapters.PayWallDataAdapter
import app.again.android.network.webservices.adapters.PotentialMatchesAroundAdapter
import app.again.android.network.webservices.adapters.PricesAdapter
import app.again.android.network.webservices.adapters.RatingAdapter
import app.again.android.network.webservices.adapters.RatingResultAdapter
import app.again.android.network.webservices.adapters.TemporaryProfileOptionsAdapter
import app.again.android.network.webservices.adapters.UserMeAdapter
import app.again.android.network.webservices.adapters.WhoRatedMeAdapter
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope
import app.again.android.network.webservices.jsonmodels.MatchesEnvelope
import app.again.android.network.webservices.jsonmodels.UsersEnvelope

import com.adjust.sdk.Adjust
import com.squareup.moshi.Moshi

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType
import okhttp3.MultipartBody

/**
 * Holds no mutable fields of its own, and each method builds a fresh Observable chain. Moshi is
 * used here only to build the error operators; response parsing is done by the adapter objects
 * referenced in map steps.
 */
class ApiOnce constructor(
        private val service: ApiOnceService,
        private val moshi : Moshi
) : ApiOnceType {

    /**
     * The error operator is lifted before map, so PricesAdapter.fromJson only receives what the
     * old-school operator emits downstream. subscribeOn puts the subscription to the service
     * Observable on the io scheduler, whatever thread the caller subscribes from.
     */
    override fun fetchPrices(): Observable<Prices> {
        return service.fetchPrices()
                .lift(apiErrorOldSchoolOperator())
                .map(PricesAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Same chain as fetchPrices, with UserMeAdapter turning the service result into a UserMe.
     */
    override fun fetchUserMe(): Observable<UserMe> {
        return service.fetchUserMe()
                .lift(apiErrorOldSchoolOperator())
                .map(UserMeAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The return type is written with its full io.reactivex package, but it is the same Observable
     * type imported above.
     */
    override fun fetchData(): io.reactivex.Observable<AppConfig> {
        return service.fetchData()
                .lift(apiErrorOldSchoolOperator())
                .map(AppConfigAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The result is the list parsed by WhoRatedMeAdapter. The same offset handling is repeated in
     * fetchMatchNowUsers and fetchFavoriteUserProfiles.
     */
    override fun fetchUsersWhoRateMe(offset: Int?): Observable<List<UserRating>> {
        val params = HashMap<String, Any>()
        // An offset of null, 0 or a negative number leaves the map empty, so no offset key is
        // sent. For example, offset 20 gives the map {offset=20}, while offset 0 gives {}.
        offset?.let { if (it > 0) params.put("offset", it) }
        return service.fetchUsersWhoRateMe(params)
                .lift(apiErrorOldSchoolOperator())
                .map(WhoRatedMeAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the MatchesEnvelope as the service emits it, with no adapter step; only the
     * old-school error operator sits between the service and the caller.
     */
    override fun fetchMatches(): Observable<MatchesEnvelope> {
        return service.fetchMatches()
                .lift(apiErrorOldSchoolOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Paged like fetchUsersWhoRateMe, but it lifts the newer apiErrorOperator and passes the
     * envelope through unmapped.
     */
    override fun fetchMatchNowUsers(offset: Int?): Observable<UsersEnvelope> {
        val params = HashMap<String, Any>()
        offset?.let { if (it > 0) params.put("offset", it) }
        return service.fetchMatchNowUsers(params)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Same offset rule as above, with apiErrorOperator and FavoriteProfilesAdapter producing the
     * list.
     */
    override fun fetchFavoriteUserProfiles(offset: Int?): Observable<List<UserRating>> {
        val params = HashMap<String, Any>()
        offset?.let { if (it > 0) params.put("offset", it) }
        return service.fetchFavoriteUserProfiles(params)
                .lift(apiErrorOperator())
                .map(FavoriteProfilesAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    override fun fetchNotYetRatedProfiles(): Observable<Pair<String, List<UserRating>>> {
        // Takes no paging argument, and a fixed 10 is passed to the service on every call.
        // RatingAdapter then turns the response into a pair of a string and the parsed rating
        // list.
        return service.fetchNotYetRatedProfiles(10)
                .lift(apiErrorOldSchoolOperator())
                .map(RatingAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The service result is parsed into PayWallData by PayWallDataAdapter after the newer error
     * operator.
     */
    override fun fetchPayWallData(): Observable<PayWallData> {
        return service.fetchPayWallData()
                .lift(apiErrorOperator())
                .map(PayWallDataAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The login and signup-step calls below forward their arguments unchanged and return the raw
     * ConnectEnvelope, each guarded by apiErrorOperator.
     */
    override fun loginPhone(phoneNumber: String): Observable<ConnectEnvelope> {
        return service.loginPhone(phoneNumber)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun loginFacebook(tokenFacebook: String): Observable<ConnectEnvelope> {
        return service.loginFacebook(tokenFacebook)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun loginPhoneVerify(id: String, code: String): Observable<ConnectEnvelope> {
        return service.loginPhoneVerify(id, code)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Builds the signup map from whichever credentials are non-empty according to
     * StringUtils.isNotEmpty.
     */
    override fun signup(phone: String?, facebookToken: String?): Observable<ConnectEnvelope> {
        val params = HashMap<String, Any>()
        // The phone and Facebook branches are independent. If both are given, type ends as
        // facebook because that branch runs second, and the map carries both phone and
        // facebook_token. If neither is given, an empty map is sent.
        if (StringUtils.isNotEmpty(phone)) {
            params["type"] = "phone"
            params["phone"] = requireNotNull(phone)
        }
        if (StringUtils.isNotEmpty(facebookToken)) {
            params["type"] = "facebook"
            params["facebook_token"] = requireNotNull(facebookToken)
        }
        return service.signup(params)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun signupPhoneVerify(id: String, code: String): Observable<ConnectEnvelope> {
        return service.signupPhoneVerify(id, code)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun signupPicture(id: String, picture: File): Observable<ConnectEnvelope> {
        // The file is sent as the multipart field picture_file, under its own file name, with the
        // media type declared as image/jpeg.
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), picture)
        val body = MultipartBody.Part.createFormData("picture_file", picture.name, requestFile)
        return service.signupPicture(id, body)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun createUser(signupId: String?): Observable<Pair<UserMe, String>> {
        // A null signupId is reported through OLog with the current stack trace. The !! below then
        // throws a NullPointerException synchronously from createUser, before any Observable is
        // returned, so callers must pass a non-null id.
        if (signupId == null) {
            OLog.reportText("Try to create a user with a signup id null", Thread.currentThread().stackTrace)
        }
        return service.createUser(signupId!!)
                .lift(apiErrorOperator())
                .map(CreateUserAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    override fun unlockRated(feature: String): Observable<Empty> {
        return service.unlockRated(feature)
                .lift(apiErrorOldSchoolOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Fills the map from the Google Play Purchase: getSku, getPurchaseToken and getOrderId become
     * product_id, receipt and transaction_id, with type fixed to google. The price and currency
     * are sent as given.
     */
    override fun buyCredits(purchase: com.android.billingclient.api.Purchase, currency: String, price: Double, source: String?): Observable<UserMe> {
        val params = HashMap<String, Any>()
        params["type"] = "google"
        params["product_id"] = purchase.getSku()
        params["receipt"] = purchase.getPurchaseToken()
        params["transaction_id"] = purchase.getOrderId()
        params["price"] = price
        params["currency"] = currency

        // addAdjustParams writes into this same map and returns it, so completeParams and params
        // are one object.
        val completeParams = addAdjustParams(params)
        // source is added only when non-empty, and after the Adjust keys. None of those keys is
        // named source, so nothing they set is overwritten.
        if (StringUtils.isNotEmpty(source)) {
            completeParams["source"] = requireNotNull(source)
        }
        return service.buyCredits(completeParams)
                .lift(apiErrorOldSchoolOperator())
                .map(UserMeAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Overload without price, currency and source; apart from those keys it sends the same map
     * through the same chain as the one above.
     */
    override fun buyCredits(purchase: com.android.billingclient.api.Purchase): Observable<UserMe> {
        val params = HashMap<String, Any>()
        params["type"] = "google"
        params["product_id"] = purchase.getSku()
        params["receipt"] = purchase.getPurchaseToken()
        params["transaction_id"] = purchase.getOrderId()

        val completeParams = addAdjustParams(params)
        return service.buyCredits(completeParams)
                .lift(apiErrorOldSchoolOperator())
                .map(UserMeAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the DateResult emitted by the service, checked by the old-school error operator and
     * not further mapped.
     */
    override fun pickUser(userId: String): Observable<DateResult> {
        return service.pickUser(userId).lift(apiErrorOldSchoolOperator()).subscribeOn(Schedulers.io())
    }

    override fun premiumLikeMessage(match: Match, message: String, extraKey: String?): Observable<LikeMatch> {
        // With no extraKey, the plain body carries only the message. Otherwise the extras map gets
        // exactly one entry, the key mapped to 1; for example, extraKey "x" gives extras {x=1}.
        // Both branches post to the same match id.
        return if (ObjectUtils.isNull(extraKey)) {
            val body = SendLikeMessageBody()
            body.message = message
            service.premiumLikeMessage(match.id, body)
                    .lift(apiErrorOldSchoolOperator())
                    .subscribeOn(Schedulers.io())
        } else {
            val body = SendLikeMessageExtraBody()
            body.message = message
            val extras = HashMap<String, Int>()
            extras[requireNotNull(extraKey)] = 1
            body.extras = extras
            service.premiumLikeMessage(match.id, body)
                    .lift(apiErrorOldSchoolOperator())
                    .subscribeOn(Schedulers.io())
        }
    }

    /**
     * acceptDiscover, pickMore and rateMore pass the service result straight through after the
     * old-school error operator.
     */
    override fun acceptDiscover(userId: String): Observable<MatchId> {
        return service.acceptDiscover(userId).lift(apiErrorOldSchoolOperator()).subscribeOn(Schedulers.io())
    }

    override fun pickMore(): Observable<PickListResult> {
        return service.pickMore().lift(apiErrorOldSchoolOperator()).subscribeOn(Schedulers.io())
    }

    override fun rateMore(): Observable<Empty> {
        return service.rateMore().lift(apiErrorOldSchoolOperator()).subscribeOn(Schedulers.io())
    }

    /**
     * sendChatRequest and disableUser return the raw ResponseBody, so any parsing is left to the
     * subscriber.
     */
    override fun sendChatRequest(userId: String, quantity: Int): io.reactivex.Observable<ResponseBody> {
        return service.sendChatRequest(userId, quantity).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    override fun disableUser(reason: String): io.reactivex.Observable<ResponseBody> {
        return service.disableUser(reason).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    /**
     * Both match-now purchases return the MatchResult unmapped, checked by apiErrorOperator.
     */
    override fun buyGetAnotherMatchNow(userId: String): Observable<MatchResult> {
        return service.buyGetAnotherMatchNow(userId).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    override fun buyInstantMatchNow(): Observable<MatchResult> {
        return service.buyInstantMatchNow().lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    override fun orderPictures(freshUserPicturesOrder: List<Picture>): Observable<ResponseBody> {
        // JSON object mapping each 1-based position to a picture id
        val strBody = StringBuilder()
        strBody.append("{")
        // i is incremented before use, so keys count from 1. With picture ids a and b, the body
        // becomes {"1":"a","2":"b"}.
        var i = 0
        for (picture in freshUserPicturesOrder) {
            i++
            strBody.append("\"").append(i).append("\"").append(":").append("\"").append(picture.id).append("\"").append(",")
        }
        // A length above 1 means at least one entry was written, so the last character is a comma
        // to drop. For an empty list the builder holds only "{" and the body sent is {}.
        if (strBody.length > 1) {
            strBody.deleteCharAt(strBody.length - 1)
        }
        strBody.append("}")
        return service.orderPictures(strBody.toString()).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    override fun cropPicture(picture: File, width: Int, height: Int): Observable<UserMe> {
        // The picture goes as multipart field picture_file with an image/jpeg type, like
        // signupPicture, and the response is parsed into the updated UserMe.
        val pictureFormatted = MultipartBody.Part.createFormData("picture_file", picture.name, RequestBody.create(MediaType.parse("image/jpeg"), picture))
        // The original and preview sizes are both the given width and height, and both offsets are
        // "0". So for 800 by 600 the service gets the form parts 800, 600, 800, 600, 0, 0.
        val origWidth = RequestBody.create(MultipartBody.FORM, width.toString())
        val origHeight = RequestBody.create(MultipartBody.FORM, height.toString())
        val previewWidth = RequestBody.create(MultipartBody.FORM, width.toString())
        val previewHeight = RequestBody.create(MultipartBody.FORM, height.toString())
        val offsetX = RequestBody.create(MultipartBody.FORM, "0")
        val offsetY = RequestBody.create(MultipartBody.FORM, "0")
        return service.cropPicture(pictureFormatted, origWidth, origHeight, previewWidth,
                previewHeight, offsetX, offsetY)
                .lift(apiErrorOldSchoolOperator())
                .map(UserMeAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Each response becomes the Float returned by RatingResultAdapter. The lambda here has the
     * same effect as the method references used elsewhere.
     */
    override fun saveUserRating(userId: String, rating: Int): Observable<Float> {
        return service.saveUserRating(userId, rating)
                .lift(apiErrorOldSchoolOperator())
                .map { RatingResultAdapter.fromJson(it) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns Empty on success, so subscribers only learn whether the report went through or
     * failed.
     */
    override fun reportUser(userId: String, reasonCode: String): Observable<Empty> {
        return service.reportUser(userId, reasonCode)
                .lift(apiErrorOldSchoolOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The response is parsed into the updated PayWallData, the same way fetchPayWallData parses
     * it.
     */
    override fun refuseSubscription(type: String): Observable<PayWallData> {
        return service.refuseSubscription(type)
                .lift(apiErrorOperator())
                .map(PayWallDataAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    override fun updateSignupFirstName(id: String, firstName: String): Observable<ConnectEnvelope> {
        return service.updateSignupFirstName(id, firstName)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateSignupAge(id: String, age: Int): Observable<ConnectEnvelope> {
        return service.updateSignupAge(id, age)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateSignupGender(id: String, gender: String): Observable<ConnectEnvelope> {
        return service.updateSignupGender(id, gender)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateSignupPhone(id: String, phone: String): Observable<ConnectEnvelope> {
        return service.updateSignupPhone(id, phone)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Wraps the coordinates and the forced flag in a LocationToSend inside a LocationBody.
     * updateUserLocation builds the same body for a call without the signup id.
     */
    override fun updateSignupLocation(id: String, lat: Double, lon: Double, forced: Boolean): Observable<ConnectEnvelope> {
        val location = LocationToSend()
        location.lat = lat
        location.lon = lon
        location.forced = forced
        val body = LocationBody()
        body.location = location
        return service.updateSignupLocation(id, body)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike buyCredits, the store goes under the key provider rather than type. Period, trial
     * period and price are sent exactly as passed.
     */
    override fun updateSubscription(purchaseToken: String, productId: String, period: Int, trialPeriod: Int, periodPrice: Double, currency: String): Observable<PayWallData> {
        val params = HashMap<String, Any>()
        params["provider"] = "google"
        params["receipt"] = purchaseToken
        params["product_id"] = productId
        params["period"] = period
        params["trial_period"] = trialPeriod
        params["period_price"] = periodPrice
        params["currency"] = currency

        // Attribution keys from Adjust are appended to the same map before it is sent.
        val completeParams = addAdjustParams(params)
        return service.updateSubscription(completeParams)
                .lift(apiErrorOperator())
                .map(PayWallDataAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Overload with only receipt and product id, still passed through addAdjustParams and parsed
     * into PayWallData.
     */
    override fun updateSubscription(purchaseToken: String, productId: String): Observable<PayWallData> {
        val params = HashMap<String, Any>()
        params["provider"] = "google"
        params["receipt"] = purchaseToken
        params["product_id"] = productId

        val completeParams = addAdjustParams(params)
        return service.updateSubscription(completeParams)
                .lift(apiErrorOperator())
                .map(PayWallDataAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Both age bounds go to the service unchanged, and Empty is emitted on success.
     */
    override fun updateSettingsAge(minAge: Int, maxAge: Int): Observable<Empty> {
        return service.updateSettingsAge(minAge, maxAge)
                .lift(apiErrorOldSchoolOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateSettingsEthnicities(ethnicities: List<String>?): Observable<Empty> {
        // A null list and an empty list both become a call with zero varargs, so the service
        // cannot tell the two apart. A non-empty list is spread as one argument per entry.
        return if (ethnicities.isNullOrEmpty()) service.updateSettingsEthnicities(*arrayOf<String>())
                .lift(apiErrorOldSchoolOperator())
                .subscribeOn(Schedulers.io())
        else service.updateSettingsEthnicities(*ethnicities.toTypedArray())
                .lift(apiErrorOldSchoolOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateSettingsReligions(religions: List<String>?): Observable<Empty> {
        // Same null-or-empty rule as updateSettingsEthnicities.
        return if (religions.isNullOrEmpty()) service.updateSettingsReligions(*arrayOf<String>())
                .lift(apiErrorOldSchoolOperator())
                .subscribeOn(Schedulers.io())
        else service.updateSettingsReligions(*(religions).toTypedArray())
                .lift(apiErrorOldSchoolOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The response is turned into an Int by PotentialMatchesAroundAdapter rather than returned as
     * Empty like the other settings calls.
     */
    override fun updateSettingsDistance(distance: Double): Observable<Int> {
        return service.updateSettingsDistance(distance)
                .lift(apiErrorOldSchoolOperator())
                .map(PotentialMatchesAroundAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    override fun updateSettingsEmail(email: String): Observable<Empty> {
        return service.updateSettingsEmail(email)
                .lift(apiErrorOldSchoolOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Builds the same LocationBody as updateSignupLocation, but sends it for the current user and
     * returns the raw ResponseBody.
     */
    override fun updateUserLocation(lat: Double, lon: Double, forced: Boolean): Observable<ResponseBody> {
        val location = LocationToSend()
        location.lat = lat
        location.lon = lon
        location.forced = forced
        val body = LocationBody()
        body.location = location
        return service.updateUserLocation(body)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateUserBirthday(birthday: Date): Observable<ResponseBody> {
        // Locale.US is used, so the digits in yyyy-MM-dd are always ASCII.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return service.updateUserBirthday(format.format(birthday))
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The sexuality value is passed to the service as a single Char, unchanged.
     */
    override fun updateSettingsSexuality(sexuality: Char): Observable<ResponseBody> {
        return service.updateSettingsSexuality(sexuality)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The profile-field updates from religion to smoking each forward one string unchanged and
     * return the raw ResponseBody.
     */
    override fun updateUserReligion(religion: String): Observable<ResponseBody> {
        return service.updateUserReligion(religion)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateUserPolitics(politics: String): Observable<ResponseBody> {
        return service.updateUserPolitics(politics)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateUserKids(kids: String): Observable<ResponseBody> {
        return service.updateUserKids(kids)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateUserDrinking(drinking: String): Observable<ResponseBody> {
        return service.updateUserDrinking(drinking)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateUserSmoking(smoking: String): Observable<ResponseBody> {
        return service.updateUserSmoking(smoking)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateUserHeight(height: Array<String>): Observable<ResponseBody> {
        // A non-empty array sends only its first element, parsed as an Int, and ignores any
        // further elements. Integer.parseInt throws NumberFormatException for text such as "abc",
        // synchronously and before any Observable exists. An empty array instead sends a
        // DeleteHeightBody whose height is set to an empty string.
        return if (height.isNotEmpty()) service.updateUserHeight(Integer.parseInt(height[0])).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
        else service.updateUserHeight(DeleteHeightBody().apply { this.height = "" }).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    override fun updateUserEthnicity(ethnicities: Array<String>): Observable<ResponseBody> {
        val body = EthnicityBody()
        // The array is copied into a List because that is what EthnicityBody holds. An empty array
        // sends an empty list.
        body.ethnicities = ethnicities.toList()
        return service.updateUserEthnicity(body)
                .lift(apiErrorOperator())
                .subscribeOn(Schedulers.io())
    }

    override fun updateUserEducation(educations: ArrayList<Education>): Observable<ResponseBody> {
        // Lists longer than two take this early return, which makes the same single-empty-string
        // call as the else branch below.
        if (educations.size < 0 || educations.size > 2) {
            return service.updateUserEducation("").lift(apiErrorOperator()).subscribeOn(Schedulers.io())
        }

        // Only one or two educations are sent, as degree and school-name pairs in list order. Any
        // other count, including an empty list, goes to the single-argument overload with an empty
        // string.
        return when (educations.size) {
            1 -> service.updateUserEducation(educations[0].degree, educations[0].schoolName).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
            2 -> service.updateUserEducation(educations[0].degree, educations[0].schoolName, educations[1].degree, educations[1].schoolName).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
            else -> service.updateUserEducation("").lift(apiErrorOperator()).subscribeOn(Schedulers.io())
        }
    }

    override fun updateUserOccupation(occupation: Occupation): Observable<ResponseBody> {
        // Employer and position are read from the Occupation and sent as two separate arguments.
        return service.updateUserOccupation(occupation.employer, occupation.position).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    override fun updateUserLanguages(languages: Array<String>): Observable<ResponseBody> {
        val parameter = LanguageBody()
        // Copied into a List for LanguageBody, as updateUserEthnicity does for its body.
        parameter.languages = languages.toList()
        return service.updateUserLanguages(parameter).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    override fun updateUserDescription(description: String): Observable<ResponseBody> {
        return service.updateUserDescription(description).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    override fun useVoucher(code: String): Observable<UserVoucherResult> {
        return service.useVoucher(code).lift(apiErrorOldSchoolOperator()).subscribeOn(Schedulers.io())
    }

    override fun updateTemporaryProfileOptions(temporaryProfileOptions: List<TemporaryProfileOption>): Observable<ResponseBody> {
        // TemporaryProfileOptionsAdapter.toJsonBody turns the option list into the request body
        // before the call is made.
        return service.updateTemporaryProfileOptions(TemporaryProfileOptionsAdapter.toJsonBody(temporaryProfileOptions)).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    override fun deletePayWallState(): Observable<PayWallData> {
        // Returns the PayWallData parsed from the response, mapped after apiErrorOperator like
        // refuseSubscription.
        return service.deletePayWallState().lift(apiErrorOperator()).map(PayWallDataAdapter::fromJson).subscribeOn(Schedulers.io())
    }

    override fun deleteUser(reason: String): Observable<ResponseBody> {
        return service.deleteUser(reason).lift(apiErrorOperator()).subscribeOn(Schedulers.io())
    }

    override fun deletePicture(pictureId: String): Observable<UserMe> {
        // The response to a deletion is parsed into the updated UserMe, as cropPicture does after
        // an upload.
        return service.deletePicture(pictureId).lift(apiErrorOldSchoolOperator())
                .map(UserMeAdapter::fromJson)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Adds attribution fields only when the Adjust SDK is enabled and has an attribution. Each
     * field maps to a request key: network to network, campaign to campaign, adgroup to adset,
     * creative to ad, and trackerToken to tracker. The map passed in is changed in place and
     * returned.
     */
    private fun addAdjustParams(params: HashMap<String, Any>): HashMap<String, Any> {
        if (Adjust.isEnabled() && Adjust.getAttribution() != null) {
            // getAttribution is called again for each check and read. Each null check is followed
            // by putAdjustParams, which also drops empty strings, so only non-empty values become
            // keys.
            if (Adjust.getAttribution().network != null)
                putAdjustParams(params, "network", Adjust.getAttribution().network)
            if (Adjust.getAttribution().campaign != null)
                putAdjustParams(params, "campaign", Adjust.getAttribution().campaign)
            if (Adjust.getAttribution().adgroup != null)
                putAdjustParams(params, "adset", Adjust.getAttribution().adgroup)
            if (Adjust.getAttribution().creative != null)
                putAdjustParams(params, "ad", Adjust.getAttribution().creative)
            if (Adjust.getAttribution().trackerToken != null)
                putAdjustParams(params, "tracker", Adjust.getAttribution().trackerToken)
        }
        return params
    }

    /**
     * Writes the key only when StringUtils.isNotEmpty accepts the value. An existing entry under
     * the same key is replaced.
     */
    private fun putAdjustParams(map: HashMap<String, Any>, key: String, value: String?) {
        if (StringUtils.isNotEmpty(value)) {
            map[key] = requireNotNull(value)
        }
    }

    /**
     * Both factories hand the shared Moshi to Operators. The type parameter is inferred at each
     * lift call, so each operator matches the element type of the service Observable it wraps.
     */
    private fun <T : Any> apiErrorOldSchoolOperator(): ApiErrorOldSchoolOperator<T> = Operators.apiErrorOldSchool<T>(moshi)

    private fun <T : Any> apiErrorOperator(): ApiErrorOperator<T> = Operators.apiError<T>(moshi)
}
