/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface. Each method's annotation
 * gives the verb and a relative path that is resolved against the Retrofit base URL, and its
 * parameters become path segments, query strings, form fields, JSON bodies or multipart parts.
 * Every call returns a cold RxJava Observable of a Retrofit Response, so no request is sent until
 * something subscribes, and each subscription sends a new request. HTTP error statuses arrive as a
 * Response whose isSuccessful() is false, not as an error signal, while transport failures still
 * reach onError. Some payloads are wrapped in OnceResponse, others are envelopes read directly,
 * and some come back as a raw ResponseBody.
 */
package app.again.android.network.webservices;

import app.again.android.models.Empty;
import app.again.android.models.datasending.DeleteHeightBody;
import app.again.android.models.datasending.EthnicityBody;
import app.again.android.models.datasending.LanguageBody;
import app.again.android.models.datasending.LocationBody;
import app.again.android.models.datasending.SendLikeMessageBody;
import app.again.android.models.datasending.SendLikeMessageExtraBody;
import app.again.android.models.match.DateResult;
import app.again.android.models.match.LikeMatch;
import app.again.android.models.match.MatchId;
import app.again.android.models.match.MatchResult;
import app.again.android.models.premium.PickListResult;
import app.again.android.models.user.UserVoucherResult;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;
import app.again.android.network.webservices.jsonmodels.MatchesEnvelope;
import app.again.android.network.webservices.jsonmodels.OnceResponse;
import app.again.android.network.webservices.jsonmodels.UsersEnvelope;
import app.again.android.network.webservices.jsonmodels.commons.TemporaryProfileOptionsBody;
import app.again.android.network.webservices.jsonmodels.data.AppConfigEnvelope;
import app.again.android.network.webservices.jsonmodels.prices.PayWallDataEnvelope;
import app.again.android.network.webservices.jsonmodels.prices.PricesEnvelope;
import app.again.android.network.webservices.jsonmodels.rating.FavoriteProfilesEnvelope;
import app.again.android.network.webservices.jsonmodels.rating.RateProfileEnvelope;
import app.again.android.network.webservices.jsonmodels.rating.RatingEnvelope;
import app.again.android.network.webservices.jsonmodels.rating.WhoRatedMeEnvelope;
import app.again.android.network.webservices.jsonmodels.userme.CreateUserEnvelope;
import app.again.android.network.webservices.jsonmodels.userme.PotentialMatchesAroundEnvelope;
import app.again.android.network.webservices.jsonmodels.userme.UserMeResultEnvelope;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.Response;

public interface ApiOnceService {

    @GET(value = "v1/user/me")
    io.reactivex.Observable<Response<OnceResponse<UserMeResultEnvelope>>> fetchUserMe();

    /**
     * The reason travels as a query string, so a reason of "moving" requests
     * v1/user?reason=moving. A null reason drops the parameter entirely.
     */
    @DELETE(value = "v1/user")
    io.reactivex.Observable<Response<ResponseBody>> deleteUser(@Query(value = "reason") String reason);

    @GET(value = "v1/data")
    io.reactivex.Observable<Response<OnceResponse<AppConfigEnvelope>>> fetchData();

    /**
     * Every map entry becomes one form field, with its value sent as a string. Retrofit throws on
     * a null map, a null key or a null value, so callers must filter these out before calling.
     */
    @POST(value = "v1/premium/buy/credits")
    @FormUrlEncoded
    io.reactivex.Observable<Response<OnceResponse<UserMeResultEnvelope>>> buyCredits(@FieldMap HashMap<String, Object> userId);

    /**
     * The path value is percent-encoded into the segment, so an id of 42 requests
     * v1/premium/42/discover. A null id makes Retrofit throw instead of sending the request.
     */
    @POST(value = "v1/premium/{id}/discover")
    io.reactivex.Observable<Response<OnceResponse<MatchId>>> acceptDiscover(@Path(value = "id") String userId);

    @POST(value = "v1/premium/pick/more")
    io.reactivex.Observable<Response<OnceResponse<PickListResult>>> pickMore();

    @POST(value = "v1/premium/{id}/pick")
    io.reactivex.Observable<Response<OnceResponse<DateResult>>> pickUser(@Path(value = "id") String userId);

    @POST(value = "v1/premium/unlock/rated")
    @FormUrlEncoded
    io.reactivex.Observable<Response<OnceResponse<Empty>>> unlockRated(@Field(value = "feature") String feature);

    @POST(value = "v1/premium/ratings")
    io.reactivex.Observable<Response<OnceResponse<Empty>>> rateMore();

