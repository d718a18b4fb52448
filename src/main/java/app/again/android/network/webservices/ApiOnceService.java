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

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;

import retrofit2.b.a_2;
import retrofit2.b.b_2;
import retrofit2.b.c;
import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.p;
import retrofit2.b.q;
import retrofit2.b.s;
import retrofit2.b.t;
import retrofit2.b.u;
import retrofit2.l;

/**
 * Endpoints of the API. Paths have no leading slash, so each one resolves against the base
 * address's path instead of replacing it.
 */
public interface ApiOnceService {

    @f(a = "v1/user/me")
    io.reactivex.j<l<OnceResponse<UserMeResultEnvelope>>> fetchUserMe();

    /**
     * The reason is sent under the query key "reason".
     */
    @b_2(a = "v1/user")
    io.reactivex.j<l<ad>> deleteUser(@t(a = "reason") String reason);

    @f(a = "v1/data")
    io.reactivex.j<l<OnceResponse<AppConfigEnvelope>>> fetchData();

    /**
     * Despite its name, userId is a map. The caller picks every key and every entry in it is sent.
     */
    @o(a = "v1/premium/buy/credits")
    @e
    io.reactivex.j<l<OnceResponse<UserMeResultEnvelope>>> buyCredits(@d HashMap<String, Object> userId);

    /**
     * The userId argument fills the {id} placeholder. The parameter name and the placeholder name
     * differ.
     */
    @o(a = "v1/premium/{id}/discover")
    io.reactivex.j<l<OnceResponse<MatchId>>> acceptDiscover(@s(a = "id") String userId);

    @o(a = "v1/premium/pick/more")
    io.reactivex.j<l<OnceResponse<PickListResult>>> pickMore();

    @o(a = "v1/premium/{id}/pick")
    io.reactivex.j<l<OnceResponse<DateResult>>> pickUser(@s(a = "id") String userId);

    @o(a = "v1/premium/unlock/rated")
    @e
    io.reactivex.j<l<OnceResponse<Empty>>> unlockRated(@c(a = "feature") String feature);

    @o(a = "v1/premium/ratings")
    io.reactivex.j<l<OnceResponse<Empty>>> rateMore();

    /**
     * Same path as the next overload. The Java type of the body argument alone selects which one
     * is called.
     */
    @o(a = "v1/premium/{id}/message")
    io.reactivex.j<l<OnceResponse<LikeMatch>>> premiumLikeMessage(@s(a = "id") String userId, @a_2 SendLikeMessageBody likeMessageBody);

    @o(a = "v1/premium/{id}/message")
    io.reactivex.j<l<OnceResponse<LikeMatch>>> premiumLikeMessage(@s(a = "id") String userId, @a_2 SendLikeMessageExtraBody likeMessageBody);

    /**
     * The v2 endpoints here return MatchResult directly, not wrapped in OnceResponse, so callers
     * unwrap them differently from v1.
     */
    @o(a = "v2/premium/instant_match_now")
    io.reactivex.j<l<MatchResult>> buyInstantMatchNow();

    @o(a = "v2/premium/match_now")
    @e
    io.reactivex.j<l<MatchResult>> buyGetAnotherMatchNow(@c(a = "user_id") String userId);

    @f(a = "v1/notyetrated")
    io.reactivex.j<l<OnceResponse<RatingEnvelope>>> fetchNotYetRatedProfiles(@t(a = "size") int size);

    @f(a = "v1/ratings/liked/me")
    io.reactivex.j<l<OnceResponse<WhoRatedMeEnvelope>>> fetchUsersWhoRateMe(@u HashMap<String, Object> options);

    @f(a = "v2/users/liked")
    io.reactivex.j<l<FavoriteProfilesEnvelope>> fetchFavoriteUserProfiles(@u HashMap<String, Object> options);

    /**
     * Both values become path segments. For example, id "42" with rating 3 gives v1/rate/42/3.
     */
    @o(a = "v1/rate/{id}/{rating}")
    io.reactivex.j<l<OnceResponse<RateProfileEnvelope>>> saveUserRating(@s(a = "id") String userId,
                                                                        @s(a = "rating") int rating);

    @f(a = "v1/match")
    io.reactivex.j<l<OnceResponse<MatchesEnvelope>>> fetchMatches();

    /**
     * All settings updates hit v1/settings. Each method sends only its own keys.
     */
    @p(a = "v1/settings")
    @e
    io.reactivex.j<l<OnceResponse<PotentialMatchesAroundEnvelope>>> updateSettingsDistance(@c(a = "match[distance]",
                                                                                                  b = true) double distance);

