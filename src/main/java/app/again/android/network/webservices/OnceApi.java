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

import okhttp3.ab;
import okhttp3.w;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.i;
import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.p;
import retrofit2.b.q;
import retrofit2.b.s;
import retrofit2.b.t;
import retrofit2.b_2;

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
    @o(a = "v1/match/{id}/like")
    b_2<OnceResponse<LikeMatch>> likeMatch(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String matchId
    );

    /**
     * Creates a simple reply message
     *
     * @param authorization the current token
     * @param matchId       the match id
     * @return empty
     */
    @o(a = "v1/match/{id}/reply")
    b_2<OnceResponse<Empty>> reply(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String matchId
    );

    /**
     * Dismisses the match whose id fills the {id} segment of the path. Only the authorization
     * header and that path value are sent, with no body fields. A null or empty matchId would
     * leave the path without a usable match segment.
     */
    @o(a = "v1/match/{id}/dismiss")
    b_2<OnceResponse<Empty>> dismissMatch(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String matchId
    );

    /**
     * Same shape as the dismiss call on the sibling "block" path. The only difference between the
     * two requests is the last path segment, so swapping the path string silently turns one action
     * into the other.
     */
    @o(a = "v1/match/{id}/block")
    b_2<OnceResponse<Empty>> blockMatch(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String matchId
    );

    /**
     * The argument is named userId, but it is bound to {id} inside the "v1/match/..." path,
     * exactly like the matchId of the neighbouring calls. Whatever string the caller passes
     * becomes the match path segment as it stands.
     */
    @o(a = "v1/match/{id}/pass")
    b_2<OnceResponse<Empty>> passMatch(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String userId
    );

    @e
    @o(a = "v1/match/{id}/report")
    b_2<OnceResponse<Empty>> reportMatch(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String userId,
            @c(a = "reason_code") String categoryCode
    );

    /**
     * Read a message
     *
     * @param authorization the authorization token
     * @param matchId       the current match id, only valid for the token user
     * @return empty
     */
    @o(a = "v1/match/{id}/read/simple")
    b_2<OnceResponse<Empty>> readLikeMessageSimple(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String matchId
    );

    /**
     * Retrieve the matches for the user
     *
     * @param authorization the authorization token
     * @return the match list
     */
    @f(a = "v1/match")
    b_2<OnceResponse<MatchesList>> match(
            @i(a = AUTHORIZATION) String authorization
    );

    /**
     * Retrieve a single match info by the match id
     *
     * @param authorization the authorization token
     * @param matchId       the current match id, only valid for the token user
     * @return the match info on success
     */
    @f(a = "v1/match/{id}")
    b_2<OnceResponse<MatchDetails>> match(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String matchId
    );

    /**
     * Logged user match history
     *
     * @param authorization the authorization token
     * @param size          the wanted list size
     * @return the match history list
     */
    @f(a = "v1/match/history/filtered")
    b_2<OnceResponse<MatchHistory>> matchHistory(
            @i(a = AUTHORIZATION) String authorization,
            @t(a = "size") long size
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
    @f(a = "v1/match/history/filtered")
    b_2<OnceResponse<MatchHistory>> matchHistory(
            @i(a = AUTHORIZATION) String authorization,
            @t(a = "size") long size,
            @t(a = "from_match_index") long fromMatchIndex,
            @t(a = "from_match_id") String fromMatchId
    );

    /**
     * Retrieve the user connections page (user wall)
     *
     * @param authorization the authorization token
     * @param querySize     the wanted list size
     * @return the connections result
     */
    @f(a = "v1/connections")
    b_2<OnceResponse<ConnectionsResult>> connections(
            @i(a = AUTHORIZATION) String authorization,
            @t(a = "size") long querySize
    );

    /**
     * Retrieve the user connections page (user wall)
     *
     * @param authorization the authorization token
     * @param filterUserId  the query id
     * @return the connections result
     */
    @f(a = "v1/connections")
    b_2<OnceResponse<ConnectionsResult>> connections(
            @i(a = AUTHORIZATION) String authorization,
            @t(a = "query_id") String filterUserId
    );

    /**
     * Retrieve the user connections page (user wall)
     *
     * @param authorization the authorization token
     * @param timestamp     the timestamp
     * @return the connections result
     */
    @f(a = "v1/connections")
    b_2<OnceResponse<ConnectionsResult>> connectionsTimestamp(
            @i(a = AUTHORIZATION) String authorization,
            @t(a = "timestamp") long timestamp
    );

    /**
     * Retrieve an user info
     *
     * @param authorization the authorization token
     * @param matchId       the user id
     * @return the user info on success
     */
    @f(a = "v1/user/{id}")
    b_2<OnceResponse<UserDetails>> user(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String matchId
    );

    /**
     * Fetch the user facebook albums
     *
     * @param accessToken   the facebook api token
     * @param querySize     the query id
     * @param fbId          the facebook account id
     * @return the facebook albums
     */
    @f(a = "v1/user/facebook/albums")
    b_2<OnceResponse<FacebookAlbumsResult>> userFacebookAlbums(
            @t(a = "access_token") String accessToken,
            @t(a = "query_id") String querySize,
            @t(a = "facebook_id") String fbId
    );

    /**
     * Fetch the user facebook albums
     *
     * @param accessToken the facebook api token
     * @return the facebook albums
     */
    @f(a = "v1/user/facebook/albums")
    b_2<OnceResponse<FacebookAlbumsResult>> userFacebookAlbums(
            @t(a = "access_token") String accessToken
    );

    /**
     * Variant of the album-pictures call without the "query_id" value. It sends only the album id
     * in the path and the access token as a query value. The overload below adds query_id, and
     * callers choose between them by how many arguments they pass.
     */
    @f(a = "v1/user/facebook/{id}/pictures")
    b_2<OnceResponse<FacebookAlbumPicturesResult>> userFacebookAlbumPictures(
            @s(a = "id") String albumId,
            @t(a = "access_token") String accessToken
    );

    /**
     * Fetch the pictures of a user facebook album
     *
     * @param albumId     the album id
     * @param accessToken the facebook api token
     * @param querySize   the query id
     * @return the fb album pictures
     */
    @f(a = "v1/user/facebook/{id}/pictures")
    b_2<OnceResponse<FacebookAlbumPicturesResult>> userFacebookAlbumPictures(
            @s(a = "id") String albumId,
            @t(a = "access_token") String accessToken,
            @t(a = "query_id") String querySize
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
    @e
    @o(a = "v1/message")
    b_2<OnceResponse<Message>> sendMessage(
            @i(a = AUTHORIZATION) String authorization,
            @c(a = "client_id") String clientId,
            @c(a = "match_id") String matchId,
            @c(a = "from") String from,
            @c(a = "message") String message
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
    @l
    @o(a = "v1/message")
    b_2<OnceResponse<Message>> sendMessage(
            @i(a = AUTHORIZATION) String authorization,
            @q(a = "client_id") ab clientId,
            @q(a = "match_id") ab matchId,
            @q(a = "from") ab from,
            @q w.b_2 messageBuilder
    );

    /**
     * Read a message for an user
     *
     * @param authorization the authorization token
     * @param messageId     the message id
     * @return nothing
     */
    @p(a = "v1/message/{id}/read")
    b_2<OnceResponse<Empty>> readMessage(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String messageId
    );

    /**
     * Read a list of messages for an user
     *
     * @param authorization the authorization token
     * @param matchId       the match id
     * @param size          the size
     * @return the message list
     */
    @f(a = "v1/messages")
    b_2<OnceResponse<MessagesList>> messages(
            @i(a = AUTHORIZATION) String authorization,
            @t(a = "match_id") String matchId,
            @t(a = "size") long size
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
    @f(a = "v1/messages")
    b_2<OnceResponse<MessagesList>> messages(
            @i(a = AUTHORIZATION) String authorization,
            @t(a = "size") long size,
            @t(a = "offset") long messageId,
            @t(a = "match_id") String matchId
    );

    /**
     * Retrieve a user chat request
     *
     * @param authorization the current token
     * @param userId        the user id to read the request from
     * @return the chat request
     */
    @f(a = "v1/premium/{user_id}/chat_request")
    b_2<OnceResponse<SingleChatRequestResult>> getChatRequest(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "user_id") String userId
    );

    /**
     * Get the premium pick list
     *
     * @param authorization the current token
     * @param offset        the wanted offset
     * @return the premium pick list
     */
    @f(a = "v1/premium/pick/list")
    b_2<OnceResponse<PickListResult>> getPremiumPickList(
            @i(a = AUTHORIZATION) String authorization,
            @t(a = "offset") long offset
    );

    /**
     * Delete the discover for the given user
     *
     * @param authorization the current token
     * @param userId        the user id
     * @return empty or errors
     */
    @retrofit2.b.b_2(a = "v1/premium/{id}/discover")
    b_2<OnceResponse<Empty>> deleteDiscover(
            @i(a = AUTHORIZATION) String authorization,
            @s(a = "id") String userId
    );

}