    /**
     * Two overloads post to the same endpoint. The compiler chooses one from the static type of
     * the body argument, and that type decides which JSON shape the converter writes.
     */
    @POST(value = "v1/premium/{id}/message")
    io.reactivex.Observable<Response<OnceResponse<LikeMatch>>> premiumLikeMessage(@Path(value = "id") String userId, @Body SendLikeMessageBody likeMessageBody);

    @POST(value = "v1/premium/{id}/message")
    io.reactivex.Observable<Response<OnceResponse<LikeMatch>>> premiumLikeMessage(@Path(value = "id") String userId, @Body SendLikeMessageExtraBody likeMessageBody);

    /**
     * Unlike the v1 premium calls, this result is a MatchResult read straight from the body, with
     * no OnceResponse wrapper.
     */
    @POST(value = "v2/premium/instant_match_now")
    io.reactivex.Observable<Response<MatchResult>> buyInstantMatchNow();

    @POST(value = "v2/premium/match_now")
    @FormUrlEncoded
    io.reactivex.Observable<Response<MatchResult>> buyGetAnotherMatchNow(@Field(value = "user_id") String userId);

    /**
     * Because size is an int, it is always sent; a size of 10 requests v1/notyetrated?size=10.
     */
    @GET(value = "v1/notyetrated")
    io.reactivex.Observable<Response<OnceResponse<RatingEnvelope>>> fetchNotYetRatedProfiles(@Query(value = "size") int size);

    /**
     * Map entries become query parameters, so their order and presence depend entirely on the
     * caller's map. A null key or value throws before the request is sent.
     */
    @GET(value = "v1/ratings/liked/me")
    io.reactivex.Observable<Response<OnceResponse<WhoRatedMeEnvelope>>> fetchUsersWhoRateMe(@QueryMap HashMap<String, Object> options);

    @GET(value = "v2/users/liked")
    io.reactivex.Observable<Response<FavoriteProfilesEnvelope>> fetchFavoriteUserProfiles(@QueryMap HashMap<String, Object> options);

    /**
     * Both path values go into the URL, so id abc with rating 1 requests v1/rate/abc/1. The rating
     * travels only in the path, and the request has no body.
     */
    @POST(value = "v1/rate/{id}/{rating}")
    io.reactivex.Observable<Response<OnceResponse<RateProfileEnvelope>>> saveUserRating(@Path(value = "id") String userId,
                                                                        @Path(value = "rating") int rating);

    @GET(value = "v1/match")
    io.reactivex.Observable<Response<OnceResponse<MatchesEnvelope>>> fetchMatches();

    /**
     * Each settings method PUTs only its own keys to v1/settings. encoded=true stops Retrofit from
     * percent-encoding the brackets in the name and also the value, so callers must pre-encode any
     * reserved characters. For example, a distance of 25.5 is sent as match[distance]=25.5.
     */
    @PUT(value = "v1/settings")
    @FormUrlEncoded
    io.reactivex.Observable<Response<OnceResponse<PotentialMatchesAroundEnvelope>>> updateSettingsDistance(@Field(value = "match[distance]",
                                                                                                  encoded = true) double distance);

    /**
     * Both bounds go in one request, so 25 and 35 send match[age][min]=25&match[age][max]=35.
     */
    @PUT(value = "v1/settings")
    @FormUrlEncoded
    io.reactivex.Observable<Response<OnceResponse<Empty>>> updateSettingsAge(@Field(value = "match[age][min]",
                                                                    encoded = true) int minAge,
                                                             @Field(value = "match[age][max]",
                                                                    encoded = true) int maxAge);

    /**
     * The varargs array becomes one repeated field per element, so "a","b" sends
     * match[ethnicity][]=a&match[ethnicity][]=b. Null elements are skipped, and calling with no
     * arguments sends no ethnicity field at all. Religions below follow the same rule.
     */
    @PUT(value = "v1/settings")
    @FormUrlEncoded
    io.reactivex.Observable<Response<OnceResponse<Empty>>> updateSettingsEthnicities(@Field(value = "match[ethnicity][]",
                                                                            encoded = true) String... ethnicities);

    @PUT(value = "v1/settings")
    @FormUrlEncoded
    io.reactivex.Observable<Response<OnceResponse<Empty>>> updateSettingsReligions(@Field(value = "match[religion][]",
                                                                          encoded = true) String... religions);

    /**
     * The char is sent as a single character, so 'F' gives match[gender]=F.
     */
    @PUT(value = "v1/settings")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateSettingsSexuality(@Field(value = "match[gender]",
                                                                encoded = true) char gender);

    /**
     * Unlike the other settings fields, email is not marked encoded, so Retrofit percent-encodes
     * characters such as @.
     */
    @PUT(value = "v1/settings")
    @FormUrlEncoded
    io.reactivex.Observable<Response<OnceResponse<Empty>>> updateSettingsEmail(@Field(value = "email") String email);