    /**
     * Minimum and maximum are sent together in one request, so one cannot be changed without
     * sending the other.
     */
    @p(a = "v1/settings")
    @e
    io.reactivex.j<l<OnceResponse<Empty>>> updateSettingsAge(@c(a = "match[age][min]",
                                                                    b = true) int minAge,
                                                             @c(a = "match[age][max]",
                                                                    b = true) int maxAge);

    @p(a = "v1/settings")
    @e
    io.reactivex.j<l<OnceResponse<Empty>>> updateSettingsEthnicities(@c(a = "match[ethnicity][]",
                                                                            b = true) String[] ethnicities);

    @p(a = "v1/settings")
    @e
    io.reactivex.j<l<OnceResponse<Empty>>> updateSettingsReligions(@c(a = "match[religion][]",
                                                                          b = true) String[] religions);

    /**
     * The gender is a single char, not a String. Unlike the other settings calls, this one returns
     * the raw body.
     */
    @p(a = "v1/settings")
    @e
    io.reactivex.j<l<ad>> updateSettingsSexuality(@c(a = "match[gender]",
                                                                b = true) char gender);

    @p(a = "v1/settings")
    @e
    io.reactivex.j<l<OnceResponse<Empty>>> updateSettingsEmail(@c(a = "email") String email);

    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserDescription(@c(a = "description") String description);

    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserSmoking(@c(a = "smoking") String smoking);

    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserDrinking(@c(a = "drinking") String drinking);

    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserPolitics(@c(a = "politics") String politics);

    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserKids(@c(a = "kids") String kids);

    /**
     * Overload of the next method. A DeleteHeightBody argument selects this one and an int selects
     * the other, so the argument type decides what is sent.
     */
    @p(a = "v1/user")
    io.reactivex.j<l<ad>> updateUserHeight(@a_2 DeleteHeightBody height);

    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserHeight(@c(a = "height") int height);

    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserReligion(@c(a = "religion") String religionName);

    /**
     * Three overloads share this name. This one sends one value under "education[]". The others
     * send type and name keys.
     */
    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserEducation(@c(a = "education[]") String education);

    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserEducation(@c(a = "education[][school_type]",
                                                     b = true) String type,
                                              @c(a = "education[][school_name]",
                                                     b = true) String name);

    /**
     * The keys repeat, so argument order alone pairs them: type1 with name1, then type2 with
     * name2. Swapping arguments breaks the pairs.
     */
    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserEducation(@c(a = "education[][school_type]",
                                                     b = true) String type1,
                                              @c(a = "education[][school_name]",
                                                     b = true) String name1,
                                              @c(a = "education[][school_type]",
                                                     b = true) String type2,
                                              @c(a = "education[][school_name]",
                                                     b = true) String name2);

    /**
     * Employer and position always go out together.
     */
    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserOccupation(@c(a = "occupation[employer]",
                                                           b = true) String employer,
                                               @c(a = "occupation[position]",
                                                      b = true) String position);

    @p(a = "v1/user")
    io.reactivex.j<l<ad>> updateUserLanguages(@a_2 LanguageBody language);

    @p(a = "v1/user")
    io.reactivex.j<l<ad>> updateUserEthnicity(@a_2 EthnicityBody ethnicity);

    /**
     * Location goes as a body object here and in updateSignupLocation, not as separate keys.
     */
    @p(a = "v1/user")
    io.reactivex.j<l<ad>> updateUserLocation(@a_2 LocationBody location);

    @p(a = "v1/user")
    @e
    io.reactivex.j<l<ad>> updateUserBirthday(@c(a = "birthday") String birthday);

    @p(a = "v1/user")
    io.reactivex.j<l<ad>> updateTemporaryProfileOptions(@a_2 TemporaryProfileOptionsBody omniPersonal);

    @f(a = "v1/premium/prices")
    io.reactivex.j<l<OnceResponse<PricesEnvelope>>> fetchPrices();

    /**
     * Sends the picture plus six dimension values. Each is an ab that the caller builds, and keys
     * nest original and cropped sizes and the crop offset.
     */
    @o(a = "v1/user/picture/crop")
    @retrofit2.b.l
    io.reactivex.j<l<OnceResponse<UserMeResultEnvelope>>> cropPicture(@q w.b_2 picture,
                                                                      @q(a = "dimension[original][width]") ab originalWidth,
                                                                      @q(a = "dimension[original][height]") ab originalHeight,
                                                                      @q(a = "dimension[cropped][width]") ab croppedWidth,
                                                                      @q(a = "dimension[cropped][height]") ab croppedHeight,
                                                                      @q(a = "dimension[cropped][x]") ab croppedX,
                                                                      @q(a = "dimension[cropped][y]") ab croppedY);

    @o(a = "v1/user/disable")
    @e
    io.reactivex.j<l<ad>> disableUser(@c(a = "disable_reason") String disableReason);

