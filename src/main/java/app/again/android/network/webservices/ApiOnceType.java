package app.again.android.network.webservices;

import app.again.android.libs.PayWallData;
import app.again.android.models.Education;
import app.again.android.models.Empty;
import app.again.android.models.Occupation;
import app.again.android.models.Picture;
import app.again.android.models.Prices;
import app.again.android.models.UserMe;
import app.again.android.models.UserRating;
import app.again.android.models.appconfig.AppConfig;
import app.again.android.models.appconfig.TemporaryProfileOption;
import app.again.android.models.match.DateResult;
import app.again.android.models.match.LikeMatch;
import app.again.android.models.match.Match;
import app.again.android.models.match.MatchId;
import app.again.android.models.match.MatchResult;
import app.again.android.models.premium.PickListResult;
import app.again.android.models.user.UserVoucherResult;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;
import app.again.android.network.webservices.jsonmodels.MatchesEnvelope;
import app.again.android.network.webservices.jsonmodels.UsersEnvelope;

import com.android.billingclient.api.Purchase;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public interface ApiOnceType {

    /**
     * Login with the provided Facebook credentials.
     *
     * @param fbToken The token returned after successful Facebook authentication.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future requests and other useful info.
     */
    Observable<ConnectEnvelope> loginFacebook(String fbToken);

    /**
     * Login with a phone number that is already associated with an user.
     *
     * @param phoneNumber The phone number.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future verify request and other useful info.
     */
    Observable<ConnectEnvelope> loginPhone(String phoneNumber);

    /**
     * Terminate phone login with the received code.
     *
     * @param phoneToken  The previously received token that must be used for the next requests, temporary for
     *                    phone verification login.
     * @param phoneNumber The phone number associated with the token.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future requests and other useful info.
     */
    Observable<ConnectEnvelope> loginPhoneVerify(String phoneToken, String phoneNumber);


    /**
     * Sign up with a phone number that is not yet associated with an user.
     *
     * @param phoneNumber The phone number.
     * @param facebookId  The facebook id of the previously logged user with Facebook.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future verify request and other useful info.
     */
    Observable<ConnectEnvelope> signup(String phoneNumber, String facebookId);

    /**
     * Create a new user.
     *
     * @param token The token identifying the user to be created.
     * @return A pair of the created user and a related string value.
     */
    Observable<kotlin.Pair<UserMe, String>> createUser(String token);

    /**
     * Terminate phone sign up with the received confirmation code.
     *
     * @param phoneToken  The previously received token that must be used for the next requests, temporary for
     *                    phone verification sign up.
     * @param phoneNumber The phone number associated with the token.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future requests and other useful info.
     */
    Observable<ConnectEnvelope> signupPhoneVerify(String phoneToken, String phoneNumber);

    /**
     * Update age with an actual signup token.
     *
     * @param phoneToken The previously received token that must be used for the next requests, temporary for
     *                   phone sign up.
     * @param age        The user age.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future requests and other useful info.
     */
    Observable<ConnectEnvelope> updateSignupAge(String phoneToken, int age);

    /**
     * Update first name with an actual signup token.
     *
     * @param phoneToken The previously received token that must be used for the next requests, temporary for
     *                   phone sign up.
     * @param firstName  The user first name.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future requests and other useful info.
     */
    Observable<ConnectEnvelope> updateSignupFirstName(String phoneToken, String firstName);

    /**
     * Update the gender with an actual signup token.
     *
     * @param phoneToken The previously received token that must be used for the next requests, temporary for
     *                   phone sign up.
     * @param gender     The user gender.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future requests and other useful info.
     */
    Observable<ConnectEnvelope> updateSignupGender(String phoneToken, String gender);

    /**
     * Update the phone number with an actual signup token.
     *
     * @param phoneToken  The previously received token that must be used for the next requests, temporary for
     *                    phone sign up.
     * @param phoneNumber The new user phone number.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future requests and other useful info.
     */
    Observable<ConnectEnvelope> updateSignupPhone(String phoneToken, String phoneNumber);

    /**
     * Update the user current location with the following values.
     *
     * @param phoneToken The previously received token that must be used for the next requests, temporary for
     *                   phone sign up.
     * @param latitude   The location latitude.
     * @param longitude  The location longitude.
     * @param savePublic If the location should be showed in the user profile.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future requests and other useful info.
     */
    Observable<ConnectEnvelope> updateSignupLocation(String phoneToken, double latitude, double longitude, boolean savePublic);

    /**
     * Upload an user picture with an actual signup token.
     *
     * @param phoneToken  The previously received token that must be used for the next requests, temporary for
     *                    phone sign up.
     * @param profilePick The user new profile pick.
     * @return A ConnectEnvelope object containing the user info, the token to be used for authentication
     * on future requests and other useful info.
     */
    Observable<ConnectEnvelope> signupPicture(String phoneToken, File profilePick);

    /**
     * Retrieve the current user account.
     *
     * @return An object of type UserMe containing the current user data.
     */
    Observable<UserMe> fetchUserMe();

    /**
     * Retrieve the app data (kind of a configuration object for the app).
     *
     * @return An object of type AppConfig containing the app data.
     */
    Observable<AppConfig> fetchData();

    /**
     * Delete a picture by id
     *
     * @param pictureId the picture to be deleted
     * @return the updated UserMe object
     */
    Observable<UserMe> deletePicture(String pictureId);

    /**
     * Upload a cropped picture by file
     *
     * @param file the picture to be uploaded
     * @param x    the cropped x coordinate
     * @param y    the cropped y coordinate
     * @return the updated UserMe object
     */
    Observable<UserMe> cropPicture(File file, final int x, final int y);

    /**
     * Send the picture order.
     *
     * @param pictures the pictures list
     * @return the raw response body
     */
    Observable<ResponseBody> orderPictures(List<Picture> pictures);

    /**
     * Update the personal description.
     *
     * @param personalDescription The description.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserDescription(String personalDescription);

    /**
     * Update user ethnicity.
     *
     * @param ethnicity The new ethnicity.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserEthnicity(String[] ethnicity);

    /**
     * Update user languages.
     *
     * @param languages The languages user knows.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserLanguages(String[] languages);

    /**
     * Update user height.
     *
     * @param height The user height.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserHeight(String[] height);

    /**
     * Update user education.
     *
     * @param education The list of educations user completed.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserEducation(ArrayList<Education> education);

    /**
     * Update user occupation.
     *
     * @param occupation The new user occupation.
     * @return The raw response body.
     */

    Observable<ResponseBody> updateUserOccupation(Occupation occupation);

    /**
     * Update user religion.
     *
     * @param religion The new religion.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserReligion(String religion);

    /**
     * Update user politics.
     *
     * @param politics The new politics.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserPolitics(String politics);

    /**
     * Update user smoking preferences.
     *
     * @param smoking The new smoking.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserSmoking(String smoking);

    /**
     * Update user drinking preferences.
     *
     * @param drinking The new drinking.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserDrinking(String drinking);

    /**
     * Update user kids preferences.
     *
     * @param kids The new kids.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserKids(String kids);

    /**
     * Update the user location and its visibility on the app
     *
     * @param latitude   the new user latitude
     * @param longitude  the new user longitude
     * @param isPublic   if the user wants to show the location in his profile
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserLocation(double latitude, double longitude, boolean isPublic);

    /**
     * Update user birthday.
     *
     * @param birthday The new birthday.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateUserBirthday(Date birthday);

    /**
     * Update user temporary profile options.
     *
     * @param options The options data.
     * @return The raw response body.
     */
    Observable<ResponseBody> updateTemporaryProfileOptions(List<TemporaryProfileOption> options);

    /**
     * Disable the user account.
     *
     * @param password The password needed to confirm current user identity.
     * @return The raw response body.
     */
    Observable<ResponseBody> disableUser(String password);

    /**
     * Delete user account.
     *
     * @param password The password needed to confirm current user identity.
     * @return The raw response body.
     */
    Observable<ResponseBody> deleteUser(String password);

    /**
     * Get a new pick.
     *
     * @return An object of type PickListResult containing a list of rating objects.
     */
    Observable<PickListResult> pickMore();

    /**
     * Pick an user profile.
     *
     * @param idUser The user id to be picked.
     * @return The date result.
     */
    Observable<DateResult> pickUser(String idUser);

    /**
     * Unlock the last rated profile user.
     *
     * @param idUser The user identifier related to the request.
     * @return An empty object.
     */
    Observable<Empty> unlockRated(String idUser);

    /**
     * Get the list of profiles which current user gave a rating.
     *
     * @return A list of user ratings.
     */
    Observable<List<UserRating>> fetchFavoriteUserProfiles(Integer offset);

    /**
     * Get the list of profiles of users who rated the current user.
     *
     * @return A list of user ratings.
     */
    Observable<List<UserRating>> fetchUsersWhoRateMe(Integer offset);

    /**
     * Retrieve not yet rated user but whose rating was received
     *
     * @return A pair of a string value and the list of user ratings.
     */
    Observable<kotlin.Pair<String, List<UserRating>>> fetchNotYetRatedProfiles();

    /**
     * Rate more action
     */
    Observable<Empty> rateMore();

    /**
     * Send a user vote for a date.
     *
     * @param idUser The user identifier related to the request.
     * @param vote   The vote value.
     * @return The rating sent.
     */
    Observable<Float> saveUserRating(String idUser, int vote);

    /**
     * Report a user.
     *
     * @param idUser The user identifier related to the request.
     * @param code   A string representing the report code.
     * @return An empty object.
     */
    Observable<Empty> reportUser(String idUser, String code);

    /**
     * Fetch the list of matches
     *
     * @return the matches envelope, a wrapper of the list of matches
     */
    Observable<MatchesEnvelope> fetchMatches();

    /**
     * Fetch the list of users who match my location
     *
     * @param offset the offset from where to select
     * @return the matchnow user envelope
     */
    Observable<UsersEnvelope> fetchMatchNowUsers(Integer offset);

    /**
     * API for retrieving payment data related to the user current subscription
     * Result will be displayed on the paywall page
     *
     * @return the paywall data
     */
    Observable<PayWallData> fetchPayWallData();

    /**
     * API for retrieving prices
     *
     * @return user related prices
     */
    Observable<Prices> fetchPrices();

    /**
     * Validate a voucher
     *
     * @param voucherCode the voucher string code
     * @return the voucher result
     */
    Observable<UserVoucherResult> useVoucher(String voucherCode);

    /**
     * Button action to buy an instant match on the match screen
     *
     * @return the match result
     */
    Observable<MatchResult> buyInstantMatchNow();

    /**
     * Buy another match now
     *
     * @param matchId the match identifier
     * @return the match result
     */
    Observable<MatchResult> buyGetAnotherMatchNow(String matchId);

    /**
     * Accept a discover for the given user
     *
     * @param idUser the user identifier
     * @return the match id
     */
    Observable<MatchId> acceptDiscover(String idUser);

    /**
     * Payment call for a new like message object
     *
     * @param match    the match object
     * @param body     the message for the like
     * @param clientId the related client id
     * @return the like message response
     */
    Observable<LikeMatch> premiumLikeMessage(Match match, String body, String clientId);

    /**
     * Buy credits with the given purchase
     *
     * @param purchaseDetails the purchase
     * @return the user me object
     */
    Observable<UserMe> buyCredits(Purchase purchaseDetails);

    /**
     * Buy credits with the given purchase
     *
     * @param purchaseDetails          the purchase
     * @param signature                signature of the purchase
     * @param subscriptionValue        value of the purchase
     * @param subscriptionCurrencyCode currency code of the purchase
     * @return the user me
     */
    Observable<UserMe> buyCredits(Purchase purchaseDetails, String signature, double subscriptionValue, String subscriptionCurrencyCode);

    /**
     * Update the subscription
     *
     * @param purchaseDetails the purchase value
     * @param signature       signature of the purchase
     * @param months          updated value
     * @param trialDays       updated value
     * @param bucks           updated value
     * @param wallet          updated value
     * @return pay wall data updated value
     */
    Observable<PayWallData> updateSubscription(String purchaseDetails, String signature, int months, int trialDays, double bucks, String wallet);

    /**
     * Update the subscription
     *
     * @param purchaseToken the purchase token
     * @param productId     the product id of the bought subscription
     * @return pay wall data updated value
     */
    Observable<PayWallData> updateSubscription(String purchaseToken, String productId);

    /**
     * Add the request of chat with someone
     *
     * @param idUser the user id of the request
     * @return the response of the request.
     */
    Observable<ResponseBody> sendChatRequest(String idUser, int location);

    /**
     * Delete the pay wall state.
     *
     * @return the new pay wall value
     */
    Observable<PayWallData> deletePayWallState();

    /**
     * Refuse the subscription with the given action.
     */
    Observable<PayWallData> refuseSubscription(String action);

    /**
     * Update the age range of the match settings.
     *
     * @param minAge the minimum age
     * @param maxAge the maximum age
     * @return An empty object.
     */
    Observable<Empty> updateSettingsAge(int minAge, int maxAge);

    /**
     * Update the maximum distance of the match settings.
     *
     * @param distance the distance in km
     * @return the number of potential matches around
     */
    Observable<Integer> updateSettingsDistance(double distance);

    /**
     * Update the user email.
     *
     * @param email the new email
     * @return An empty object.
     */
    Observable<Empty> updateSettingsEmail(String email);

    /**
     * Update the ethnicities of the match settings; null or empty means any.
     *
     * @param ethnicities the ethnicities
     * @return An empty object.
     */
    Observable<Empty> updateSettingsEthnicities(List<String> ethnicities);

    /**
     * Update the religions of the match settings; null or empty means any.
     *
     * @param religions the religions
     * @return An empty object.
     */
    Observable<Empty> updateSettingsReligions(List<String> religions);

    /**
     * Update the gender the user is interested in.
     *
     * @param sexuality the gender, as one char
     * @return The raw response body.
     */
    Observable<ResponseBody> updateSettingsSexuality(char sexuality);
}