    /**
     * The v1/user form methods each PUT one profile field. Their raw ResponseBody is handed to the
     * caller, who must read or close it to release the connection.
     */
    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserDescription(@Field(value = "description") String description);

    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserSmoking(@Field(value = "smoking") String smoking);

    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserDrinking(@Field(value = "drinking") String drinking);

    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserPolitics(@Field(value = "politics") String politics);

    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserKids(@Field(value = "kids") String kids);

    /**
     * Two updateUserHeight overloads share this endpoint. This one sends a JSON DeleteHeightBody,
     * while the int overload sends a form field such as height=180.
     */
    @PUT(value = "v1/user")
    io.reactivex.Observable<Response<ResponseBody>> updateUserHeight(@Body DeleteHeightBody height);

    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserHeight(@Field(value = "height") int height);

    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserReligion(@Field(value = "religion") String religionName);

    /**
     * This overload sends a single education[] form value, which is percent-encoded. The overloads
     * below instead send school_type and school_name fields in pairs, without encoding.
     */
    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserEducation(@Field(value = "education[]") String education);

    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserEducation(@Field(value = "education[][school_type]",
                                                     encoded = true) String type,
                                              @Field(value = "education[][school_name]",
                                                     encoded = true) String name);

    /**
     * Fields are written in parameter order, so the body reads type1, name1, type2, name2, with
     * each pair repeating the same education[][...] names.
     */
    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserEducation(@Field(value = "education[][school_type]",
                                                     encoded = true) String type1,
                                              @Field(value = "education[][school_name]",
                                                     encoded = true) String name1,
                                              @Field(value = "education[][school_type]",
                                                     encoded = true) String type2,
                                              @Field(value = "education[][school_name]",
                                                     encoded = true) String name2);

    /**
     * Employer and position go in one request under occupation[...] names, and both names and
     * values are sent unencoded.
     */
    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserOccupation(@Field(value = "occupation[employer]",
                                                           encoded = true) String employer,
                                               @Field(value = "occupation[position]",
                                                      encoded = true) String position);

    /**
     * Language, ethnicity, location and the temporary options below are sent as JSON bodies
     * produced by the Retrofit converter rather than as form fields.
     */
    @PUT(value = "v1/user")
    io.reactivex.Observable<Response<ResponseBody>> updateUserLanguages(@Body LanguageBody language);

    @PUT(value = "v1/user")
    io.reactivex.Observable<Response<ResponseBody>> updateUserEthnicity(@Body EthnicityBody ethnicity);

    @PUT(value = "v1/user")
    io.reactivex.Observable<Response<ResponseBody>> updateUserLocation(@Body LocationBody location);

    @PUT(value = "v1/user")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> updateUserBirthday(@Field(value = "birthday") String birthday);

    @PUT(value = "v1/user")
    io.reactivex.Observable<Response<ResponseBody>> updateTemporaryProfileOptions(@Body TemporaryProfileOptionsBody omniPersonal);

    @GET(value = "v1/premium/prices")
    io.reactivex.Observable<Response<OnceResponse<PricesEnvelope>>> fetchPrices();

    /**
     * Multipart upload. The unnamed picture part must be a MultipartBody.Part that carries its own
     * headers, while each dimension is a separate named RequestBody part, such as a text body
     * "640" for dimension[original][width].
     */
    @POST(value = "v1/user/picture/crop")
    @retrofit2.http.Multipart
    io.reactivex.Observable<Response<OnceResponse<UserMeResultEnvelope>>> cropPicture(@Part MultipartBody.Part picture,
                                                                      @Part(value = "dimension[original][width]") RequestBody originalWidth,
                                                                      @Part(value = "dimension[original][height]") RequestBody originalHeight,
                                                                      @Part(value = "dimension[cropped][width]") RequestBody croppedWidth,
                                                                      @Part(value = "dimension[cropped][height]") RequestBody croppedHeight,
                                                                      @Part(value = "dimension[cropped][x]") RequestBody croppedX,
                                                                      @Part(value = "dimension[cropped][y]") RequestBody croppedY);

    @POST(value = "v1/user/disable")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> disableUser(@Field(value = "disable_reason") String disableReason);

    @DELETE(value = "v1/user/picture/{id}")
    io.reactivex.Observable<Response<OnceResponse<UserMeResultEnvelope>>> deletePicture(@Path(value = "id") String id);

