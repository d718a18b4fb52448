/*
 * Stands in for the app's backend (the REST APIs behind ApiOnceService, OnceApi and
 * ApiCustomerSupportService, the chat server, the picture host and the Facebook album service),
 * which can't be reached here: the in-memory state that BackendStandIn serves, and what each call
 * does to it. It keeps the users (with each one's last request as last_online and its Facebook
 * account's token and albums), tokens, signups, phone codes, ratings, matches, messages, tickets,
 * each user's pay-wall state and congratulations, the receipts credited, and the picture files
 * (the bytes the app uploaded; the stand-in's own users' pictures are plain PNGs of a colour
 * each). Every answer is computed from them and from seed.json (the other users and how they act,
 * the reference data of v1/data, the prices and the distance estimates). JSON keys are those that
 * the app's Moshi adapters and LoganSquare mappers read. Not thread-safe: BackendStandIn calls it
 * while holding its lock.
 */
package standin;

import okhttp3.WebSocket;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class StandInState {

    /** Page size of the lists that the app pages with an offset. */
    private static final int PAGE = 10;
    /** Message types of the chat, as PushType numbers them. */
    private static final int TEXT = 3;
    private static final int PICTURE = 16;

    /** An answer other than 2xx: its HTTP code and the error text that the app shows. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final String base;
    private final JSONObject seed;
    /** Every user by id, seed users first. Keys starting with "_" are the stand-in's own. */
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** How each seed user acts: rated_me (stars given to anyone, 0 for none), likes_back, chat_request (sends one to each user it fits). */
    private final Map<String, JSONObject> behaviour = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JSONObject> signups = new LinkedHashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private String lastPhoneCode;
    /** Stars by rater, then by rated user. */
    private final Map<String, Map<String, Integer>> ratings = new HashMap<>();
    private final Map<String, Long> lastRatedAt = new HashMap<>();
    /** Match records by id: user_id is the user the match was made for, other_id the one shown. */
    private final Map<String, JSONObject> matches = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> messages = new HashMap<>();
    /** Picked users by picker, with the date ("yyyy-MM-dd") each pick becomes a match. */
    private final Map<String, Map<String, String>> picks = new HashMap<>();
    private final List<JSONObject> tickets = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final Set<String> usedVouchers = new HashSet<>();
    private final Map<String, List<WebSocket>> sockets = new HashMap<>();
    /** The picture host's files by name (chat pictures under chats/{match id}/): the bytes uploaded or made. */
    private final Map<String, byte[]> pictureFiles = new HashMap<>();
    private final List<String> socketFrames = new ArrayList<>();
    private final Random random = new Random();
    /**
     * The pay wall's subscriber_state tag (PayWallState.fromTag) by user: a user without one is at
     * "trial_sub", unpaid until a purchase or a test says otherwise.
     */
    private final Map<String, String> payWallStates = new HashMap<>();
    private long nextId = 100;

    StandInState(String base) {
        this.base = base;
        this.seed = parse(readSeed());
        for (JSONObject entry : objects(seed.optJSONArray("users"))) {
            JSONObject profile = copy(entry.optJSONObject("profile"));
            put(profile, "birthday", birthdayFor(profile.optInt("age")));
            put(profile, "pictures", newPictures(entry.optInt("pictures")));
            put(profile, "last_online", now() - entry.optLong("last_online_minutes_ago") * 60);
            put(profile, "_facebook_albums", entry.optJSONArray("facebook_albums"));
            users.put(profile.optString("id"), profile);
            behaviour.put(profile.optString("id"), entry);
        }
    }

    // ---------------------------------------------------------------- signup and login

    /** POST v2/signups: a phone signup sends a code; a phone already in use is refused. */
    JSONObject signup(String type, String phone, String facebookToken) {
        if (phone != null && userByPhone(phone) != null) {
            throw new Failure(409, "This phone number already has an account");
        }
        String id = "signup-" + nextId++;
        JSONObject signup = obj("id", id, "type", type, "phone_verified", false, "_facebook_token", facebookToken,
                "_facebook_id", facebookToken == null ? null : "fb-" + id, "pictures", new JSONArray());
        put(signup, "_facebook_albums", facebookToken == null ? null : newUserRecord().opt("_facebook_albums"));
        signups.put(signup.optString("id"), signup);
        if (phone != null) {
            setSignupPhone(signup, phone);
        }
        return connectView(signup);
    }

    /** PUT v2/signups/{id}: first_name, gender, age, phone (which sends a new code) or a location body. */
    JSONObject updateSignup(String id, Map<String, List<String>> fields, JSONObject body) {
        JSONObject signup = signupOf(id);
        for (String key : new String[] {"first_name", "gender"}) {
            if (fields.containsKey(key)) {
                put(signup, key, first(fields, key));
            }
        }
        if (fields.containsKey("age")) {
            put(signup, "age", Integer.parseInt(first(fields, "age")));
        }
        if (fields.containsKey("phone")) {
            setSignupPhone(signup, first(fields, "phone"));
        }
        if (body != null && body.has("location")) {
            setLocation(signup, body.optJSONObject("location"));
        }
        return connectView(signup);
    }

    JSONObject verifySignup(String id, String code) {
        JSONObject signup = signupOf(id);
        checkCode(signup.optString("phone"), code);
        put(signup, "phone_verified", true);
        return connectView(signup);
    }

    JSONObject addSignupPicture(String id, byte[] upload) {
        JSONObject signup = signupOf(id);
        signup.optJSONArray("pictures").put(newPicture(uploaded(upload)));
        return connectView(signup);
    }

    /** POST v2/users: the verified signup becomes a user, who gets a token. */
    JSONObject createUser(String signupId) {
        JSONObject signup = signupOf(signupId);
        if (!signup.optBoolean("phone_verified")) {
            throw new Failure(403, "The phone number is not verified yet");
        }
        JSONObject user = newUserRecord();
        for (String key : new String[] {"first_name", "gender", "age", "phone", "location", "location_name",
                "country_code", "forced_location", "pictures", "_facebook_token", "_facebook_id"}) {
            put(user, key, signup.opt(key));
        }
        String id = "u" + nextId++;
        put(user, "id", id);
        put(user, "birthday", birthdayFor(user.optInt("age")));
        put(user, "interested_in", "w".equals(user.optString("gender")) ? "m" : "w");
        put(user, "signup_finished_at", now());
        put(user, "last_online", now());
        put(user, "email", placeholderEmail(id));
        users.put(id, user);
        signups.remove(signupId);
        return obj("user", ownProfile(user), "token", login(id));
    }

    /** A new user's defaults (seed new_user); its Facebook account's albums are the stand-in's own key. */
    private JSONObject newUserRecord() {
        JSONObject user = copy(seed.optJSONObject("new_user"));
        put(user, "_facebook_albums", user.remove("facebook_albums"));
        return user;
    }

    /** POST v2/authenticate/phone: sends a code to the phone of an existing user. */
    JSONObject loginPhone(String phone) {
        JSONObject user = userByPhone(phone);
        if (user == null) {
            throw new Failure(404, "No account uses this phone number");
        }
        sendCode(phone, 6);
        return obj("id", user.optString("id"), "phone", phone, "type", "phone");
    }

    JSONObject loginPhoneVerify(String userId, String code) {
        JSONObject user = userOf(userId);
        checkCode(user.optString("phone"), code);
        return loggedIn(user);
    }

    JSONObject loginFacebook(String facebookToken) {
        for (JSONObject user : users.values()) {
            if (facebookToken.equals(user.optString("_facebook_token"))) {
                return loggedIn(user);
            }
        }
        throw new Failure(404, "No account uses this Facebook account");
    }

    /** A fresh access token for the user; the stand-in knows it from now on. */
    String login(String userId) {
        userOf(userId);
        String token = "tok-" + UUID.randomUUID();
        tokens.put(token, userId);
        return token;
    }

    String userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A request of the user: its last_online (User.lastOnline, in seconds) is now. */
    void seen(String userId) {
        put(userOf(userId), "last_online", now());
    }

    private JSONObject loggedIn(JSONObject user) {
        JSONObject view = connectView(user);
        put(view, "token", login(user.optString("id")));
        put(view, "phone_verified", true);
        put(view, "type", user.has("_facebook_token") ? "facebook" : "phone");
        put(view, "was_disabled", user.optBoolean("_disabled"));
        user.remove("_disabled");
        return view;
    }

    private void setSignupPhone(JSONObject signup, String phone) {
        put(signup, "phone", phone);
        put(signup, "phone_verified", false);
        sendCode(phone, 4);
    }

    /** The app takes signup codes of 4 digits and login codes of 6 (the code steps' isValidCode). */
    private void sendCode(String phone, int digits) {
        lastPhoneCode = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        phoneCodes.put(phone, lastPhoneCode);
        // The code reaches no phone in this stub: it only goes to standard output and to
        // phoneCodes, from which phoneCode() hands it to the tests. The app's backend instead
        // delivers the code to the phone number.
        System.out.println("BackendStandIn: the code sent to " + phone + " is " + lastPhoneCode);
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(phoneCodes.get(phone))) {
            throw new Failure(400, "This code is not the one we sent");
        }
    }

    /** The keys of a ConnectEnvelope, taken from a signup or a user. */
    private static JSONObject connectView(JSONObject source) {
        JSONObject view = new JSONObject();
        for (String key : new String[] {"id", "email", "first_name", "last_name", "birthday", "gender", "locale",
                "phone_verified", "type", "phone", "age"}) {
            put(view, key, source.opt(key));
        }
        return view;
    }

    // ---------------------------------------------------------------- the user

    /** GET v1/user/me, and the answer of the calls that change pictures or credits. */
    JSONObject userMe(String me) {
        JSONObject user = userOf(me);
        return obj("user", ownProfile(user), "will_be_matched", !candidates(me, true).isEmpty(),
                "pending_validation", false, "has_rated_today", ratedToday(me), "quality_ratio", qualityRatio(me),
                "ms_level", 0, "base_url", picturesUrl(), "next_vip_match_at", todayStart() + 24 * 3600);
    }

    /** PUT v1/user: each form field or body key is stored under its own name, a few after conversion. */
    JSONObject updateUser(String me, Map<String, List<String>> fields, JSONObject body) {
        JSONObject user = userOf(me);
        List<String> schoolTypes = fields.remove("education[][school_type]");
        List<String> schoolNames = fields.remove("education[][school_name]");
        if (schoolTypes != null) {
            JSONArray education = new JSONArray();
            for (int i = 0; i < schoolTypes.size(); i++) {
                education.put(obj("school_type", schoolTypes.get(i), "school_name", schoolNames.get(i)));
            }
            put(user, "education", education);
        }
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            String key = field.getKey();
            String value = field.getValue().get(0);
            if (key.equals("education[]")) {
                put(user, "education", new JSONArray());
            } else if (key.startsWith("occupation[")) {
                JSONObject occupation = user.has("occupation") ? user.optJSONObject("occupation") : new JSONObject();
                put(occupation, key.substring("occupation[".length(), key.length() - 1), value);
                put(user, "occupation", occupation);
            } else if (key.equals("height")) {
                put(user, "height", Integer.parseInt(value));
            } else if (key.equals("birthday")) {
                put(user, "birthday", value);
                put(user, "age", Period.between(LocalDate.parse(value), LocalDate.now()).getYears());
            } else {
                put(user, key, value);
            }
        }
        for (String key : keys(body)) {
            Object value = body.opt(key);
            if (key.equals("location")) {
                setLocation(user, body.optJSONObject("location"));
            } else if (key.equals("height") && "".equals(value)) {
                user.remove("height");
            } else {
                put(user, key.equals("ethnicities") ? "ethnicity" : key, value);
            }
        }
        return ownProfile(user);
    }

    /** PUT v1/settings: the match settings, the sexuality (match[gender]) and the email. */
    JSONObject updateSettings(String me, Map<String, List<String>> fields) {
        JSONObject user = userOf(me);
        JSONObject settings = user.has("match_settings") ? user.optJSONObject("match_settings") : new JSONObject();
        put(user, "match_settings", settings);
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            String value = field.getValue().get(0);
            switch (field.getKey()) {
                case "match[distance]": put(settings, "distance", Double.parseDouble(value)); break;
                case "match[age][min]": put(settings, "age_min", Integer.parseInt(value)); break;
                case "match[age][max]": put(settings, "age_max", Integer.parseInt(value)); break;
                case "match[ethnicity][]": put(settings, "ethnicity", field.getValue()); break;
                case "match[religion][]": put(settings, "religion", field.getValue()); break;
                case "match[gender]": put(user, "interested_in", value); break;
                case "email": put(user, "email", value); put(user, "email_verified", false); break;
                default: break;
            }
        }
        return obj("max_good_matches", candidates(me, false).size());
    }

    JSONObject addPicture(String me, byte[] upload) {
        userOf(me).optJSONArray("pictures").put(newPicture(uploaded(upload)));
        return userMe(me);
    }

    JSONObject deletePicture(String me, String pictureId) {
        JSONArray pictures = userOf(me).optJSONArray("pictures");
        checkMinPictures(userOf(me));
        for (int i = 0; i < pictures.length(); i++) {
            if (pictureId.equals(pictures.optJSONObject(i).optString("id"))) {
                pictures.remove(i);
                return userMe(me);
            }
        }
        throw new Failure(404, "No such picture");
    }

    /** POST v1/user/picture/order: order is {"1": pictureId, "2": pictureId, ...}. */
    JSONObject orderPictures(String me, String order) {
        JSONObject user = userOf(me);
        JSONObject positions = parse(order);
        List<JSONObject> pictures = objects(user.optJSONArray("pictures"));
        List<JSONObject> ordered = new ArrayList<>();
        for (int position = 1; position <= positions.length(); position++) {
            for (JSONObject picture : pictures) {
                if (picture.optString("id").equals(positions.optString(String.valueOf(position)))) {
                    ordered.add(picture);
                }
            }
        }
        for (JSONObject picture : pictures) {
            if (!ordered.contains(picture)) {
                ordered.add(picture);
            }
        }
        put(user, "pictures", ordered);
        return ownProfile(user);
    }

    JSONObject disable(String me, String reason) {
        put(userOf(me), "_disabled", true);
        put(userOf(me), "_disable_reason", reason);
        return new JSONObject();
    }

    JSONObject deleteUser(String me, String reason) {
        users.remove(me);
        tokens.values().removeIf(me::equals);
        reports.add(obj("deleted_user", me, "reason", reason));
        return new JSONObject();
    }

    // ---------------------------------------------------------------- reference data, credits, pay wall

    /** GET v1/data: the seed's reference data, with the picture host's URL. */
    JSONObject config() {
        return put(copy(seed.optJSONObject("config")), "base_url", picturesUrl());
    }

    JSONObject prices() {
        return copy(seed.optJSONObject("prices"));
    }

    // payments: receipts
    /** The store receipts (purchase tokens) already credited, each with the answer it got. */
    private final Map<String, JSONObject> receipts = new HashMap<>();
    /** The congrats_sub_info of each user's last subscription, shown while the user's state is "sub_congrats". */
    private final Map<String, JSONObject> congratsSubInfos = new HashMap<>();

    /** A purchase needs the store's receipt; a receipt credits once (409, ErrorEnvelope.isReceiptAlreadyUsed). */
    private void checkNewReceipt(String receipt) {
        if (receipt == null || receipt.isEmpty()) {
            throw new Failure(400, "No receipt");
        }
        if (receipts.containsKey(receipt)) {
            throw new Failure(409, "This receipt has already been used");
        }
    }

    /** POST v1/premium/buy/credits: the plan's crowns are added to the wallet, once per receipt. */
    JSONObject buyCredits(String me, String productId, String receipt) {
        checkNewReceipt(receipt);
        for (JSONObject plan : objects(seed.optJSONObject("prices").optJSONArray("plans"))) {
            if (plan.optString("name").equals(productId)) {
                receipts.put(receipt, obj("user", me, "product_id", productId));
                addCredits(me, plan.optInt("credit"));
                return userMe(me);
            }
        }
        throw new Failure(404, "No such product");
    }

    JSONObject useVoucher(String me, String code) {
        int credit = seed.optJSONObject("vouchers").optInt(code);
        if (credit == 0) {
            throw new Failure(404, "This voucher does not exist");
        }
        if (!usedVouchers.add(me + "/" + code)) {
            throw new Failure(409, "This voucher has already been used");
        }
        addCredits(me, credit);
        return obj("credit", credit);
    }

    /** The user's PayWallDataEnvelope, of GET v2/subscription and of the calls that change it. */
    JSONObject payWall(String me) {
        JSONObject payWall = obj("subscriber_state", payWallState(me));
        return "sub_congrats".equals(payWallState(me)) && congratsSubInfos.containsKey(me)
                ? put(payWall, "congrats_sub_info", copy(congratsSubInfos.get(me))) : payWall;
    }

    /**
     * POST v2/subscription: a purchase of a known subscription shows its congratulations once, then
     * the subscription is active. The same receipt sent again by its user (the app re-sends the
     * active subscription's receipt) gets the same answer and credits nothing more.
     */
    JSONObject subscribe(String me, String productId, String receipt) {
        JSONObject earlier = receipt == null ? null : receipts.get(receipt);
        if (earlier != null && me.equals(earlier.optString("user")) && earlier.has("answer")) {
            return copy(earlier.optJSONObject("answer"));
        }
        checkNewReceipt(receipt);
        JSONObject subscription = null;
        JSONObject prices = seed.optJSONObject("prices");
        for (String list : new String[] {"subscriptions", "subscriptions_trials", "google_trials"}) {
            for (JSONObject candidate : objects(prices.optJSONArray(list))) {
                if (candidate.optString("name").equals(productId)) {
                    subscription = candidate;
                }
            }
        }
        if (subscription == null) {
            throw new Failure(404, "No such subscription");
        }
        int crowns = subscription.optInt("crowns_per_month");
        addCredits(me, crowns);
        payWallStates.put(me, "active");
        long end = now() + subscription.optInt("duration", 1) * 30L * 24 * 3600;
        JSONObject congratsSubInfo = obj("sub_type", productId, "crowns_given", crowns, "crowns_per_month", crowns,
                "end_of_sub_date", end);
        congratsSubInfos.put(me, congratsSubInfo);
        JSONObject answer = obj("subscriber_state", "sub_congrats", "congrats_sub_info", copy(congratsSubInfo));
        receipts.put(receipt, obj("user", me, "product_id", productId, "answer", copy(answer)));
        return answer;
    }

    /** POST v2/subscription/refuse: refusing the trial leads to the prices, refusing those blocks. */
    JSONObject refuseSubscription(String me, String type) {
        payWallStates.put(me, "trial".equals(type) ? "normal_sub" : "sub_refused");
        return payWall(me);
    }

    JSONObject deletePayWallState(String me) {
        payWallStates.put(me, "normal_sub");
        return payWall(me);
    }

    void setPayWallState(String userId, String subscriberState) {
        userOf(userId);
        payWallStates.put(userId, subscriberState);
    }

    String payWallState(String userId) {
        return payWallStates.getOrDefault(userId, "trial_sub");
    }

    void addCredits(String userId, int crowns) {
        JSONObject user = userOf(userId);
        put(user, "wallet", user.optInt("wallet") + crowns);
    }

    /** Takes the price of a premium action (seed prices.credits) from the wallet, or fails with 403. */
    private void charge(String me, String action, int price) {
        int cost = price > 0 ? price : seed.optJSONObject("prices").optJSONObject("credits").optInt(action, 1);
        JSONObject user = userOf(me);
        if (user.optInt("wallet") < cost) {
            throw new Failure(403, "Not enough crowns");
        }
        put(user, "wallet", user.optInt("wallet") - cost);
    }

    // ---------------------------------------------------------------- ratings

    /**
     * GET v1/notyetrated: candidates that the user hasn't rated yet, no more than the ratings left
     * today. next_state is "more_rating" once today's ratings are used up while candidates remain;
     * "rate" otherwise, so an empty "rate" page means nobody is left to rate.
     */
    JSONObject notYetRated(String me, int size) {
        List<JSONObject> users = new ArrayList<>();
        int left = ratingsLeftToday(me);
        boolean remaining = false;
        for (JSONObject other : candidates(me, false)) {
            if (!ratingsBy(me).containsKey(other.optString("id"))) {
                remaining = true;
                if (users.size() < Math.min(size, left)) {
                    users.add(ratingUser(other, me));
                }
            }
        }
        return obj("users", users, "base_url", picturesUrl(), "next_state", remaining && left == 0 ? "more_rating" : "rate",
                "has_rated_today", ratedToday(me));
    }

    /** POST v1/rate/{id}/{rating}: 1 to 5 stars, while ratings are left today. */
    JSONObject rate(String me, String otherId, int stars) {
        userOf(otherId);
        if (stars < 1 || stars > 5) {
            throw new Failure(400, "A rating is 1 to 5 stars");
        }
        if (ratingsLeftToday(me) == 0) {
            throw new Failure(403, "No ratings left today");
        }
        ratingsBy(me).put(otherId, stars);
        if (!ratedToday(me)) {
            ratingsToday.remove(me);
            moreRatingsToday.remove(me);
        }
        ratingsToday.merge(me, 1, Integer::sum);
        lastRatedAt.put(me, now());
        return obj("quality_ratio", qualityRatio(me));
    }

    /** GET v1/ratings/liked/me: the users who rated this one. */
    JSONObject whoRatedMe(String me, int offset) {
        List<JSONObject> raters = new ArrayList<>();
        for (JSONObject other : users.values()) {
            int stars = starsGiven(other.optString("id"), me);
            if (stars > 0) {
                raters.add(obj("user", ratingUser(other, me), "rating_given", stars,
                        "display_buttons", matchWith(me, other.optString("id")) == null,
                        "distance", obj("km", distanceKm(userOf(me), other)), "chat_request_price", price("chat_request")));
            }
        }
        return obj("users", page(raters, offset), "base_url", picturesUrl());
    }

    /** GET v2/users/liked: the users this one rated at least min_rating_for_cr stars. */
    JSONObject favorites(String me, int offset) {
        int minimum = seed.optJSONObject("config").optJSONObject("features").optJSONObject("rate_profiles_setup")
                .optInt("min_rating_for_cr", 4);
        List<JSONObject> likes = new ArrayList<>();
        for (Map.Entry<String, Integer> rating : ratingsBy(me).entrySet()) {
            if (rating.getValue() >= minimum && users.containsKey(rating.getKey())) {
                likes.add(obj("user", ratingUser(users.get(rating.getKey()), me), "given_rating", rating.getValue(),
                        "match_allowed", matchWith(me, rating.getKey()) == null, "chat_request_price", price("chat_request")));
            }
        }
        return obj("likes", page(likes, offset), "base_url", picturesUrl());
    }

    /**
     * POST v1/premium/unlock/rated: "more_rating" unlocks the ratings that rateMore paid for (refused
     * without that purchase); any other feature is paid here.
     */
    JSONObject unlockRated(String me, String feature) {
        if ("more_rating".equals(feature)) {
            if (!paidMoreRatings.remove(me)) {
                throw new Failure(403, "More ratings are not paid for");
            }
            moreRatingsToday.merge(me, DAILY_RATINGS, Integer::sum);
            return new JSONObject();
        }
        charge(me, "unlock_rated", 0);
        put(userOf(me), "_unlocked_" + feature, true);
        return new JSONObject();
    }

    /** POST v1/premium/ratings: more ratings for today, paid with crowns (403 without enough). */
    JSONObject rateMore(String me) {
        charge(me, "more_rating", 0);
        paidMoreRatings.add(me);
        return new JSONObject();
    }

    // ratings
    /** Ratings a day, before more are bought. */
    private static final int DAILY_RATINGS = 3;
    /** Ratings given today, and ratings bought today, by user. */
    private final Map<String, Integer> ratingsToday = new HashMap<>();
    private final Map<String, Integer> moreRatingsToday = new HashMap<>();
    /** Users who paid for more ratings that are not unlocked yet. */
    private final Set<String> paidMoreRatings = new HashSet<>();

    private int ratingsLeftToday(String me) {
        if (!ratedToday(me)) {
            return DAILY_RATINGS;
        }
        return Math.max(0, DAILY_RATINGS + moreRatingsToday.getOrDefault(me, 0) - ratingsToday.getOrDefault(me, 0));
    }

    /** For the tests: the stars that rater gave rated (0 takes them back), not counted in today's ratings. */
    void setRating(String raterId, String ratedId, int stars) {
        userOf(raterId);
        userOf(ratedId);
        ratingsBy(raterId).put(ratedId, stars);
    }

    private Map<String, Integer> ratingsBy(String userId) {
        return ratings.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    /** Stars that rater gave to rated: stored ones, or for a seed user its rated_me when rated is of a gender it likes. */
    private int starsGiven(String rater, String rated) {
        Integer stored = ratingsBy(rater).get(rated);
        if (stored != null) {
            return stored;
        }
        boolean fits = behaviour.containsKey(rater) && users.containsKey(rated) && !rater.equals(rated)
                && likes(users.get(rater).optString("interested_in", "b"), users.get(rated).optString("gender"));
        return fits ? behaviour.get(rater).optInt("rated_me") : 0;
    }

    /** The average of the stars this user received, as a percentage; 30 before any. */
    private float qualityRatio(String me) {
        int sum = 0;
        int count = 0;
        for (String other : users.keySet()) {
            int stars = starsGiven(other, me);
            if (stars > 0) {
                sum += stars;
                count++;
            }
        }
        return count == 0 ? 30f : sum * 20f / count;
    }

    private boolean ratedToday(String me) {
        return lastRatedAt.getOrDefault(me, 0L) >= todayStart();
    }

    // ---------------------------------------------------------------- matches

    /** GET v1/match: today's match, made from the next candidate the first time it's asked for. */
    JSONObject dailyMatches(String me) {
        JSONObject today = null;
        for (JSONObject match : matchesOf(me)) {
            if ("classic".equals(match.optString("type")) && match.optLong("match_date") >= todayStart()) {
                today = match;
            }
        }
        if (today == null) {
            JSONObject candidate = nextCandidate(me);
            today = candidate == null ? null : newMatch(me, candidate.optString("id"), "classic");
        }
        List<JSONObject> list = new ArrayList<>();
        if (today != null) {
            list.add(matchView(today, me));
        }
        return obj("matches", list, "nb_matches", matchesOf(me).size(), "base_url", picturesUrl(),
                "next_match_time", todayStart() + 24 * 3600, "sorry_vip", false);
    }

    JSONObject matchDetails(String me, String matchId) {
        return obj("match", matchView(myMatch(me, matchId), me), "base_url", picturesUrl());
    }

    /** GET v1/match/history/filtered: the user's daily and bought matches, newest first; chat requests are connections. */
    JSONObject matchHistory(String me, int size) {
        List<JSONObject> history = new ArrayList<>();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject match : matchesOf(me)) {
            if (!"chat_request".equals(match.optString("type"))) {
                mine.add(match);
            }
        }
        for (int i = mine.size() - 1; i >= 0 && history.size() < size; i--) {
            history.add(matchView(mine.get(i), me));
        }
        return obj("matches", history, "nb_matches", mine.size(), "base_url", picturesUrl());
    }

    /** POST v1/match/{id}/like: connects when the other user likes back (seed likes_back). */
    JSONObject like(String me, String matchId) {
        JSONObject match = myMatch(me, matchId);
        put(match, "liked", true);
        put(match, "passed", false);
        if (likesBack(match.optString("other_id"))) {
            put(match, "liked_me", true);
            put(match, "connected", true);
        }
        return obj("connected", match.optBoolean("connected"), "spark_until", 0);
    }

    /** Sets one flag (passed, dismissed, blocked, reply, like_read) of the user's match. */
    JSONObject flag(String me, String matchId, String flag) {
        JSONObject match = myMatch(me, matchId);
        if (flag.equals("reply")) {
            put(match, "connected", true);
        } else {
            put(match, flag, true);
        }
        if (flag.equals("blocked")) {
            put(match, "connected", false);
        }
        return new JSONObject();
    }

    JSONObject report(String me, String userId, String matchId, String reason) {
        reports.add(obj("by", me, "user_id", userId, "match_id", matchId, "reason_code", reason));
        return new JSONObject();
    }

    JSONObject userDetails(String me, String userId) {
        return obj("user", publicProfile(userOf(userId), me), "base_url", picturesUrl());
    }

    /**
     * GET v1/connections: connected matches, the chat requests that seed users send (whose
     * sexuality fits the user's, wherever their age and distance stand against the user's match
     * settings), the like messages, and the ids of the blocked matches as deleted.
     */
    JSONObject connections(String me) {
        for (JSONObject other : candidates(me, true, false)) {
            String otherId = other.optString("id");
            if (behaviour.containsKey(otherId) && behaviour.get(otherId).optBoolean("chat_request")) {
                put(newMatch(me, otherId, "chat_request"), "chat_request", true);
            }
        }
        List<JSONObject> connections = new ArrayList<>();
        List<JSONObject> chatRequests = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        for (JSONObject match : matchesOf(me)) {
            if (match.optBoolean("blocked")) {
                deleted.add(match.optString("id"));
            } else if (match.optBoolean("connected")) {
                connections.add(connectionView(match, me));
            } else if (match.optBoolean("chat_request") && !match.optBoolean("dismissed") && !match.optBoolean("sent_by_me")) {
                chatRequests.add(chatRequestView(match, me));
            }
        }
        return obj("connections", connections, "chat_requests", chatRequests, "like_messages", likeMessages(me),
                "deleted", deleted, "base_url", picturesUrl(), "timestamp", now(), "total", connections.size(),
                "nb_connections", connections.size(), "remaining_connections", 0);
    }

    /** GET v1/premium/{user_id}/chat_request: the chat request that user sent. */
    JSONObject chatRequestFrom(String me, String userId) {
        JSONObject match = matchWith(me, userId);
        if (match == null || !match.optBoolean("chat_request")) {
            throw new Failure(404, "No chat request from this user");
        }
        JSONObject view = connectionView(match, me);
        return obj("user", view.opt("user"), "free", view.opt("free"), "condition", view.opt("condition"),
                "expires", view.opt("expires"), "distance", view.opt("distance"));
    }

    /** POST v1/premium/{user_id}/chat_request: costs the price sent; the match connects if that user likes back. */
    JSONObject sendChatRequest(String me, String userId, int price) {
        userOf(userId);
        charge(me, "chat_request", price);
        JSONObject match = matchWith(me, userId) != null ? matchWith(me, userId) : newMatch(me, userId, "chat_request");
        put(match, "chat_request", true);
        put(match, "sent_by_me", true);
        put(match, "connected", likesBack(userId));
        return new JSONObject();
    }

    // ---------------------------------------------------------------- premium

    /** GET v1/premium/pick/list: candidates that can be picked for tomorrow, and the picks made. */
    JSONObject pickList(String me, int offset) {
        List<JSONObject> available = new ArrayList<>();
        for (JSONObject other : candidates(me, true)) {
            if (!picksOf(me).containsKey(other.optString("id"))) {
                available.add(publicProfile(other, me));
            }
        }
        List<JSONObject> upcoming = new ArrayList<>();
        for (Map.Entry<String, String> pick : picksOf(me).entrySet()) {
            JSONObject other = users.get(pick.getKey());
            if (other != null) {
                upcoming.add(obj("user_id", pick.getKey(), "first_name", other.optString("first_name"),
                        "age", other.optInt("age"), "picture", other.optJSONArray("pictures").optJSONObject(0),
                        "match_date", pick.getValue()));
            }
        }
        return obj("users", page(available, offset), "next_users", new JSONArray(), "upcoming", upcoming,
                "next_page", available.size() > offset + PAGE, "base_url", picturesUrl());
    }

    JSONObject pickMore(String me) {
        charge(me, "more_pick", 0);
        return pickList(me, 0);
    }

    /** POST v1/premium/{id}/pick: the picked user becomes the match of tomorrow. */
    JSONObject pick(String me, String userId) {
        userOf(userId);
        charge(me, "pick", 0);
        String date = LocalDate.now().plusDays(1).toString();
        picksOf(me).put(userId, date);
        return obj("date_of_match", date);
    }

    /** POST v1/premium/{id}/discover: accepts that user's chat request (free from outside the settings), or meets the user. */
    JSONObject acceptDiscover(String me, String userId) {
        userOf(userId);
        JSONObject chatRequest = receivedChatRequest(me, userId);
        if (chatRequest == null || !isFree(condition(me, userOf(userId)))) {
            charge(me, "discover", 0);
        }
        if (chatRequest != null) {
            put(chatRequest, "connected", true);
            return obj("match_id", chatRequest.optString("id"));
        }
        return obj("match_id", newMatch(me, userId, "premium").optString("id"));
    }

    JSONObject deleteDiscover(String me, String userId) {
        JSONObject match = matchWith(me, userId);
        if (receivedChatRequest(me, userId) != null) {
            put(match, "dismissed", true);
        }
        if (match != null && "premium".equals(match.optString("type")) && !match.optBoolean("liked")) {
            matches.remove(match.optString("id"));
        }
        return new JSONObject();
    }

    /** POST v2/premium/match_now (userId given) or instant_match_now (the next candidate): a MatchResult. */
    JSONObject matchNow(String me, String userId) {
        JSONObject other = userId != null ? userOf(userId) : nextCandidate(me);
        if (other == null) {
            throw new Failure(404, "Nobody is available right now");
        }
        charge(me, userId != null ? "match_now" : "instant_match_now", 0);
        return obj("match", matchView(newMatch(me, other.optString("id"), "premium"), me));
    }

    JSONObject matchNowUsers(String me, int offset) {
        List<JSONObject> available = new ArrayList<>();
        for (JSONObject other : candidates(me, true)) {
            available.add(publicProfile(other, me));
        }
        return obj("users", page(available, offset), "base_url", picturesUrl());
    }

    /**
     * POST v1/premium/{id}/message: likes the match with a message that the other user receives; a
     * message extra (a charm) costs its own price, a plain message the message price.
     */
    JSONObject likeWithMessage(String me, String matchId, String text, JSONObject extras) {
        JSONObject match = myMatch(me, matchId);
        int price = 0;
        JSONArray known = seed.optJSONObject("config").optJSONArray("message_extras");
        for (int i = 0; extras != null && i < known.length(); i++) {
            if (extras.has(known.optJSONObject(i).optString("id"))) {
                price = known.optJSONObject(i).optInt("price");
            }
        }
        charge(me, "message", price);
        addMessage(match, me, "like-" + nextId, text, null);
        like(me, matchId);
        return obj("connected", match.optBoolean("connected"), "spark_until", 0);
    }

    // ---------------------------------------------------------------- chat

    /**
     * POST v1/message: stores the message (a picture's upload on the chat picture host) and passes
     * it on to the other user's open sockets.
     */
    JSONObject sendMessage(String me, String matchId, String clientId, String text, byte[] picture) {
        JSONObject match = myMatch(me, matchId);
        if (match.optBoolean("chat_request")) {
            put(match, "connected", true);
        }
        return addMessage(match, me, clientId, picture != null ? "\ud83d\udcf7" : text, picture);
    }

    /** GET v1/messages: size messages of the match, newest first, after skipping offset of them. */
    JSONObject messagesList(String me, String matchId, int size, int offset) {
        JSONObject match = myMatch(me, matchId);
        List<JSONObject> all = messagesOf(matchId);
        List<JSONObject> page = new ArrayList<>();
        for (int i = all.size() - 1 - offset; i >= 0 && page.size() < size; i--) {
            page.add(all.get(i));
        }
        return obj("user", publicProfile(userOf(match.optString("other_id")), me), "messages", page,
                "base_url", picturesUrl(), "chat_key", matchId, "chat_pictures_url", base + "pictures/chats");
    }

    /** PUT v1/message/{id}/read: id names a message, or a match whose messages to the user are all read. */
    JSONObject read(String me, String id) {
        for (List<JSONObject> conversation : messages.values()) {
            for (JSONObject message : conversation) {
                boolean toMe = me.equals(message.optString("receiver_id"));
                if (toMe && (id.equals(message.optString("id")) || id.equals(message.optString("match_id")))) {
                    put(message, "read", true);
                }
            }
        }
        return new JSONObject();
    }

    /** The other user of the match writes text to the match's user, over the websocket. */
    JSONObject messageFromMatch(String matchId, String text) {
        JSONObject match = matches.get(matchId);
        if (match == null) {
            throw new IllegalArgumentException("No match " + matchId);
        }
        return addMessage(match, match.optString("other_id"), "standin-" + nextId, text, null);
    }

    /**
     * The other user of the match starts (or stops) typing: the chat server tells the match's user
     * over that user's open sockets, in the shape of the typing frames that the app itself sends
     * (SendMessageTyping) inside a ChatResponse, without a message or client_id.
     */
    void typingFromMatch(String matchId, boolean typing) {
        JSONObject match = matches.get(matchId);
        if (match == null) {
            throw new IllegalArgumentException("No match " + matchId);
        }
        String otherId = match.optString("other_id");
        JSONObject frame = obj("status", "success", "result", obj("typing", typing,
                "from", userOf(otherId).optString("first_name"), "match_id", matchId,
                "receiver_id", match.optString("user_id"), "sender_id", otherId));
        for (WebSocket socket : sockets.getOrDefault(match.optString("user_id"), new ArrayList<>())) {
            socket.send(frame.toString());
        }
    }

    // push
    /**
     * The push that the backend has Batch send to the receiver of a message that the other user of
     * the match writes while the receiver's app has no chat connection: the message is stored (not
     * sent over a websocket), and the push's data is Batch's own "com.batch" entry (the deep link
     * "l" to the chat), the "title" and "msg" shown, and the message as the app's "custom_payload".
     */
    Map<String, String> messagePush(String matchId, String text) {
        JSONObject match = matches.get(matchId);
        if (match == null) {
            throw new IllegalArgumentException("No match " + matchId);
        }
        List<WebSocket> open = sockets.remove(match.optString("user_id"));
        JSONObject message;
        try {
            message = addMessage(match, match.optString("other_id"), "standin-" + nextId, text, null);
        } finally {
            if (open != null) {
                sockets.put(match.optString("user_id"), open);
            }
        }
        Map<String, String> push = new LinkedHashMap<>();
        push.put("com.batch", obj("l", "once://chat/" + matchId, "i", "push-" + message.optLong("id")).toString());
        push.put("title", userOf(match.optString("other_id")).optString("first_name"));
        push.put("msg", text);
        push.put("custom_payload", message.toString());
        return push;
    }

    void socketOpened(String userId, WebSocket socket) {
        sockets.computeIfAbsent(userId, id -> new ArrayList<>()).add(socket);
    }

    void socketClosed(String userId, WebSocket socket) {
        sockets.getOrDefault(userId, new ArrayList<>()).remove(socket);
    }

    void socketFrame(String userId, String text) {
        socketFrames.add(userId + " " + text);
    }

    int openSockets(String userId) {
        return sockets.getOrDefault(userId, new ArrayList<>()).size();
    }

    List<String> socketFrames() {
        return new ArrayList<>(socketFrames);
    }

    /** A message of the match; a picture's bytes go to the chat picture host as its media_file. */
    private JSONObject addMessage(JSONObject match, String senderId, String clientId, String text, byte[] picture) {
        String matchId = match.optString("id");
        String receiverId = senderId.equals(match.optString("user_id")) ? match.optString("other_id")
                : match.optString("user_id");
        long id = nextId++;
        String mediaFile = picture != null ? id + extensionOf(uploaded(picture)) : null;
        if (mediaFile != null) {
            pictureFiles.put("chats/" + matchId + "/" + mediaFile, picture);
        }
        JSONObject message = obj("id", id, "client_id", clientId, "match_id", matchId, "sender_id", senderId,
                "from", userOf(senderId).optString("first_name"), "receiver_id", receiverId, "message", text,
                "created_at", now(), "type", picture != null ? PICTURE : TEXT, "status", 2, "read", false,
                "number", messagesOf(matchId).size() + 1, "media_file", mediaFile);
        messagesOf(matchId).add(message);
        for (WebSocket socket : sockets.getOrDefault(receiverId, new ArrayList<>())) {
            socket.send(obj("status", "success", "result", message).toString());
        }
        return copy(message);
    }

    private List<JSONObject> messagesOf(String matchId) {
        return messages.computeIfAbsent(matchId, id -> new ArrayList<>());
    }

    // chat
    /** A match of the user with that other user in which both liked each other; its id. */
    String connect(String me, String otherId) {
        userOf(otherId);
        JSONObject match = newMatch(me, otherId, "classic");
        put(match, "liked", true);
        put(match, "liked_me", true);
        put(match, "connected", true);
        return match.optString("id");
    }

    /** The other user likes the user with a message (a like message waiting for the user's answer); the match id. */
    String likeMessageFrom(String me, String otherId, String text) {
        userOf(otherId);
        JSONObject match = newMatch(me, otherId, "classic");
        put(match, "liked_me", true);
        addMessage(match, otherId, "like-" + nextId, text, null);
        return match.optString("id");
    }

    /** GET v1/connections' like_messages: the other user liked the user with a message, the user hasn't answered. */
    private List<JSONObject> likeMessages(String me) {
        List<JSONObject> likeMessages = new ArrayList<>();
        for (JSONObject match : matchesOf(me)) {
            boolean answered = match.optBoolean("liked") || match.optBoolean("dismissed") || match.optBoolean("connected")
                    || match.optBoolean("blocked");
            if (match.optBoolean("liked_me") && !answered && likeMessagesIn(match).size() > 0) {
                likeMessages.add(connectionView(match, me));
            }
        }
        return likeMessages;
    }

    /** The messages sent with a like in this match (a Match's "message"). */
    private List<JSONObject> likeMessagesIn(JSONObject match) {
        List<JSONObject> likes = new ArrayList<>();
        for (JSONObject message : messagesOf(match.optString("id"))) {
            if (message.optString("client_id").startsWith("like-")) {
                likes.add(copy(message));
            }
        }
        return likes;
    }

    /** A chat request as the connections list shows it: no match yet, until the user accepts it. */
    private JSONObject chatRequestView(JSONObject match, String me) {
        JSONObject view = connectionView(match, me);
        view.remove("match_id");
        return view;
    }

    /** The chat request that the other user sent to the user, not yet answered, or null. */
    private JSONObject receivedChatRequest(String me, String otherId) {
        JSONObject match = matchWith(me, otherId);
        boolean received = match != null && match.optBoolean("chat_request") && !match.optBoolean("sent_by_me");
        return received && !match.optBoolean("connected") && !match.optBoolean("dismissed") ? match : null;
    }

    // ---------------------------------------------------------------- customer support, Facebook

    JSONObject addTicket(JSONObject ticket) {
        tickets.add(ticket);
        return new JSONObject();
    }

    /**
     * The user (or signup by Facebook not finished yet) whose Facebook account the token is (joined
     * by a signup by Facebook, or linkFacebook); 400 for none, as the graph answers.
     */
    private JSONObject facebookAccount(String facebookToken) {
        List<JSONObject> accounts = new ArrayList<>(users.values());
        accounts.addAll(signups.values());
        for (JSONObject account : accounts) {
            if (facebookToken != null && facebookToken.equals(account.optString("_facebook_token", null))) {
                return account;
            }
        }
        throw new Failure(400, "Invalid OAuth access token");
    }

    /** GET v1/user/facebook/albums: the albums of the token's Facebook account, all on one page, and its id. */
    JSONObject facebookAlbums(String facebookToken) {
        JSONObject account = facebookAccount(facebookToken);
        List<JSONObject> albums = new ArrayList<>();
        for (JSONObject album : objects(account.optJSONArray("_facebook_albums"))) {
            JSONArray pictures = album.optJSONArray("pictures");
            albums.add(obj("id", album.optString("id"), "name", album.optString("name"), "count", pictures.length(),
                    "cover_photo", graphPictureUrl(pictures.optString(0))));
        }
        return obj("albums", albums, "facebook_id", account.optString("_facebook_id", "fb-" + account.optString("id")));
    }

    /**
     * GET v1/user/facebook/{id}/pictures: an album of the token's Facebook account; the app
     * sometimes sends the album id as access_token and the token as the id instead.
     */
    JSONObject facebookAlbumPictures(String albumId, String facebookToken) {
        JSONObject account;
        try {
            account = facebookAccount(facebookToken);
        } catch (Failure swapped) {
            account = facebookAccount(albumId);
            albumId = facebookToken;
        }
        for (JSONObject album : objects(account.optJSONArray("_facebook_albums"))) {
            if (album.optString("id").equals(albumId)) {
                List<JSONObject> pictures = new ArrayList<>();
                for (String pictureId : strings(album.optJSONArray("pictures"))) {
                    // Every picture of an album is reported as 800 by 800 in this stub, whatever
                    // its bytes; pictureFile serves it as a 64-pixel PNG. The Graph API instead
                    // gives each photo's own width and height.
                    pictures.add(obj("id", pictureId, "full_size_url", graphPictureUrl(pictureId),
                            "width", 800, "height", 800));
                }
                return obj("pictures", pictures, "album_id", albumId);
            }
        }
        throw new Failure(404, "No such album");
    }

    private String graphPictureUrl(String pictureId) {
        return base + "graph/v2.12/" + pictureId + "/picture";
    }

    // ---------------------------------------------------------------- profile

    /** A picture is refused deletion below the config's least number of pictures (min_pictures_m, _w). */
    private void checkMinPictures(JSONObject user) {
        int least = seed.optJSONObject("config").optInt("min_pictures_" + user.optString("gender"), 1);
        if (user.optJSONArray("pictures").length() <= least) {
            throw new Failure(422, "You need at least " + least + (least == 1 ? " picture" : " pictures"));
        }
    }

    /** A location sent without a name takes the name and country of the nearest place of the seed's users. */
    private void nameLocation(JSONObject target, JSONObject location) {
        if (location.has("location_name")) {
            return;
        }
        double nearest = Double.MAX_VALUE;
        for (JSONObject seeded : objects(seed.optJSONArray("users"))) {
            JSONObject profile = seeded.optJSONObject("profile");
            JSONObject place = profile.optJSONObject("location");
            double distance = Math.hypot(place.optDouble("lat") - location.optDouble("lat"),
                    place.optDouble("lon") - location.optDouble("lon"));
            if (distance < nearest) {
                nearest = distance;
                put(target, "location_name", profile.optString("location_name"));
                put(target, "country_code", profile.optString("country_code"));
            }
        }
    }

    // ---------------------------------------------------------------- views and lookups

    JSONObject userOf(String userId) {
        JSONObject user = userId == null ? null : users.get(userId);
        if (user == null) {
            throw new Failure(404, "No such user");
        }
        return user;
    }

    private JSONObject signupOf(String signupId) {
        JSONObject signup = signups.get(signupId);
        if (signup == null) {
            throw new Failure(404, "No such signup");
        }
        return signup;
    }

    private JSONObject userByPhone(String phone) {
        for (JSONObject user : users.values()) {
            if (phone.equals(user.optString("phone"))) {
                return user;
            }
        }
        return null;
    }

    /** The user as the user sees themselves (UserMeEnvelope, ConnectEnvelope): without the stand-in's keys. */
    private static JSONObject ownProfile(JSONObject user) {
        JSONObject view = copy(user);
        for (String key : keys(user)) {
            if (key.startsWith("_")) {
                view.remove(key);
            }
        }
        return view;
    }

    /** The user as another one sees them (User, UserRatingEnvelope): no contact data, with the distance. */
    private JSONObject publicProfile(JSONObject user, String viewerId) {
        JSONObject view = ownProfile(user);
        for (String key : new String[] {"phone", "email", "wallet", "match_settings"}) {
            view.remove(key);
        }
        int km = distanceKm(userOf(viewerId), user);
        put(view, "distance", obj("km", km, "estimate", estimate(km)));
        put(view, "distance_in_km", km);
        put(view, "distance_estimate", estimate(km));
        return view;
    }

    /** The distance's bucket ("close", "mid" or "far") by the seed's distance_estimates, up to which km each goes. */
    private String estimate(int km) {
        JSONObject buckets = seed.optJSONObject("distance_estimates");
        return km <= buckets.optInt("close") ? "close" : km <= buckets.optInt("mid") ? "mid" : "far";
    }

    /**
     * A chat request's condition (ChatRequestConditions): how many years the other user's age is
     * outside the user's age range, and how many km the other is beyond the user's distance; 0 within.
     */
    private JSONObject condition(String me, JSONObject other) {
        JSONObject user = userOf(me);
        JSONObject settings = user.has("match_settings") ? user.optJSONObject("match_settings") : new JSONObject();
        int age = other.optInt("age");
        int ageMax = settings.optInt("age_max");
        int ageDelta = Math.max(0, settings.optInt("age_min") - age) + (ageMax > 0 ? Math.max(0, age - ageMax) : 0);
        double distance = settings.optDouble("distance", 0);
        long locationDelta = user.has("location") && distance > 0 ? Math.max(0, Math.round(distanceKm(user, other) - distance)) : 0;
        return obj("age_delta", ageDelta, "location_delta", locationDelta);
    }

    /** A chat request from outside the user's settings is accepted free: the user didn't ask for such users. */
    private static boolean isFree(JSONObject condition) {
        return condition.optInt("age_delta") != 0 || condition.optInt("location_delta") != 0;
    }

    /** A UserRatingEnvelope, whose name, age and gender UserRatingAdapter reads from chat_request.info.user. */
    private JSONObject ratingUser(JSONObject user, String viewerId) {
        JSONObject view = publicProfile(user, viewerId);
        JSONObject info = obj("user", obj("id", user.optString("id"), "first_name", user.optString("first_name"),
                "age", user.optInt("age"), "gender", user.optString("gender"), "pictures", user.optJSONArray("pictures")));
        put(view, "chat_request", obj("show_modale", false, "info", info));
        put(view, "chat_request_price", price("chat_request"));
        return view;
    }

    /** A Match as LoganSquare reads it, seen by viewer. */
    private JSONObject matchView(JSONObject match, String viewerId) {
        JSONObject other = userOf(match.optString("other_id"));
        JSONObject view = obj("id", match.optString("id"), "user", publicProfile(other, viewerId),
                "commons", obj("distance", publicProfile(other, viewerId).opt("distance")),
                "match_date", match.optLong("match_date"), "type", match.optString("type"), "viewed", true);
        for (String flag : new String[] {"liked", "liked_me", "passed", "dismissed", "connected", "blocked"}) {
            put(view, flag, match.optBoolean(flag));
        }
        put(view, "message", likeMessagesIn(match));
        return view;
    }

    /** A Connection as LoganSquare reads it: the match with its last message. */
    private JSONObject connectionView(JSONObject match, String viewerId) {
        String matchId = match.optString("id");
        JSONObject other = userOf(match.optString("other_id"));
        boolean received = match.optBoolean("chat_request") && !match.optBoolean("sent_by_me");
        JSONObject condition = received ? condition(viewerId, other) : obj("age_delta", 0, "location_delta", 0);
        JSONObject view = obj("id", matchId, "match_id", matchId, "user", publicProfile(other, viewerId), "can_talk", true,
                "free", isFree(condition), "expires", match.optLong("match_date") + seed.optJSONObject("config").optLong("chat_request_ttl"),
                "condition", condition, "distance", publicProfile(other, viewerId).opt("distance"), "read", true);
        List<JSONObject> conversation = messagesOf(matchId);
        if (!conversation.isEmpty()) {
            JSONObject last = conversation.get(conversation.size() - 1);
            put(view, "last_message", last.optString("message"));
            put(view, "last_message_id", last.optLong("id"));
            put(view, "message_sent_at", last.optLong("created_at"));
            put(view, "sender_id", last.optString("sender_id"));
            put(view, "receiver_id", last.optString("receiver_id"));
            put(view, "read", last.optBoolean("read") || viewerId.equals(last.optString("sender_id")));
        }
        return view;
    }

    private JSONObject newMatch(String me, String otherId, String type) {
        JSONObject match = obj("id", "m" + nextId++, "user_id", me, "other_id", otherId, "match_date", now(), "type", type);
        matches.put(match.optString("id"), match);
        picksOf(me).remove(otherId);
        return match;
    }

    private JSONObject myMatch(String me, String matchId) {
        JSONObject match = matches.get(matchId);
        if (match == null || !me.equals(match.optString("user_id"))) {
            throw new Failure(404, "No such match");
        }
        return match;
    }

    private JSONObject matchWith(String me, String otherId) {
        for (JSONObject match : matchesOf(me)) {
            if (otherId.equals(match.optString("other_id"))) {
                return match;
            }
        }
        return null;
    }

    List<JSONObject> matchesOf(String userId) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject match : matches.values()) {
            if (userId.equals(match.optString("user_id"))) {
                mine.add(match);
            }
        }
        return mine;
    }

    private Map<String, String> picksOf(String userId) {
        return picks.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    private boolean likesBack(String userId) {
        return behaviour.containsKey(userId) && behaviour.get(userId).optBoolean("likes_back");
    }

    /** The next user to match with: a pick due today first, else the first unmatched candidate. */
    private JSONObject nextCandidate(String me) {
        for (Map.Entry<String, String> pick : picksOf(me).entrySet()) {
            if (pick.getValue().compareTo(LocalDate.now().toString()) <= 0 && users.containsKey(pick.getKey())) {
                return users.get(pick.getKey());
            }
        }
        List<JSONObject> candidates = candidates(me, true);
        return candidates.isEmpty() ? null : candidates.get(0);
    }

    private List<JSONObject> candidates(String me, boolean unmatchedOnly) {
        return candidates(me, unmatchedOnly, true);
    }

    /**
     * Other users that fit the user's sexuality and match settings (the age range and distance only
     * when ageAndDistance), and whose own sexuality fits the user.
     */
    private List<JSONObject> candidates(String me, boolean unmatchedOnly, boolean ageAndDistance) {
        JSONObject user = userOf(me);
        JSONObject settings = user.has("match_settings") ? user.optJSONObject("match_settings") : new JSONObject();
        List<JSONObject> fit = new ArrayList<>();
        for (JSONObject other : users.values()) {
            String otherId = other.optString("id");
            int age = other.optInt("age");
            List<String> ethnicities = strings(settings.optJSONArray("ethnicity"));
            List<String> religions = strings(settings.optJSONArray("religion"));
            boolean fits = !otherId.equals(me) && !other.optBoolean("_disabled")
                    && likes(user.optString("interested_in", "b"), other.optString("gender"))
                    && likes(other.optString("interested_in", "b"), user.optString("gender"))
                    && (!ageAndDistance || settings.optInt("age_min") == 0 || age >= settings.optInt("age_min"))
                    && (!ageAndDistance || settings.optInt("age_max") == 0 || age <= settings.optInt("age_max"))
                    && (!ageAndDistance || !user.has("location") || settings.optDouble("distance", 0) == 0
                            || distanceKm(user, other) <= settings.optDouble("distance"))
                    && (ethnicities.isEmpty() || !disjoint(ethnicities, strings(other.optJSONArray("ethnicity"))))
                    && (religions.isEmpty() || religions.contains(other.optString("religion")))
                    && (!unmatchedOnly || matchWith(me, otherId) == null);
            if (fits) {
                fit.add(other);
            }
        }
        return fit;
    }

    private static boolean likes(String interestedIn, String gender) {
        return interestedIn.isEmpty() || "b".equals(interestedIn) || interestedIn.equals(gender);
    }

    private static boolean disjoint(List<String> a, List<String> b) {
        for (String item : a) {
            if (b.contains(item)) {
                return false;
            }
        }
        return true;
    }

    private static int distanceKm(JSONObject a, JSONObject b) {
        JSONObject from = a.optJSONObject("location");
        JSONObject to = b.optJSONObject("location");
        if (from == null || to == null) {
            return 0;
        }
        double lat1 = Math.toRadians(from.optDouble("lat"));
        double lat2 = Math.toRadians(to.optDouble("lat"));
        double dLon = Math.toRadians(to.optDouble("lon") - from.optDouble("lon"));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * 6371 * Math.asin(Math.sqrt(h)));
    }

    /** Stores a LocationToSend body (lat, lon, forced, location_name, country_code) on a user or signup. */
    private void setLocation(JSONObject target, JSONObject location) {
        put(target, "location", obj("lat", location.optDouble("lat"), "lon", location.optDouble("lon")));
        put(target, "forced_location", location.optBoolean("forced") ? now() : null);
        for (String key : new String[] {"location_name", "country_code"}) {
            if (location.has(key)) {
                put(target, key, location.optString(key));
            }
        }
        nameLocation(target, location);
    }

    private int price(String action) {
        return seed.optJSONObject("prices").optJSONObject("credits").optInt(action, 1);
    }

    /**
     * A picture whose files the stand-in's picture host serves at {base_url}/{user id}/{file}: each
     * size is the picture's bytes as they came (the stand-in resizes nothing).
     */
    private JSONObject newPicture(byte[] bytes) {
        long id = nextId++;
        String type = extensionOf(bytes);
        JSONObject picture = obj("id", id, "original", id + type, "cropped", id + type, "p60", id + "_60" + type,
                "p120", id + "_120" + type, "p300", id + "_300" + type, "p600", id + "_600" + type, "tmp", false);
        pictureFiles.put(picture.optString("original"), bytes);
        return picture;
    }

    /** Pictures made by the stand-in (seed and test users): each a plain PNG of a colour of its own. */
    private JSONArray newPictures(int count) {
        JSONArray pictures = new JSONArray();
        for (int i = 0; i < count; i++) {
            pictures.put(newPicture(BackendStandIn.solidPng(64, colourOf(nextId))));
        }
        return pictures;
    }

    /**
     * The picture host: the bytes of a user's picture file ({user id}/{file}), of a chat picture
     * (chats/{match id}/{file}) or of a Facebook picture (graph/.../{picture id}/picture, a plain
     * PNG of the picture's own colour); null for an unknown path.
     */
    byte[] pictureFile(String path) {
        String[] segments = path.split("/");
        if (segments[0].equals("graph")) {
            return segments.length > 2 ? BackendStandIn.solidPng(64, colourOf(segments[segments.length - 2].hashCode())) : null;
        }
        String file = segments[segments.length - 1];
        if (path.startsWith("pictures/chats/")) {
            return pictureFiles.get(path.substring("pictures/".length()));
        }
        JSONObject owner = segments.length == 3 ? users.get(segments[1]) : null;
        for (JSONObject picture : objects(owner == null ? null : owner.optJSONArray("pictures"))) {
            if (keys(picture).stream().anyMatch(key -> file.equals(picture.optString(key)))) {
                return pictureFiles.get(picture.optString("original"));
            }
        }
        return null;
    }

    /** An upload's bytes; a request without one is refused. */
    private static byte[] uploaded(byte[] upload) {
        if (upload == null || upload.length == 0) {
            throw new Failure(400, "No picture_file");
        }
        return upload;
    }

    /** ".jpg" for JPEG bytes, else ".png". */
    static String extensionOf(byte[] bytes) {
        return bytes.length > 1 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8 ? ".jpg" : ".png";
    }

    /** A colour of its own for each number: hues a golden angle apart, light and soft. */
    private static int colourOf(long number) {
        double hue = (Math.abs(number) * 0.618033988749895) % 1.0 * 6;
        double x = 1 - Math.abs(hue % 2 - 1);
        double[][] sextants = {{1, x, 0}, {x, 1, 0}, {0, 1, x}, {0, x, 1}, {x, 0, 1}, {1, 0, x}};
        double[] rgb = sextants[(int) hue % 6];
        int colour = 0;
        for (double channel : rgb) {
            colour = colour << 8 | (int) Math.round(90 + channel * 140);
        }
        return colour;
    }

    private String picturesUrl() {
        return base + "pictures";
    }

    private static <T> List<T> page(List<T> items, int offset) {
        return items.subList(Math.min(offset, items.size()), Math.min(offset + PAGE, items.size()));
    }

    private static String birthdayFor(int age) {
        return LocalDate.now().minusYears(age).toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long todayStart() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---------------------------------------------------------------- for the tests

    /** Adds a ready-made user with one picture, who can log in with the phone; returns the id. */
    String addUser(String phone, String firstName, String gender, int age) {
        JSONObject user = newUserRecord();
        String id = "u" + nextId++;
        put(user, "id", id);
        for (Object[] pair : new Object[][] {{"phone", phone}, {"first_name", firstName}, {"gender", gender},
                {"age", age}, {"birthday", birthdayFor(age)}, {"interested_in", "w".equals(gender) ? "m" : "w"},
                {"signup_finished_at", now()}, {"last_online", now()}}) {
            put(user, (String) pair[0], pair[1]);
        }
        put(user, "pictures", newPictures(1));
        put(user, "email", placeholderEmail(id));
        users.put(id, user);
        return id;
    }

    /**
     * The address of a user who gave none: a throwaway one, which the app counts as not valid
     * (EmailPredicate) and asks the user to replace.
     */
    private static String placeholderEmail(String userId) {
        return userId + "@yopmail.invalid";
    }

    // match
    void verifyPictures(String userId) {
        put(userOf(userId), "picture_verified", true);
    }

    private final Map<String, Object> seedFeatures = new LinkedHashMap<>();

    String setFeature(String name, String json) {
        JSONObject features = seed.optJSONObject("config").optJSONObject("features");
        Object before = features.opt(name);
        seedFeatures.putIfAbsent(name, before);
        put(features, name, json == null ? seedFeatures.get(name) : parse(json));
        return before == null ? null : before.toString();
    }

    List<JSONObject> users() {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject user : users.values()) {
            all.add(copy(user));
        }
        return all;
    }

    String phoneCode(String phone) {
        return phone == null ? lastPhoneCode : phoneCodes.get(phone);
    }

    List<JSONObject> signups() {
        return copies(signups.values());
    }

    List<JSONObject> tickets() {
        return copies(tickets);
    }

    List<JSONObject> reports() {
        return copies(reports);
    }

    Map<String, Integer> ratings(String raterId) {
        return new LinkedHashMap<>(ratingsBy(raterId));
    }

    List<JSONObject> messages(String matchId) {
        return copies(messagesOf(matchId));
    }

    // ---------------------------------------------------------------- org.json without checked exceptions

    /** An object from alternating keys and values; a null value leaves its key out, a Collection becomes an array. */
    static JSONObject obj(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(object, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    static JSONObject put(JSONObject object, String key, Object value) {
        try {
            return object.put(key, value instanceof Collection ? new JSONArray((Collection<?>) value) : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new Failure(400, "Not a JSON object: " + e.getMessage());
        }
    }

    static JSONObject copy(JSONObject object) {
        return parse(object.toString());
    }

    private static List<JSONObject> copies(Collection<JSONObject> objects) {
        List<JSONObject> copies = new ArrayList<>();
        for (JSONObject object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    private static List<String> keys(JSONObject object) {
        List<String> keys = new ArrayList<>();
        if (object != null) {
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        return keys;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> objects = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            objects.add(array.optJSONObject(i));
        }
        return objects;
    }

    private static List<String> strings(JSONArray array) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            strings.add(array.optString(i));
        }
        return strings;
    }

    static String first(Map<String, List<String>> fields, String key) {
        List<String> values = fields.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String readSeed() {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("standin/seed.json is not on the class path");
            }
            return Okio.buffer(Okio.source(in)).readUtf8();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
