package app.again.android.network.webservices;

import app.again.android.models.Empty;
import app.again.android.models.chat.Message;
import app.again.android.models.chat.MessagesList;
import app.again.android.models.match.ConnectionsResult;
import app.again.android.models.match.LikeMatch;
import app.again.android.models.match.MatchDetails;
import app.again.android.models.match.MatchHistory;
import app.again.android.models.match.MatchesList;
import app.again.android.models.match.SingleChatRequestResult;
import app.again.android.models.premium.PickListResult;
import app.again.android.models.user.FacebookAlbumPicturesResult;
import app.again.android.models.user.FacebookAlbumsResult;
import app.again.android.models.user.UserDetails;
import app.again.android.network.webservices.jsonmodels.OnceResponse;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * Once web services api
 */

public interface OnceApi {

    /**
     * Header name shared by every call that takes an authorization argument. Changing this one
     * value changes the header sent on all of them at once. The Facebook album and picture calls
     * below take no such argument, so they send no header under this name and rely only on their
     * access_token query value.
     */
    String AUTHORIZATION = "Authorization";

    /**
     * Creates a liked message
     *
     * @param authorization the current token
     * @param matchId       the match id
     * @return the liked message match
     */
    @POST(value = "v1/match/{id}/like")
    Call<OnceResponse<LikeMatch>> likeMatch(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String matchId
    );

    /**
     * Creates a simple reply message
     *
     * @param authorization the current token
     * @param matchId       the match id
     * @return empty
     */
    @POST(value = "v1/match/{id}/reply")
    Call<OnceResponse<Empty>> reply(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String matchId
    );

    /**
     * Dismisses the match whose id fills the {id} segment of the path. Only the authorization
     * header and that path value are sent, with no body fields. A null or empty matchId would
     * leave the path without a usable match segment.
     */
    @POST(value = "v1/match/{id}/dismiss")
    Call<OnceResponse<Empty>> dismissMatch(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String matchId
    );

    /**
     * Same shape as the dismiss call on the sibling "block" path. The only difference between the
     * two requests is the last path segment, so swapping the path string silently turns one action
     * into the other.
     */
    @POST(value = "v1/match/{id}/block")
    Call<OnceResponse<Empty>> blockMatch(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String matchId
    );

    /**
     * The argument is named userId, but it is bound to {id} inside the "v1/match/..." path,
     * exactly like the matchId of the neighbouring calls. Whatever string the caller passes
     * becomes the match path segment as it stands.
     */
    @POST(value = "v1/match/{id}/pass")
    Call<OnceResponse<Empty>> passMatch(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String userId
    );

    @FormUrlEncoded
    @POST(value = "v1/match/{id}/report")
    Call<OnceResponse<Empty>> reportMatch(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String userId,
            @Field(value = "reason_code") String categoryCode
    );

    /**
     * Read a message
     *
     * @param authorization the authorization token
     * @param matchId       the current match id, only valid for the token user
     * @return empty
     */
    @POST(value = "v1/match/{id}/read/simple")
    Call<OnceResponse<Empty>> readLikeMessageSimple(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String matchId
    );

    /**
     * Retrieve the matches for the user
     *
     * @param authorization the authorization token
     * @return the match list
     */
    @GET(value = "v1/match")
    Call<OnceResponse<MatchesList>> match(
            @Header(value = AUTHORIZATION) String authorization
    );

    /**
     * Retrieve a single match info by the match id
     *
     * @param authorization the authorization token
     * @param matchId       the current match id, only valid for the token user
     * @return the match info on success
     */
    @GET(value = "v1/match/{id}")
    Call<OnceResponse<MatchDetails>> match(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String matchId
    );

    /**
     * Logged user match history
     *
     * @param authorization the authorization token
     * @param size          the wanted list size
     * @return the match history list
     */
    @GET(value = "v1/match/history/filtered")
    Call<OnceResponse<MatchHistory>> matchHistory(
            @Header(value = AUTHORIZATION) String authorization,
            @Query(value = "size") long size
    );

    /**
     * Retrieve the user match history page
     *
     * @param authorization  the authorization token
     * @param size           the wanted list size
     * @param fromMatchIndex the index from where to retrieve the matches
     * @param fromMatchId    the match id from where to retrieve the matches
     * @return the match history list
     */
    @GET(value = "v1/match/history/filtered")
    Call<OnceResponse<MatchHistory>> matchHistory(
            @Header(value = AUTHORIZATION) String authorization,
            @Query(value = "size") long size,
            @Query(value = "from_match_index") long fromMatchIndex,
            @Query(value = "from_match_id") String fromMatchId
    );

    /**
     * Retrieve the user connections page (user wall)
     *
     * @param authorization the authorization token
     * @param querySize     the wanted list size
     * @return the connections result
     */
    @GET(value = "v1/connections")
    Call<OnceResponse<ConnectionsResult>> connections(
            @Header(value = AUTHORIZATION) String authorization,
            @Query(value = "size") long querySize
    );

    /**
     * Retrieve the user connections page (user wall)
     *
     * @param authorization the authorization token
     * @param filterUserId  the query id
     * @return the connections result
     */
    @GET(value = "v1/connections")
    Call<OnceResponse<ConnectionsResult>> connections(
            @Header(value = AUTHORIZATION) String authorization,
            @Query(value = "query_id") String filterUserId
    );

    /**
     * Retrieve the user connections page (user wall)
     *
     * @param authorization the authorization token
     * @param timestamp     the timestamp
     * @return the connections result
     */
    @GET(value = "v1/connections")
    Call<OnceResponse<ConnectionsResult>> connectionsTimestamp(
            @Header(value = AUTHORIZATION) String authorization,
            @Query(value = "timestamp") long timestamp
    );