    /**
     * The user id goes in the path and the price in the form body, so user 7 at price 3 posts
     * price=3 to v1/premium/7/chat_request.
     */
    @POST(value = "v1/premium/{user_id}/chat_request")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> sendChatRequest(@Path(value = "user_id") String userId,
                                                       @Field(value = "price") int price);

    /**
     * The user id is placed in the path, and only reason_code is posted as a form field.
     */
    @POST(value = "v1/user/{user_id}/report")
    @FormUrlEncoded
    io.reactivex.Observable<Response<OnceResponse<Empty>>> reportUser(@Path(value = "user_id") String userId,
                                                                   @Field(value = "reason_code") String reason);

    @POST(value = "v1/user/picture/order")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ResponseBody>> orderPictures(@Field(value = "order") String order);

    @PUT(value = "v1/users/vouchers")
    @FormUrlEncoded
    io.reactivex.Observable<Response<OnceResponse<UserVoucherResult>>> useVoucher(@Field(value = "code") String voucher);

    @POST(value = "v2/authenticate/phone")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ConnectEnvelope>> loginPhone(@Field(value = "phone") String phone);

    /**
     * The user id and the code are posted together as two form fields in a single request.
     */
    @POST(value = "v2/authenticate/code")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ConnectEnvelope>> loginPhoneVerify(@Field(value = "user_id") String userId,
                                                        @Field(value = "code") String code);

    @POST(value = "v2/authenticate/facebook")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ConnectEnvelope>> loginFacebook(@Field(value = "facebook_token") String facebookToken);

    /**
     * The value is sent under the field name signup_id, whatever the parameter is called.
     */
    @POST(value = "v2/users")
    @FormUrlEncoded
    io.reactivex.Observable<Response<CreateUserEnvelope>> createUser(@Field(value = "signup_id") String userId);

    @GET(value = "v2/subscription")
    io.reactivex.Observable<Response<PayWallDataEnvelope>> fetchPayWallData();

    @POST(value = "v2/subscription")
    @FormUrlEncoded
    io.reactivex.Observable<Response<PayWallDataEnvelope>> updateSubscription(@FieldMap HashMap<String, Object> typeAndReceipt);

    @DELETE(value = "v2/subscription")
    io.reactivex.Observable<Response<PayWallDataEnvelope>> deletePayWallState();

    @POST(value = "v2/subscription/refuse")
    @FormUrlEncoded
    io.reactivex.Observable<Response<PayWallDataEnvelope>> refuseSubscription(@Field(value = "type") String type);

    /**
     * The options map supplies every signup field, so a missing entry simply leaves that field out
     * of the body.
     */
    @POST(value = "v2/signups")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ConnectEnvelope>> signup(@FieldMap HashMap<String, Object> options);

    /**
     * Each updateSignup method PUTs one field to the same signup path and gets a ConnectEnvelope
     * back. updateSignupLocation is the exception: it sends a JSON body instead of a form field.
     */
    @PUT(value = "v2/signups/{id}")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ConnectEnvelope>> updateSignupFirstName(@Path(value = "id") String signupId,
                                                             @Field(value = "first_name") String firstName);

    @PUT(value = "v2/signups/{id}")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ConnectEnvelope>> updateSignupGender(@Path(value = "id") String signupId,
                                                          @Field(value = "gender") String gender);

    /**
     * Because age is an int, it is always present, so 30 sends age=30.
     */
    @PUT(value = "v2/signups/{id}")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ConnectEnvelope>> updateSignupAge(@Path(value = "id") String signupId,
                                                       @Field(value = "age") int age);

    @PUT(value = "v2/signups/{id}")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ConnectEnvelope>> updateSignupPhone(@Path(value = "id") String signupId,
                                                         @Field(value = "phone") String phone);

    @PUT(value = "v2/signups/{id}")
    io.reactivex.Observable<Response<ConnectEnvelope>> updateSignupLocation(@Path(value = "id") String signupId,
                                                            @Body LocationBody location);

    @POST(value = "v2/signups/{id}/verify")
    @FormUrlEncoded
    io.reactivex.Observable<Response<ConnectEnvelope>> signupPhoneVerify(@Path(value = "id") String signupId,
                                                                      @Field(value = "code") String code);

    @GET(value = "v2/premium/match_now/users")
    io.reactivex.Observable<Response<UsersEnvelope>> fetchMatchNowUsers(@QueryMap HashMap<String, Object> options);

    /**
     * Retrofit ignores the order of annotations. The picture must be a MultipartBody.Part because
     * its part has no name.
     */
    @retrofit2.http.Multipart
    @POST(value = "v2/signups/{id}/pictures")
    io.reactivex.Observable<Response<ConnectEnvelope>> signupPicture(@Path(value = "id") String signupId,
                                                            @Part MultipartBody.Part picture);
}
