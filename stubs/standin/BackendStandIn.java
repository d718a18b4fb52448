/*
 * Stands in for the app's backend, which can't be reached here: the REST API of ApiOnceService
 * (base ApiEndpoint.ONCE) and of the older OnceApi (OnceNetwork's base URL) at the root, the
 * customer-support API (ApiCustomerSupportService) under support/, the chat server's websocket
 * (ChatHelper, ReconnectingWebSocket) at socket?token=, the picture host under pictures/ (the
 * files uploaded, at each picture's URL) and Facebook's graph (FacebookPictureGraph) under graph/.
 * One okhttp MockWebServer on 127.0.0.1 serves them all, from the in-memory StandInState (what it
 * keeps is told there); it sets the system property app.again.backend (read by
 * app.again.android.network.BackendSetting) to its base URL. The public methods below are for the
 * tests: they look at the state, set it, or act as the other users (a message, typing, a push).
 */
package standin;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static standin.StandInState.first;
import static standin.StandInState.obj;

public final class BackendStandIn {

    /** The system property that points the app at the stand-in. */
    public static final String PROPERTY = "app.again.backend";

    private static BackendStandIn instance;

    private final MockWebServer server = new MockWebServer();
    private final StandInState state;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private String currentUserId;

    /** Starts the stand-in once and returns it; later calls return the same one. */
    public static synchronized BackendStandIn start() {
        if (instance == null) {
            try {
                instance = new BackendStandIn();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    private BackendStandIn() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        state = new StandInState(url());
        addRoutes();
        System.setProperty(PROPERTY, url());
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    // ---------------------------------------------------------------- the endpoints

    private void addRoutes() {
        // ApiOnceService: signup, login, the user
        on("POST v2/signups", x -> state.signup(x.field("type"), x.field("phone"), x.field("facebook_token")));
        on("PUT v2/signups/{id}", x -> state.updateSignup(x.path("id"), x.fields, x.json));
        on("POST v2/signups/{id}/verify", x -> state.verifySignup(x.path("id"), x.field("code")));
        on("POST v2/signups/{id}/pictures", x -> state.addSignupPicture(x.path("id"), x.files.get("picture_file")));
        on("POST v2/users", x -> state.createUser(x.field("signup_id")));
        on("POST v2/authenticate/phone", x -> state.loginPhone(x.field("phone")));
        on("POST v2/authenticate/code", x -> state.loginPhoneVerify(x.field("user_id"), x.field("code")));
        on("POST v2/authenticate/facebook", x -> state.loginFacebook(x.field("facebook_token")));
        on("GET v1/user/me", x -> state.userMe(x.me()));
        on("PUT v1/user", x -> state.updateUser(x.me(), x.fields, x.json));
        on("DELETE v1/user", x -> state.deleteUser(x.me(), x.query("reason")));
        on("POST v1/user/disable", x -> state.disable(x.me(), x.field("disable_reason")));
        on("PUT v1/settings", x -> state.updateSettings(x.me(), x.fields));
        on("POST v1/user/picture/crop", x -> state.addPicture(x.me(), x.files.get("picture_file")));
        on("POST v1/user/picture/order", x -> state.orderPictures(x.me(), x.field("order")));
        on("DELETE v1/user/picture/{id}", x -> state.deletePicture(x.me(), x.path("id")));
        on("POST v1/user/{id}/report", x -> state.report(x.me(), x.path("id"), null, x.field("reason_code")));
        on("GET v1/data", x -> state.config());
        on("GET v1/premium/prices", x -> state.prices());
        // ApiOnceService: credits, pay wall, ratings, premium
        on("POST v1/premium/buy/credits", x -> state.buyCredits(x.me(), x.field("product_id"), x.field("receipt")));
        on("PUT v1/users/vouchers", x -> state.useVoucher(x.me(), x.field("code")));
        on("GET v2/subscription", x -> state.payWall(x.me()));
        on("POST v2/subscription", x -> state.subscribe(x.me(), x.field("product_id"), x.field("receipt")));
        on("DELETE v2/subscription", x -> state.deletePayWallState(x.me()));
        on("POST v2/subscription/refuse", x -> state.refuseSubscription(x.me(), x.field("type")));
        on("GET v1/notyetrated", x -> state.notYetRated(x.me(), x.intQuery("size", 10)));
        on("POST v1/rate/{id}/{rating}", x -> state.rate(x.me(), x.path("id"), Integer.parseInt(x.path("rating"))));
        on("GET v1/ratings/liked/me", x -> state.whoRatedMe(x.me(), x.intQuery("offset", 0)));
        on("GET v2/users/liked", x -> state.favorites(x.me(), x.intQuery("offset", 0)));
        on("POST v1/premium/unlock/rated", x -> state.unlockRated(x.me(), x.field("feature")));
        on("POST v1/premium/ratings", x -> state.rateMore(x.me()));
        on("POST v1/premium/pick/more", x -> state.pickMore(x.me()));
        on("POST v1/premium/{id}/pick", x -> state.pick(x.me(), x.path("id")));
        on("POST v1/premium/{id}/discover", x -> state.acceptDiscover(x.me(), x.path("id")));
        on("POST v1/premium/{id}/message", x -> state.likeWithMessage(x.me(), x.path("id"),
                x.json.optString("message", x.field("message")), x.json.optJSONObject("extras")));
        on("POST v1/premium/{id}/chat_request", x -> state.sendChatRequest(x.me(), x.path("id"), x.intField("price")));
        on("POST v2/premium/instant_match_now", x -> state.matchNow(x.me(), null));
        on("POST v2/premium/match_now", x -> state.matchNow(x.me(), x.field("user_id")));
        on("GET v2/premium/match_now/users", x -> state.matchNowUsers(x.me(), x.intQuery("offset", 0)));
        // ApiOnceService and OnceApi: matches
        on("GET v1/match", x -> state.dailyMatches(x.me()));
        on("GET v1/match/history/filtered", x -> state.matchHistory(x.me(), x.intQuery("size", 20)));
        on("GET v1/match/{id}", x -> state.matchDetails(x.me(), x.path("id")));
        on("POST v1/match/{id}/like", x -> state.like(x.me(), x.path("id")));
        on("POST v1/match/{id}/pass", x -> state.flag(x.me(), x.path("id"), "passed"));
        on("POST v1/match/{id}/dismiss", x -> state.flag(x.me(), x.path("id"), "dismissed"));
        on("POST v1/match/{id}/block", x -> state.flag(x.me(), x.path("id"), "blocked"));
        on("POST v1/match/{id}/reply", x -> state.flag(x.me(), x.path("id"), "reply"));
        on("POST v1/match/{id}/read/simple", x -> state.flag(x.me(), x.path("id"), "like_read"));
        on("POST v1/match/{id}/report", x -> state.report(x.me(), null, x.path("id"), x.field("reason_code")));
        // OnceApi: connections, users, chat, premium, Facebook albums
        on("GET v1/connections", x -> state.connections(x.me()));
        on("GET v1/user/facebook/albums", x -> state.facebookAlbums(x.query("access_token")));
        on("GET v1/user/facebook/{id}/pictures", x -> state.facebookAlbumPictures(x.path("id"), x.query("access_token")));
        on("GET v1/user/{id}", x -> state.userDetails(x.me(), x.path("id")));
        on("POST v1/message", x -> state.sendMessage(x.me(), x.field("match_id"), x.field("client_id"), x.field("message"),
                x.files.get("picture_file")));
        on("PUT v1/message/{id}/read", x -> state.read(x.me(), x.path("id")));
        on("GET v1/messages", x -> state.messagesList(x.me(), x.query("match_id"), x.intQuery("size", 20),
                x.intQuery("offset", 0)));
        on("GET v1/premium/{id}/chat_request", x -> state.chatRequestFrom(x.me(), x.path("id")));
        on("GET v1/premium/pick/list", x -> state.pickList(x.me(), x.intQuery("offset", 0)));
        on("DELETE v1/premium/{id}/discover", x -> state.deleteDiscover(x.me(), x.path("id")));
        // ApiCustomerSupportService
        on("POST support/tickets", x -> state.addTicket(x.json));
    }

    /** Answers one request: a picture, the websocket, or an endpoint's JSON. */
    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        synchronized (state) {
            // Paths under graph/ are answered directly with the stored picture bytes, or with a
            // 404 error envelope when none is stored. Facebook's Graph API answers a picture
            // request with a redirect to the image, and its other paths with JSON.
            if (path.startsWith("pictures/") || path.startsWith("graph/")) {
                byte[] picture = state.pictureFile(path);
                return picture == null ? error(404, "No picture /" + path) : new MockResponse()
                        .setHeader("Content-Type", StandInState.extensionOf(picture).equals(".jpg") ? "image/jpeg" : "image/png")
                        .setBody(new Buffer().write(picture));
            }
            requests.add(request.getMethod() + " /" + path);
            if (path.equals("socket")) {
                return webSocket(state.userOfToken(url.queryParameter("token")));
            }
            try {
                for (Route route : routes) {
                    Map<String, String> pathValues = route.match(request.getMethod(), url.pathSegments());
                    if (pathValues != null) {
                        Exchange exchange = new Exchange(request, pathValues);
                        Object result = route.handler.handle(exchange);
                        currentUserId = exchange.userId != null ? exchange.userId : currentUserId;
                        // The v1 endpoints wrap their result in an OnceResponse; v2 and support send it bare.
                        return json(200, path.startsWith("v1/") ? obj("status", "success", "result", result) : result);
                    }
                }
                return error(404, "No endpoint " + request.getMethod() + " /" + path);
            } catch (StandInState.Failure failure) {
                return error(failure.code, failure.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return error(500, e.toString());
            }
        }
    }

    /** The chat server: a websocket for the user whose token is in the URL. */
    private MockResponse webSocket(String userId) {
        if (userId == null) {
            return error(401, "Unknown token");
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                synchronized (state) {
                    state.socketOpened(userId, socket);
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                synchronized (state) {
                    state.socketFrame(userId, text);
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                synchronized (state) {
                    state.socketClosed(userId, socket);
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                onClosed(socket, 1006, null);
            }
        });
    }

    private static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    /** An ErrorEnvelope; its message is also the status line's, which OnceNetwork shows. */
    private static MockResponse error(int code, String message) {
        return json(code, obj("status", "error", "code", code, "error", message, "message", message))
                .setStatus("HTTP/1.1 " + code + " " + message);
    }

    private void on(String methodAndPattern, Handler handler) {
        String[] parts = methodAndPattern.split(" ");
        routes.add(new Route(parts[0], parts[1].split("/"), handler));
    }

    private interface Handler {
        Object handle(Exchange exchange);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String[] pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        /** The {name} values of the path, or null when the request is not this route's. */
        Map<String, String> match(String requestMethod, List<String> segments) {
            if (!method.equals(requestMethod) || segments.size() != pattern.length) {
                return null;
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), segments.get(i));
                } else if (!pattern[i].equals(segments.get(i))) {
                    return null;
                }
            }
            return values;
        }
    }

    /** One request as the handlers read it: path values, query, form or multipart fields, JSON body, user. */
    private final class Exchange {
        final Map<String, String> pathValues;
        final HttpUrl url;
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JSONObject json = new JSONObject();
        final Headers headers;
        String userId;

        Exchange(RecordedRequest request, Map<String, String> pathValues) {
            this.pathValues = pathValues;
            this.url = request.getRequestUrl();
            this.headers = request.getHeaders();
            String type = request.getHeader("Content-Type") == null ? "" : request.getHeader("Content-Type");
            byte[] body = request.getBody().readByteArray();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                readForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                readMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (type.contains("json") && body.length > 0) {
                json = StandInState.parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** The user whose token came in a header (Authorization first); 401 without a known one. */
        String me() {
            userId = state.userOfToken(tokenOf(headers.get("Authorization")));
            for (int i = 0; userId == null && i < headers.size(); i++) {
                userId = state.userOfToken(tokenOf(headers.value(i)));
            }
            if (userId == null) {
                throw new StandInState.Failure(401, "You have been disconnected");
            }
            state.seen(userId);
            return userId;
        }

        String path(String name) {
            return pathValues.get(name);
        }

        String query(String name) {
            return url.queryParameter(name);
        }

        int intQuery(String name, int fallback) {
            return query(name) == null ? fallback : Integer.parseInt(query(name));
        }

        String field(String name) {
            return first(fields, name);
        }

        int intField(String name) {
            return field(name) == null ? 0 : Integer.parseInt(field(name));
        }

        private String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        private void readForm(String body) {
            for (String pair : body.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    String name = decode(pair.substring(0, equals));
                    String value = decode(pair.substring(equals + 1));
                    fields.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
                }
            }
        }

        /** Text parts become fields; file parts are kept by name with their bytes. */
        private void readMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(part);
                if (headersEnd < 0 || !name.find() || name.start() > headersEnd) {
                    continue;
                }
                String content = part.substring(headersEnd + 4);
                content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
                if (part.substring(0, headersEnd).contains("filename=")) {
                    files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    fields.computeIfAbsent(name.group(1), key -> new ArrayList<>()).add(value);
                }
            }
        }
    }