    @b_2(a = "v1/user/picture/{id}")
    io.reactivex.j<l<OnceResponse<UserMeResultEnvelope>>> deletePicture(@s(a = "id") String id);

    /**
     * The price is sent as an int under "price".
     */
    @o(a = "v1/premium/{user_id}/chat_request")
    @e
    io.reactivex.j<l<ad>> sendChatRequest(@s(a = "user_id") String userId,
                                                       @c(a = "price") int price);

    @o(a = "v1/user/{user_id}/report")
    @e
    io.reactivex.j<l<OnceResponse<Empty>>> reportUser(@s(a = "user_id") String userId,
                                                                   @c(a = "reason_code") String reason);

    /**
     * The order is one string. Its format is set by the caller.
     */
    @o(a = "v1/user/picture/order")
    @e
    io.reactivex.j<l<ad>> orderPictures(@c(a = "order") String order);

    @p(a = "v1/users/vouchers")
    @e
    io.reactivex.j<l<OnceResponse<UserVoucherResult>>> useVoucher(@c(a = "code") String voucher);

    @o(a = "v2/authenticate/phone")
    @e
    io.reactivex.j<l<ConnectEnvelope>> loginPhone(@c(a = "phone") String phone);

    /**
     * The code is checked together with the user_id it belongs to.
     */
    @o(a = "v2/authenticate/code")
    @e
    io.reactivex.j<l<ConnectEnvelope>> loginPhoneVerify(@c(a = "user_id") String userId,
                                                        @c(a = "code") String code);

    @o(a = "v2/authenticate/facebook")
    @e
    io.reactivex.j<l<ConnectEnvelope>> loginFacebook(@c(a = "facebook_token") String facebookToken);

    @o(a = "v2/users")
    @e
    io.reactivex.j<l<CreateUserEnvelope>> createUser(@c(a = "signup_id") String userId);

    @f(a = "v2/subscription")
    io.reactivex.j<l<PayWallDataEnvelope>> fetchPayWallData();

    /**
     * fetchPayWallData, updateSubscription and deletePayWallState share v2/subscription and differ
     * only in their annotation. All three return PayWallDataEnvelope.
     */
    @o(a = "v2/subscription")
    @e
    io.reactivex.j<l<PayWallDataEnvelope>> updateSubscription(@d HashMap<String, Object> typeAndReceipt);

    @b_2(a = "v2/subscription")
    io.reactivex.j<l<PayWallDataEnvelope>> deletePayWallState();

    @o(a = "v2/subscription/refuse")
    @e
    io.reactivex.j<l<PayWallDataEnvelope>> refuseSubscription(@c(a = "type") String type);

    /**
     * The caller supplies all keys in the options map. Each of the following updates needs the
     * signup id to fill {id}.
     */
    @o(a = "v2/signups")
    @e
    io.reactivex.j<l<ConnectEnvelope>> signup(@d HashMap<String, Object> options);

    @p(a = "v2/signups/{id}")
    @e
    io.reactivex.j<l<ConnectEnvelope>> updateSignupFirstName(@s(a = "id") String signupId,
                                                             @c(a = "first_name") String firstName);

    @p(a = "v2/signups/{id}")
    @e
    io.reactivex.j<l<ConnectEnvelope>> updateSignupGender(@s(a = "id") String signupId,
                                                          @c(a = "gender") String gender);

    @p(a = "v2/signups/{id}")
    @e
    io.reactivex.j<l<ConnectEnvelope>> updateSignupAge(@s(a = "id") String signupId,
                                                       @c(a = "age") int age);

    @p(a = "v2/signups/{id}")
    @e
    io.reactivex.j<l<ConnectEnvelope>> updateSignupPhone(@s(a = "id") String signupId,
                                                         @c(a = "phone") String phone);

    @p(a = "v2/signups/{id}")
    io.reactivex.j<l<ConnectEnvelope>> updateSignupLocation(@s(a = "id") String signupId,
                                                            @a_2 LocationBody location);

    @o(a = "v2/signups/{id}/verify")
    @e
    io.reactivex.j<l<ConnectEnvelope>> signupPhoneVerify(@s(a = "id") String signupId,
                                                                      @c(a = "code") String code);

    @f(a = "v2/premium/match_now/users")
    io.reactivex.j<l<UsersEnvelope>> fetchMatchNowUsers(@u HashMap<String, Object> options);

    /**
     * Annotation order has no effect in Java, so listing this one first behaves the same as in
     * cropPicture.
     */
    @retrofit2.b.l
    @o(a = "v2/signups/{id}/pictures")
    io.reactivex.j<l<ConnectEnvelope>> signupPicture(@s(a = "id") String signupId,
                                                            @q w.b_2 picture);
}