    /**
     * Retrieve an user info
     *
     * @param authorization the authorization token
     * @param matchId       the user id
     * @return the user info on success
     */
    @GET(value = "v1/user/{id}")
    Call<OnceResponse<UserDetails>> user(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String matchId
    );

    /**
     * Fetch the user facebook albums
     *
     * @param accessToken   the facebook api token
     * @param querySize     the query id
     * @param fbId          the facebook account id
     * @return the facebook albums
     */
    @GET(value = "v1/user/facebook/albums")
    Call<OnceResponse<FacebookAlbumsResult>> userFacebookAlbums(
            @Query(value = "access_token") String accessToken,
            @Query(value = "query_id") String querySize,
            @Query(value = "facebook_id") String fbId
    );

    /**
     * Fetch the user facebook albums
     *
     * @param accessToken the facebook api token
     * @return the facebook albums
     */
    @GET(value = "v1/user/facebook/albums")
    Call<OnceResponse<FacebookAlbumsResult>> userFacebookAlbums(
            @Query(value = "access_token") String accessToken
    );

    /**
     * Variant of the album-pictures call without the "query_id" value. It sends only the album id
     * in the path and the access token as a query value. The overload below adds query_id, and
     * callers choose between them by how many arguments they pass.
     */
    @GET(value = "v1/user/facebook/{id}/pictures")
    Call<OnceResponse<FacebookAlbumPicturesResult>> userFacebookAlbumPictures(
            @Path(value = "id") String albumId,
            @Query(value = "access_token") String accessToken
    );

    /**
     * Fetch the pictures of a user facebook album
     *
     * @param albumId     the album id
     * @param accessToken the facebook api token
     * @param querySize   the query id
     * @return the fb album pictures
     */
    @GET(value = "v1/user/facebook/{id}/pictures")
    Call<OnceResponse<FacebookAlbumPicturesResult>> userFacebookAlbumPictures(
            @Path(value = "id") String albumId,
            @Query(value = "access_token") String accessToken,
            @Query(value = "query_id") String querySize
    );

    /**
     * Send a message to an user
     *
     * @param authorization the authorization token
     * @param clientId      the client generated message id
     * @param matchId       the match id
     * @param from          the current token user id
     * @param message       the message
     * @return the sent message
     */
    @FormUrlEncoded
    @POST(value = "v1/message")
    Call<OnceResponse<Message>> sendMessage(
            @Header(value = AUTHORIZATION) String authorization,
            @Field(value = "client_id") String clientId,
            @Field(value = "match_id") String matchId,
            @Field(value = "from") String from,
            @Field(value = "message") String message
    );

    /**
     * Send a message to an user
     *
     * @param authorization  the authorization token
     * @param clientId       the client generated message id
     * @param matchId        the match id
     * @param from           the current token user id
     * @param messageBuilder the message
     * @return the sent message
     */
    @Multipart
    @POST(value = "v1/message")
    Call<OnceResponse<Message>> sendMessage(
            @Header(value = AUTHORIZATION) String authorization,
            @Part(value = "client_id") RequestBody clientId,
            @Part(value = "match_id") RequestBody matchId,
            @Part(value = "from") RequestBody from,
            @Part MultipartBody.Part messageBuilder
    );

    /**
     * Read a message for an user
     *
     * @param authorization the authorization token
     * @param messageId     the message id
     * @return nothing
     */
    @PUT(value = "v1/message/{id}/read")
    Call<OnceResponse<Empty>> readMessage(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String messageId
    );

    /**
     * Read a list of messages for an user
     *
     * @param authorization the authorization token
     * @param matchId       the match id
     * @param size          the size
     * @return the message list
     */
    @GET(value = "v1/messages")
    Call<OnceResponse<MessagesList>> messages(
            @Header(value = AUTHORIZATION) String authorization,
            @Query(value = "match_id") String matchId,
            @Query(value = "size") long size
    );

    /**
     * Fetch the user chat
     *
     * @param authorization the authorization token
     * @param size          the size
     * @param messageId     the offset
     * @param matchId       the match id
     * @return list of multiple messages
     */
    @GET(value = "v1/messages")
    Call<OnceResponse<MessagesList>> messages(
            @Header(value = AUTHORIZATION) String authorization,
            @Query(value = "size") long size,
            @Query(value = "offset") long messageId,
            @Query(value = "match_id") String matchId
    );

    /**
     * Retrieve a user chat request
     *
     * @param authorization the current token
     * @param userId        the user id to read the request from
     * @return the chat request
     */
    @GET(value = "v1/premium/{user_id}/chat_request")
    Call<OnceResponse<SingleChatRequestResult>> getChatRequest(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "user_id") String userId
    );

    /**
     * Get the premium pick list
     *
     * @param authorization the current token
     * @param offset        the wanted offset
     * @return the premium pick list
     */
    @GET(value = "v1/premium/pick/list")
    Call<OnceResponse<PickListResult>> getPremiumPickList(
            @Header(value = AUTHORIZATION) String authorization,
            @Query(value = "offset") long offset
    );

    /**
     * Delete the discover for the given user
     *
     * @param authorization the current token
     * @param userId        the user id
     * @return empty or errors
     */
    @retrofit2.http.DELETE(value = "v1/premium/{id}/discover")
    Call<OnceResponse<Empty>> deleteDiscover(
            @Header(value = AUTHORIZATION) String authorization,
            @Path(value = "id") String userId
    );

}