    /** The token in a header value, alone or after a scheme ("Bearer x", "Token token=\"x\""). */
    private static String tokenOf(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] words = value.trim().split("[\\s=\"]+");
        return words.length == 0 ? null : words[words.length - 1];
    }

    /** A size x size PNG of one colour, written by hand so no image library is needed. */
    static byte[] solidPng(int size, int rgb) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(0);
            for (int x = 0; x < size; x++) {
                pixels.write(rgb >> 16 & 0xFF);
                pixels.write(rgb >> 8 & 0xFF);
                pixels.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            deflater.write(pixels.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        pngChunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
        pngChunk(png, "IDAT", compressed.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeAll(png, ByteBuffer.allocate(4).putInt(data.length).array());
        writeAll(png, typeBytes);
        writeAll(png, data);
        writeAll(png, ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- for the tests: look at and set the state

    /** Every user, the seed's and those made by signups or addUser (copies). */
    public List<JSONObject> users() {
        synchronized (state) {
            return state.users();
        }
    }

    public JSONObject user(String userId) {
        synchronized (state) {
            return StandInState.copy(state.userOf(userId));
        }
    }

    /** The user of the last request that carried a known token, or null. */
    public String currentUserId() {
        synchronized (state) {
            return currentUserId;
        }
    }

    /** Adds an account that logs in with this phone (gender "m" or "w"); returns its id. */
    public String addUser(String phone, String firstName, String gender, int age) {
        synchronized (state) {
            return state.addUser(phone, firstName, gender, age);
        }
    }

    /** Joins a Facebook account's token to the user, as a signup by Facebook does. */
    public void linkFacebook(String userId, String facebookToken) {
        synchronized (state) {
            StandInState.put(state.userOf(userId), "_facebook_token", facebookToken);
        }
    }

    /** A new access token of the user, for a test that starts logged in. */
    public String login(String userId) {
        synchronized (state) {
            return state.login(userId);
        }
    }

    /** The code last sent to this phone, or null. */
    public String phoneCode(String phone) {
        synchronized (state) {
            return state.phoneCode(phone);
        }
    }

    /** The code sent last, to any phone. */
    public String currentPhoneCode() {
        synchronized (state) {
            return state.phoneCode(null);
        }
    }

    /** The signups not yet turned into users. */
    public List<JSONObject> signups() {
        synchronized (state) {
            return state.signups();
        }
    }

    public List<JSONObject> tickets() {
        synchronized (state) {
            return state.tickets();
        }
    }

    public JSONObject lastTicket() {
        List<JSONObject> tickets = tickets();
        return tickets.isEmpty() ? null : tickets.get(tickets.size() - 1);
    }

    /** Stars that the user gave, by rated user id. */
    public Map<String, Integer> ratings(String raterId) {
        synchronized (state) {
            return state.ratings(raterId);
        }
    }

    /** The user's matches as stored: id, other_id, type, match_date and the flags liked, passed, connected... */
    public List<JSONObject> matches(String userId) {
        synchronized (state) {
            List<JSONObject> copies = new ArrayList<>();
            for (JSONObject match : state.matchesOf(userId)) {
                copies.add(StandInState.copy(match));
            }
            return copies;
        }
    }

    /** The messages of a match, oldest first. */
    public List<JSONObject> messages(String matchId) {
        synchronized (state) {
            return state.messages(matchId);
        }
    }

    /** Reports of users and matches, and deleted accounts with their reason. */
    public List<JSONObject> reports() {
        synchronized (state) {
            return state.reports();
        }
    }

    /**
     * Sets the user's pay wall subscriber_state tag, as PayWallState.fromTag reads it: "trial_sub"
     * (a new user's), "normal_sub", "sub_expired", "sub_failed", "sub_refused", "sub_congrats", or "active".
     */
    public void setPayWallState(String userId, String subscriberState) {
        synchronized (state) {
            state.setPayWallState(userId, subscriberState);
        }
    }

    public String payWallState(String userId) {
        synchronized (state) {
            return state.payWallState(userId);
        }
    }

    // payments
    /** A subscription bought with that receipt on another device or account. */
    public void subscribe(String userId, String productId, String receipt) {
        synchronized (state) {
            state.subscribe(userId, productId, receipt);
        }
    }

    public void addCredits(String userId, int crowns) {
        synchronized (state) {
            state.addCredits(userId, crowns);
        }
    }

    /** The other user of the match writes to the match's user; the message goes out over that user's open websockets. */
    public JSONObject sendChatMessage(String matchId, String text) {
        synchronized (state) {
            return state.messageFromMatch(matchId, text);
        }
    }

    /** The other user of the match starts (true) or stops typing: a typing frame goes out over the match's user's open websockets. */
    public void sendTyping(String matchId, boolean typing) {
        synchronized (state) {
            state.typingFromMatch(matchId, typing);
        }
    }

    public int openSockets(String userId) {
        synchronized (state) {
            return state.openSockets(userId);
        }
    }

    /** Frames that the app sent over its websockets, each as "userId text". */
    public List<String> socketFrames() {
        synchronized (state) {
            return state.socketFrames();
        }
    }

    // chat
    /** Connects the user with that other user (both liked each other); returns the match id. */
    public String connect(String userId, String otherId) {
        synchronized (state) {
            return state.connect(userId, otherId);
        }
    }

    /** The other user likes the user with a message; returns the match id. */
    public String likeMessageFrom(String userId, String otherId, String text) {
        synchronized (state) {
            return state.likeMessageFrom(userId, otherId, text);
        }
    }

    /** Every request so far, as "METHOD /path". */
    public List<String> requests() {
        synchronized (state) {
            return new ArrayList<>(requests);
        }
    }

    // push
    /**
     * The other user of the match writes while the user's app has no chat connection: the backend
     * stores the message and sends a push through Batch, whose data (String extras, as Batch's
     * receiver gets them) this returns for the test to hand to Batch.Push.displayNotification.
     */
    public Map<String, String> messagePush(String matchId, String text) {
        synchronized (state) {
            return state.messagePush(matchId, text);
        }
    }

    /** The user's match of today, made as GET v1/match makes it; its id. */
    public String todaysMatch(String userId) {
        synchronized (state) {
            state.dailyMatches(userId);
            List<JSONObject> mine = state.matchesOf(userId);
            return mine.get(mine.size() - 1).optString("id");
        }
    }

    // match
    /** Marks the user's pictures as checked by the moderation, as the backend does before a user gets daily matches. */
    public void verifyPictures(String userId) {
        synchronized (state) {
            state.verifyPictures(userId);
        }
    }

    /**
     * Sets one feature of the app's configuration (GET v1/data) from JSON text; null puts back the
     * seed's. Returns the JSON it replaced.
     */
    public String setFeature(String name, String json) {
        synchronized (state) {
            return state.setFeature(name, json);
        }
    }

    // ratings
    /** Sets the stars that rater gave rated, as if rated had been rated earlier (0 takes them back). */
    public void setRating(String raterId, String ratedId, int stars) {
        synchronized (state) {
            state.setRating(raterId, ratedId, stars);
        }
    }

    /** The ids of every user, the seed's first. */
    public List<String> userIds() {
        synchronized (state) {
            List<String> ids = new ArrayList<>();
            for (JSONObject user : state.users()) {
                ids.add(user.optString("id"));
            }
            return ids;
        }
    }

    /** The crowns in the user's wallet. */
    public int wallet(String userId) {
        synchronized (state) {
            return state.userOf(userId).optInt("wallet");
        }
    }

    private static void writeAll(java.io.ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

}
