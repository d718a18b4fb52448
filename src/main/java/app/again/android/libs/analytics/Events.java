/*
 * Holds a fixed catalogue of analytics event descriptors as public static final constants, grouped
 * by their first constructor argument into user profile, match, rating, paywall, premiums,
 * payment, match settings, settings, chat, others, signup v2 and login v2. Each constant is an
 * Event built from three strings: a group, a kind that is either "screen" or "track" throughout
 * this class, and a lowercase label. Other code refers to the constants directly by name. Nothing
 * here is computed at run time beyond creating the objects once, when the class is first
 * initialized, and no code in this class reads them afterwards.
 */
package app.again.android.libs.analytics;

/**
 * Silences the inspection that flags members which could have narrower visibility, and the warning
 * for members no caller references. Constants can therefore stay in the catalogue without a
 * current caller and without producing warnings.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Events {

    // A single shared object of this class. Every other member is static and the constructor
    // stores nothing, so INSTANCE carries no state of its own and reaches the same constants as
    // the class name does. Java runs static initializers in textual order, so INSTANCE is created
    // before any Event constant below is assigned. Code placed in the constructor must therefore
    // not read those fields, which would still be null at that moment.
    public static final Events INSTANCE = new Events();

    // Being private, the constructor stops other classes from making more instances, so INSTANCE
    // stays the only one. It must stay free of work that depends on the static fields declared
    // after INSTANCE, since they are not yet assigned when it runs.
    private Events() {
        // private constructor to prevent class instantiation
    }

    /* USER PROFILE */

    public static final Event USER_PROFILE_SCREEN_MY_PROFILE = new Event("user profile", "screen", "my profile");
    // Screen events in one group share the first two arguments and differ only in the label. The
    // constant name is the group, kind and label in upper case with spaces turned into
    // underscores: "user profile", "screen", "my pictures" gives USER_PROFILE_SCREEN_MY_PICTURES.
    // Keeping to that pattern lets a maintainer find a constant from its label and the reverse.
    public static final Event USER_PROFILE_SCREEN_MY_PICTURES = new Event("user profile", "screen", "my pictures");
    // Label strings are passed exactly as written. Editing a label changes the value the Event is
    // built from. Renaming the Java constant changes only the Java references and leaves the
    // strings untouched.
    public static final Event USER_PROFILE_SCREEN_PICK_FB_ALBUM = new Event("user profile", "screen", "pick fb album");
    public static final Event USER_PROFILE_SCREEN_PICK_FB_PICTURE = new Event("user profile", "screen", "pick fb picture");
    public static final Event USER_PROFILE_SCREEN_PICK_LOCATION = new Event("user profile", "screen", "pick location");
    public static final Event USER_PROFILE_SCREEN_ADD_LOCATION = new Event("user profile", "screen", "add location");
    public static final Event USER_PROFILE_SCREEN_MY_PROFILE_DETAILS = new Event("user profile", "screen", "my profile details");
    // Dialogs also use the kind "screen", as with "gender warning dialog" here. The kind argument
    // therefore separates things shown to the user from actions and outcomes, not full screens
    // from pop-ups.
    public static final Event USER_PROFILE_SCREEN_GENDER_WARNING_DIALOG = new Event("user profile", "screen", "gender warning dialog");
    public static final Event USER_PROFILE_SCREEN_CROP_PICTURE = new Event("user profile", "screen", "crop picture");
    public static final Event USER_PROFILE_SCREEN_INTERESTED_IN_SCREEN = new Event("user profile", "screen", "interested in screen");
    public static final Event USER_PROFILE_SCREEN_AGE_DIALOG = new Event("user profile", "screen", "age dialog");
    public static final Event USER_PROFILE_SCREEN_HEIGHT = new Event("user profile", "screen", "height");
    public static final Event USER_PROFILE_SCREEN_ETHNICITY = new Event("user profile", "screen", "ethnicity");
    public static final Event USER_PROFILE_SCREEN_RELIGION = new Event("user profile", "screen", "religion");
    public static final Event USER_PROFILE_SCREEN_EDUCATION = new Event("user profile", "screen", "education");
    public static final Event USER_PROFILE_SCREEN_POLITICS = new Event("user profile", "screen", "politics");
    public static final Event USER_PROFILE_SCREEN_KIDS = new Event("user profile", "screen", "kids");
    public static final Event USER_PROFILE_SCREEN_DRINKING = new Event("user profile", "screen", "drinking");
    public static final Event USER_PROFILE_SCREEN_SMOKING = new Event("user profile", "screen", "smoking");
    public static final Event USER_PROFILE_SCREEN_POSITION_EMPLOYER = new Event("user profile", "screen", "position employer");
    public static final Event USER_PROFILE_SCREEN_LANGUAGES = new Event("user profile", "screen", "languages");
    public static final Event USER_PROFILE_SCREEN_EXTRA_PROFILE_INFO = new Event("user profile", "screen", "extra profile info");
    public static final Event USER_PROFILE_SCREEN_DESCRIPTION = new Event("user profile", "screen", "description");

    // Track constants use "track" as the second argument and name an action or an outcome. Many
    // pair with a screen constant of the same group. USER_PROFILE_SCREEN_HEIGHT pairs with
    // USER_PROFILE_TRACK_HEIGHT_SET, for example: same group, different kind, and the label gains
    // the suffix "set".
    public static final Event USER_PROFILE_TRACK_DELETE_PICTURE_CHOICE = new Event("user profile", "track", "delete picture choice");
    public static final Event USER_PROFILE_TRACK_PICK_PICTURE = new Event("user profile", "track", "pick picture");
    public static final Event USER_PROFILE_TRACK_PICTURE_SENT = new Event("user profile", "track", "picture sent");
    public static final Event USER_PROFILE_TRACK_PICK_CURRENT_LOCATION = new Event("user profile", "track", "pick current location");
    public static final Event USER_PROFILE_TRACK_NEW_LOCATION_ADDED = new Event("user profile", "track", "new location added");
    public static final Event USER_PROFILE_TRACK_AGE_SET = new Event("user profile", "track", "age set");
    // The pairing is not one-to-one. "sexuality set" has no screen constant in this group whose
    // label shares its stem, so no rule maps track constants onto screens.
    public static final Event USER_PROFILE_TRACK_SEXUALITY_SET = new Event("user profile", "track", "sexuality set");
    public static final Event USER_PROFILE_TRACK_HEIGHT_SET = new Event("user profile", "track", "height set");
    public static final Event USER_PROFILE_TRACK_ETHNICITY_SET = new Event("user profile", "track", "ethnicity set");
    public static final Event USER_PROFILE_TRACK_RELIGION_SET = new Event("user profile", "track", "religion set");
    public static final Event USER_PROFILE_TRACK_POLITICS_SET = new Event("user profile", "track", "politics set");
    public static final Event USER_PROFILE_TRACK_KIDS_SET = new Event("user profile", "track", "kids set");
    public static final Event USER_PROFILE_TRACK_DRINKING_SET = new Event("user profile", "track", "drinking set");
    public static final Event USER_PROFILE_TRACK_SMOKING_SET = new Event("user profile", "track", "smoking set");
    public static final Event USER_PROFILE_TRACK_EDUCATION_SET = new Event("user profile", "track", "education set");
    public static final Event USER_PROFILE_TRACK_POSITION_EMPLOYER_SET = new Event("user profile", "track", "position employer set");
    public static final Event USER_PROFILE_TRACK_LANGUAGES_SET = new Event("user profile", "track", "languages set");
    public static final Event USER_PROFILE_TRACK_EXTRA_PROFILE_INFO_SET = new Event("user profile", "track", "extra profile info set");
    public static final Event USER_PROFILE_TRACK_DESCRIPTION_SET = new Event("user profile", "track", "description set");

    /* MATCH */

    public static final Event MATCH_SCREEN_HISTORY = new Event("match", "screen", "history");
    // Position in the file has no effect; only the three arguments distinguish constants. In this
    // match group, MATCH_SCREEN_REPORT_DIALOG sits between two track constants, so screen and
    // track entries may be interleaved freely.
    public static final Event MATCH_SCREEN_DAILY_MATCHES_DIALOG = new Event("match", "screen", "daily matches dialog");
    public static final Event MATCH_SCREEN_MATCH_DETAILS = new Event("match", "screen", "match details");
    public static final Event MATCH_SCREEN_ZOOM_PICTURES = new Event("match", "screen", "zoom pictures");
    public static final Event MATCH_SCREEN_YOU_ARE_CONNECTED = new Event("match", "screen", "you are connected");

    public static final Event MATCH_TRACK_PASS_MATCH = new Event("match", "track", "pass match");
    public static final Event MATCH_TRACK_LIKE_MATCH = new Event("match", "track", "like match");
    // This screen constant is placed among the track constants, next to the
    // MATCH_TRACK_REPORT_USER action that follows it.
    public static final Event MATCH_SCREEN_REPORT_DIALOG = new Event("match", "screen", "report dialog");
    public static final Event MATCH_TRACK_REPORT_USER = new Event("match", "track", "report user");
    // A label can hold any number of words. Nothing here limits its length, and this label runs to
    // seven words.
    public static final Event MATCH_SCREEN_POST_MATCH_CALL_TO_ACTION_DISPLAYED = new Event("match", "screen", "post match call to action displayed");

    /* RATING */

    public static final Event RATING_SCREEN_RATING = new Event("rating", "screen", "rating");

    // Rating events follow the same three-argument form. RATING_SCREEN_RATING uses "rating" as
    // both group and label, which is allowed because the kind argument sits between them.
    public static final Event RATING_TRACK_RATED_USER = new Event("rating", "track", "rated user");
    public static final Event RATING_TRACK_LOAD_MORE_USERS = new Event("rating", "track", "load more users");
    // Labels ending in "result" follow the constant for the attempt they belong to. Here "load
    // more users result" comes after "load more users", and the signup and login groups below
    // repeat this clicked-then-result pattern.
    public static final Event RATING_TRACK_LOAD_MORE_USERS_RESULT = new Event("rating", "track", "load more users result");
    public static final Event RATING_TRACK_FINISHED_RATING_SESSION = new Event("rating", "track", "finished rating session");
    public static final Event RATING_SCREEN_WHO_RATED_ME = new Event("rating", "screen", "who rated me");
    public static final Event RATING_SCREEN_WHO_I_RATED = new Event("rating", "screen", "who i rated");
    public static final Event RATING_TRACK_RATING_ACTION_BAR = new Event("rating", "track", "rating action bar");
    public static final Event RATING_SCREEN_USER_DETAILS = new Event("rating", "screen", "user details");

    /* PAYWALL */

    public static final Event PAYWALL_SCREEN_NORMAL_SUBS = new Event("paywall", "screen", "normal subs");
    // Paywall events for the normal subscription offer cover picking a plan, subscribing and
    // refusing. The screen constant for that offer opens the run.
    public static final Event PAYWALL_TRACK_PICK_NORMAL_SUB_PLAN = new Event("paywall", "track", "pick normal sub plan");
    public static final Event PAYWALL_TRACK_SUBSCRIBE_NORMAL_SUB = new Event("paywall", "track", "subscribe normal sub");
    public static final Event PAYWALL_TRACK_REFUSE_NORMAL_SUBS = new Event("paywall", "track", "refuse normal subs");

    // The trial offer has its own screen constant plus an accept and a refuse track constant,
    // mirroring the normal offer above with different labels.
    public static final Event PAYWALL_SCREEN_TRIAL_SUB = new Event("paywall", "screen", "trial sub");
    public static final Event PAYWALL_TRACK_ACCEPT_TRIAL_SUB = new Event("paywall", "track", "accept trial sub");
    public static final Event PAYWALL_TRACK_REFUSE_TRIAL_SUB = new Event("paywall", "track", "refuse trial sub");

    public static final Event PAYWALL_SCREEN_CONGRATZ_SUB = new Event("paywall", "screen", "congratz sub");

    public static final Event PAYWALL_SCREEN_SUB_REFUSED = new Event("paywall", "screen", "sub refused");
    public static final Event PAYWALL_TRACK_SUBSCRIBE_AFTER_REFUSE = new Event("paywall", "track", "subscribe after refuse");

    public static final Event PAYWALL_SCREEN_SUB_EXPIRED = new Event("paywall", "screen", "sub expired");
    public static final Event PAYWALL_TRACK_RENEW = new Event("paywall", "track", "renew");
    public static final Event PAYWALL_TRACK_MY_SUB_IS_ACTIVE = new Event("paywall", "track", "my sub is active");

    // PAYWALL_TRACK_BACK_FROM_THE_STORE_PAYMENT and PAYMENT_TRACK_BACK_FROM_THE_STORE_PAYMENT
    // share kind and label; only the group string tells them apart. Keep the group whenever these
    // events are compared, stored or looked up by value.
    public static final Event PAYWALL_TRACK_BACK_FROM_THE_STORE_PAYMENT = new Event("paywall", "track", "back from the store payment");
    public static final Event PAYWALL_TRACK_SUB_PAYMENT_CANCELED = new Event("paywall", "track", "sub payment canceled");

    // Several labels in the paywall group are also used in the payment group below: "sending
    // receipt to once", "send receipt result", "retrieve sending receipt to once" and "send old
    // purchased sku". Each pair differs only in its first argument.
    public static final Event PAYWALL_TRACK_SENDING_RECEIPT_TO_ONCE = new Event("paywall", "track", "sending receipt to once");
    public static final Event PAYWALL_TRACK_SEND_RECEIPT_RESULT = new Event("paywall", "track", "send receipt result");

    public static final Event PAYWALL_TRACK_RETRIEVE_SENDING_RECEIPT_TO_ONCE = new Event("paywall", "track", "retrieve sending receipt to once");
    public static final Event PAYWALL_TRACK_SEND_OLD_PURCHASED_SKU = new Event("paywall", "track", "send old purchased sku");

    public static final Event PAYWALL_SCREEN_PAYMENT_FAILED = new Event("paywall", "screen", "payment failed");
    public static final Event PAYWALL_TRACK_TRY_AGAIN_CLICKED = new Event("paywall", "track", "try again clicked");

    // This track constant closes the paywall section. The next section starts a new group string,
    // "premiums".
    public static final Event PAYWALL_TRACK_GET_PAYWALL_STATE = new Event("paywall", "track", "get paywall state");

    /* PREMIUMS */

    public static final Event PREMIUMS_SCREEN_PICK_TOMORROW = new Event("premiums", "screen", "pick tomorrow");
    // Premium screen constants use the group "premiums", plural. A new constant for this section
    // must use that exact spelling to share its group.
    public static final Event PREMIUMS_SCREEN_NEW_GET_ANOTHER_MATCH = new Event("premiums", "screen", "new get another match");
    public static final Event PREMIUMS_SCREEN_CHAT_DISCOVER = new Event("premiums", "screen", "chat discover");
    public static final Event PREMIUMS_SCREEN_CHAT_LIKE_MESSAGE = new Event("premiums", "screen", "chat like message");

    // Each "started" track label in this run has a matching "success" label further down. The
    // stems are like messages, pick tomorrow, new get another, chat request, discover, more pick,
    // more rating and instant match now, so one pair exists for each of the eight.
    public static final Event PREMIUMS_TRACK_LIKE_MESSAGES_STARTED = new Event("premiums", "track", "like messages started");
    public static final Event PREMIUMS_TRACK_PICK_TOMORROW_STARTED = new Event("premiums", "track", "pick tomorrow started");
    public static final Event PREMIUMS_TRACK_NEW_GET_ANOTHER_STARTED = new Event("premiums", "track", "new get another started");
    public static final Event PREMIUMS_TRACK_CHAT_REQUEST_STARTED = new Event("premiums", "track", "chat request started");
    public static final Event PREMIUMS_TRACK_DISCOVER_STARTED = new Event("premiums", "track", "discover started");
    public static final Event PREMIUMS_TRACK_MORE_PICK_STARTED = new Event("premiums", "track", "more pick started");
    public static final Event PREMIUMS_TRACK_MORE_RATING_STARTED = new Event("premiums", "track", "more rating started");
    public static final Event PREMIUMS_TRACK_INSTANT_MATCH_NOW_STARTED = new Event("premiums", "track", "instant match now started");

    public static final Event PREMIUMS_TRACK_LIKE_MESSAGES_SUCCESS = new Event("premiums", "track", "like messages success");
    // "not interested" and "reply" labels sit beside the "success" label for like messages.
    // "discover" likewise has a "not interested" label below. Other stems have only "success" or a
    // "load more" label.
    public static final Event PREMIUMS_TRACK_LIKE_MESSAGES_NOT_INTERESTED = new Event("premiums", "track", "like messages not interested");
    public static final Event PREMIUMS_TRACK_LIKE_MESSAGES_REPLY = new Event("premiums", "track", "like messages reply");

    public static final Event PREMIUMS_TRACK_PICK_TOMORROW_SUCCESS = new Event("premiums", "track", "pick tomorrow success");
    public static final Event PREMIUMS_TRACK_PICK_TOMORROW_LOAD_MORE = new Event("premiums", "track", "pick tomorrow load more");
    public static final Event PREMIUMS_TRACK_NEW_GET_ANOTHER_SUCCESS = new Event("premiums", "track", "new get another success");
    public static final Event PREMIUMS_TRACK_NEW_GET_ANOTHER_LOAD_MORE = new Event("premiums", "track", "new get another load more");
    public static final Event PREMIUMS_TRACK_CHAT_REQUEST_SUCCESS = new Event("premiums", "track", "chat request success");
    public static final Event PREMIUMS_TRACK_DISCOVER_SUCCESS = new Event("premiums", "track", "discover success");
    public static final Event PREMIUMS_TRACK_DISCOVER_NOT_INTERESTED = new Event("premiums", "track", "discover not interested");
    public static final Event PREMIUMS_TRACK_MORE_PICK_SUCCESS = new Event("premiums", "track", "more pick success");
    public static final Event PREMIUMS_TRACK_MORE_RATING_SUCCESS = new Event("premiums", "track", "more rating success");
    public static final Event PREMIUMS_TRACK_INSTANT_MATCH_NOW_SUCCESS = new Event("premiums", "track", "instant match now success");

    // This track constant stands alone, with no screen or started constant of its own.
    public static final Event PREMIUMS_TRACK_NOT_ENOUGH_CROWNS_FOR_PREMIUM = new Event("premiums", "track", "not enough crowns for premium");

    // Four screen constants follow the same three-part shape: another locked, pick locked, another
    // unlocked and pick unlocked. Each is followed by a "dismiss" track constant and a "clicked
    // ... action" track constant, giving three constants per variant.
    public static final Event PREMIUMS_SCREEN_ANOTHER_LOCKED = new Event("premiums", "screen", "another locked");
    public static final Event PREMIUMS_TRACK_DISMISS_ANOTHER_LOCKED = new Event("premiums", "track", "dismiss another locked");
    public static final Event PREMIUMS_TRACK_CLICKED_ANOTHER_LOCKED_ACTION = new Event("premiums", "track", "clicked another locked action");

    public static final Event PREMIUMS_SCREEN_PICK_LOCKED = new Event("premiums", "screen", "pick locked");
    public static final Event PREMIUMS_TRACK_DISMISS_PICK_LOCKED = new Event("premiums", "track", "dismiss pick locked");
    public static final Event PREMIUMS_TRACK_CLICKED_PICK_LOCKED_ACTION = new Event("premiums", "track", "clicked pick locked action");

    public static final Event PREMIUMS_SCREEN_ANOTHER_UNLOCKED = new Event("premiums", "screen", "another unlocked");
    public static final Event PREMIUMS_TRACK_DISMISS_ANOTHER_UNLOCKED = new Event("premiums", "track", "dismiss another unlocked");
    public static final Event PREMIUMS_TRACK_CLICKED_ANOTHER_UNLOCKED_ACTION = new Event("premiums", "track", "clicked another unlocked action");

    public static final Event PREMIUMS_SCREEN_PICK_UNLOCKED = new Event("premiums", "screen", "pick unlocked");
    public static final Event PREMIUMS_TRACK_DISMISS_PICK_UNLOCKED = new Event("premiums", "track", "dismiss pick unlocked");
    public static final Event PREMIUMS_TRACK_CLICKED_PICK_UNLOCKED_ACTION = new Event("premiums", "track", "clicked pick unlocked action");

    /* PAYMENT */

    public static final Event PAYMENT_SCREEN_DISPLAY_CROWN_PLANS_WALLET = new Event("payment", "screen", "display crown plans wallet");
    // The payment group has two screen constants that differ only by the trailing label words,
    // "wallet" versus "premium flow". Their shared stem is "display crown plans".
    public static final Event PAYMENT_SCREEN_DISPLAY_CROWN_PLANS_PREMIUM_FLOW = new Event("payment", "screen", "display crown plans premium flow");

    public static final Event PAYMENT_TRACK_CROWN_PLAN_PICKED = new Event("payment", "track", "crown plan picked");
    // Same kind and label as PAYWALL_TRACK_BACK_FROM_THE_STORE_PAYMENT; the group "payment" is the
    // only difference.
    public static final Event PAYMENT_TRACK_BACK_FROM_THE_STORE_PAYMENT = new Event("payment", "track", "back from the store payment");
    public static final Event PAYMENT_TRACK_SENDING_RECEIPT_TO_ONCE = new Event("payment", "track", "sending receipt to once");
    public static final Event PAYMENT_TRACK_SEND_RECEIPT_RESULT = new Event("payment", "track", "send receipt result");

    public static final Event PAYMENT_TRACK_RESTORE_PREMIUM_FLOW = new Event("payment", "track", "restore premium flow");
    // The restore and consuming labels are specific to the payment group and have no paywall
    // counterpart in this class.
    public static final Event PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT = new Event("payment", "track", "consuming premium result");

    public static final Event PAYMENT_TRACK_RETRIEVE_ON_ITEM_ALREADY_OWNED = new Event("payment", "track", "retrieve on item already owned");
    public static final Event PAYMENT_TRACK_RETRIEVE_SENDING_RECEIPT_TO_ONCE = new Event("payment", "track", "retrieve sending receipt to once");
    public static final Event PAYMENT_TRACK_SEND_OLD_PURCHASED_SKU = new Event("payment", "track", "send old purchased sku");

    // This label, "in app payment canceled", differs from the paywall group's "sub payment
    // canceled". The two cancellation events therefore differ in both group and label.
    public static final Event PAYMENT_TRACK_IN_APP_PAYMENT_CANCELED = new Event("payment", "track", "in app payment canceled");

    /* MATCH SETTINGS */

    public static final Event MATCH_SETTINGS_SCREEN_MATCH_SETTINGS = new Event("match settings", "screen", "match settings");
    // Match settings reuse screen labels from the user profile group, such as "ethnicity" and
    // "religion". The group string "match settings" is what separates them.
    public static final Event MATCH_SETTINGS_SCREEN_MATCH_AGE = new Event("match settings", "screen", "match age");
    public static final Event MATCH_SETTINGS_SCREEN_ETHNICITY = new Event("match settings", "screen", "ethnicity");
    // Warning dialogs are recorded with kind "screen", like the gender warning dialog in the user
    // profile group.
    public static final Event MATCH_SETTINGS_SCREEN_ETHNICITY_WARNING_DIALOG = new Event("match settings", "screen", "ethnicity warning dialog");
    public static final Event MATCH_SETTINGS_SCREEN_RELIGION = new Event("match settings", "screen", "religion");
    public static final Event MATCH_SETTINGS_SCREEN_RELIGION_WARNING_DIALOG = new Event("match settings", "screen", "religion warning dialog");
    public static final Event MATCH_SETTINGS_SCREEN_DISTANCE = new Event("match settings", "screen", "distance");

    // "age set", "ethnicity set" and "religion set" also appear as user profile track labels. Only
    // the first argument distinguishes these four match settings constants from their profile
    // twins, and "distance set" has no such twin.
    public static final Event MATCH_SETTINGS_TRACK_AGE_SET = new Event("match settings", "track", "age set");
    public static final Event MATCH_SETTINGS_TRACK_ETHNICITY_SET = new Event("match settings", "track", "ethnicity set");
    public static final Event MATCH_SETTINGS_TRACK_RELIGION_SET = new Event("match settings", "track", "religion set");
    public static final Event MATCH_SETTINGS_TRACK_DISTANCE_SET = new Event("match settings", "track", "distance set");

    /* SETTINGS */

    public static final Event SETTINGS_SCREEN_SETTINGS = new Event("settings", "screen", "settings");
    // Settings screen constants use the group "settings". That string is distinct from "match
    // settings", so the two groups never share an Event value.
    public static final Event SETTINGS_SCREEN_EMAIL = new Event("settings", "screen", "email");
    public static final Event SETTINGS_SCREEN_FAQ = new Event("settings", "screen", "faq");
    public static final Event SETTINGS_SCREEN_CONTACT_US = new Event("settings", "screen", "contact us");
    public static final Event SETTINGS_SCREEN_TERMS_OF_SERVICES = new Event("settings", "screen", "terms of services");
    public static final Event SETTINGS_SCREEN_LOGOUT_DIALOG = new Event("settings", "screen", "logout dialog");
    public static final Event SETTINGS_SCREEN_DEACTIVATE_ACCOUNT_DIALOG = new Event("settings", "screen", "deactivate account dialog");
    public static final Event SETTINGS_SCREEN_HOW_TO_USE_CROWNS = new Event("settings", "screen", "how to use crowns");

    // Settings track constants record modifications and the outcomes of choices. "delete account"
    // and "deactivate choice" are separate labels with separate constants.
    public static final Event SETTINGS_TRACK_EMAIL_MODIFIED = new Event("settings", "track", "email modified");
    public static final Event SETTINGS_TRACK_MESSAGE_SENT_TO_SUPPORT = new Event("settings", "track", "message sent to support");
    public static final Event SETTINGS_TRACK_DELETE_ACCOUNT = new Event("settings", "track", "delete account");
    // Labels ending in "choice" follow a dialog screen constant of the same stem above: "logout
    // dialog" with "logout choice", and "deactivate account dialog" with "deactivate choice".
    public static final Event SETTINGS_TRACK_LOGOUT_CHOICE = new Event("settings", "track", "logout choice");
    public static final Event SETTINGS_TRACK_DEACTIVATE_CHOICE = new Event("settings", "track", "deactivate choice");

    /* CHAT */

    public static final Event CHAT_SCREEN_CONNECTIONS_DISPLAYED = new Event("chat", "screen", "connections displayed");
    // The chat group uses "chat" as both group and, in CHAT_SCREEN_CHAT, as label. This is allowed
    // because the kind argument lies between them.
    public static final Event CHAT_SCREEN_CHAT = new Event("chat", "screen", "chat");
    public static final Event CHAT_SCREEN_CONFIRM_IMAGE_DIALOG = new Event("chat", "screen", "confirm image dialog");
    public static final Event CHAT_SCREEN_SHARE_DATA = new Event("chat", "screen", "share data");
    public static final Event CHAT_SCREEN_UNMATCH_DIALOG = new Event("chat", "screen", "unmatch dialog");

    // "pick image clicked" and "image pick result" follow the clicked-then-result pattern, though
    // here the words of the stem appear in a different order.
    public static final Event CHAT_TRACK_PICK_IMAGE_CLICKED = new Event("chat", "track", "pick image clicked");
    public static final Event CHAT_TRACK_IMAGE_PICK_RESULT = new Event("chat", "track", "image pick result");
    public static final Event CHAT_TRACK_ZOOM_IMAGE_CLICKED = new Event("chat", "track", "zoom image clicked");
    public static final Event CHAT_TRACK_UNMATCH_CHOICE = new Event("chat", "track", "unmatch choice");
    // Message sending has a "result" label, a separate "resend message" label and a picture
    // variant. Each is its own constant, so their outcomes never share an Event value.
    public static final Event CHAT_TRACK_SEND_MESSAGE_RESULT = new Event("chat", "track", "send message result");
    public static final Event CHAT_TRACK_SEND_MESSAGE_FROM_WEAR = new Event("chat", "track", "send message from wear");
    public static final Event CHAT_TRACK_RESEND_MESSAGE = new Event("chat", "track", "resend message");
    public static final Event CHAT_TRACK_SEND_PICTURE_RESULT = new Event("chat", "track", "send picture result");

    /* OTHERS */

    public static final Event OTHERS_TRACK_RATE_THE_APP_CLICKED = new Event("others", "track", "rate the app clicked");
    // Three "others" track labels share the stem "rate the app", one for each outcome listed.
    public static final Event OTHERS_TRACK_RATE_THE_APP_LATER_CLICKED = new Event("others", "track", "rate the app later clicked");
    public static final Event OTHERS_TRACK_RATE_THE_APP_NO_THANKS = new Event("others", "track", "rate the app no thanks");
    public static final Event OTHERS_TRACK_DEEPLINK_OPENED = new Event("others", "track", "deeplink opened");
    public static final Event OTHERS_TRACK_DEEPLINK_ERROR = new Event("others", "track", "deeplink error");
    // Two notification-cleared labels exist. One includes "chat" and the other does not, so they
    // remain separate constants within the same group.
    public static final Event OTHERS_TRACK_NOTIFICATION_CHAT_CLEARED_WITHOUT_OPENING = new Event("others", "track", "notification chat cleared without opening");
    public static final Event OTHERS_TRACK_NOTIFICATION_CLEARED_WITHOUT_OPENING = new Event("others", "track", "notification cleared without opening");
    public static final Event OTHERS_TRACK_NOTIFICATION_REVEIVED = new Event("others", "track", "notification reveived");
    // "in app notification" and "tab clicked" are grouped under "others" with no screen constant
    // in this group; every constant in this section uses the kind "track".
    public static final Event OTHERS_TRACK_IN_APP_NOTIFICATION = new Event("others", "track", "in app notification");
    public static final Event OTHERS_TRACK_TAB_CLICKED = new Event("others", "track", "tab clicked");
    // These two labels contain digits. The name keeps them unchanged after the group and kind
    // prefix.
    public static final Event OTHERS_TRACK_USER_GOT_401 = new Event("others", "track", "user got 401");
    public static final Event OTHERS_TRACK_USER_GOT_ERROR_OVER_400 = new Event("others", "track", "user got error over 400");

    /* SIGNUP V2 */

    public static final Event SIGNUP_V2_SCREEN_LOGIN_OR_SIGNUP = new Event("signup v2", "screen", "login or signup");

    // The signup group string includes "v2", so it never equals a group without that suffix.
    // SIGNUP_V2_TRACK_SIGNUP_CLICKED is placed before the SIGNUP_V2_SCREEN_SIGNUP constant it sits
    // beside.
    public static final Event SIGNUP_V2_TRACK_SIGNUP_CLICKED = new Event("signup v2", "track", "signup clicked");
    public static final Event SIGNUP_V2_SCREEN_SIGNUP = new Event("signup v2", "screen", "signup");
    public static final Event SIGNUP_V2_TRACK_SIGNUP_WITH_FACEBOOK_CLICKED = new Event("signup v2", "track", "signup with facebook clicked");
    public static final Event SIGNUP_V2_TRACK_SIGNUP_WITH_PHONE_CLICKED = new Event("signup v2", "track", "signup with phone clicked");
    // Facebook signup has two track labels, "facebook login done" and "facebook signup result",
    // kept separate from the later "start facebook signup" constant.
    public static final Event SIGNUP_V2_TRACK_FACEBOOK_LOGIN_DONE = new Event("signup v2", "track", "facebook login done");
    public static final Event SIGNUP_V2_TRACK_FACEBOOK_SIGNUP_RESULT = new Event("signup v2", "track", "facebook signup result");

    // Each signup step uses a screen constant, then a "clicked" track constant, then a "result"
    // track constant. For the phone number step these are "fill in phone number", "verify phone
    // clicked" and "verify phone result".
    public static final Event SIGNUP_V2_SCREEN_FILL_IN_PHONE_NUMBER = new Event("signup v2", "screen", "fill in phone number");
    public static final Event SIGNUP_V2_TRACK_VERIFY_PHONE_CLICKED = new Event("signup v2", "track", "verify phone clicked");
    public static final Event SIGNUP_V2_TRACK_VERIFY_PHONE_RESULT = new Event("signup v2", "track", "verify phone result");
    public static final Event SIGNUP_V2_TRACK_START_FACEBOOK_SIGNUP = new Event("signup v2", "track", "start facebook signup");
    public static final Event SIGNUP_V2_TRACK_START_PHONE_SIGNUP = new Event("signup v2", "track", "start phone signup");

    // The code step adds a "retry send sms clicked" label after its clicked and result pair. The
    // login group repeats that label under its own group string.
    public static final Event SIGNUP_V2_SCREEN_FILL_IN_SIGNUP_CODE = new Event("signup v2", "screen", "fill in signup code");
    public static final Event SIGNUP_V2_TRACK_VERIFY_SIGNUP_CODE_CLICKED = new Event("signup v2", "track", "verify signup code clicked");
    public static final Event SIGNUP_V2_TRACK_VERIFY_SIGNUP_CODE_RESULT = new Event("signup v2", "track", "verify signup code result");
    public static final Event SIGNUP_V2_TRACK_RETRY_SEND_SMS_CLICKED = new Event("signup v2", "track", "retry send sms clicked");

    // First name, age and gender each follow the same screen, send clicked, send result triple.
    // Adding another step means adding three constants in the same shape.
    public static final Event SIGNUP_V2_SCREEN_FIRST_NAME = new Event("signup v2", "screen", "first name");
    public static final Event SIGNUP_V2_TRACK_SEND_FIRST_NAME_CLICKED = new Event("signup v2", "track", "send first name clicked");
    public static final Event SIGNUP_V2_TRACK_SEND_FIRST_NAME_RESULT = new Event("signup v2", "track", "send first name result");

    public static final Event SIGNUP_V2_SCREEN_AGE = new Event("signup v2", "screen", "age");
    public static final Event SIGNUP_V2_TRACK_SEND_AGE_CLICKED = new Event("signup v2", "track", "send age clicked");
    public static final Event SIGNUP_V2_TRACK_SEND_AGE_RESULT = new Event("signup v2", "track", "send age result");

    public static final Event SIGNUP_V2_SCREEN_GENDER = new Event("signup v2", "screen", "gender");
    public static final Event SIGNUP_V2_TRACK_SEND_GENDER_CLICKED = new Event("signup v2", "track", "send gender clicked");
    public static final Event SIGNUP_V2_TRACK_SEND_GENDER_RESULT = new Event("signup v2", "track", "send gender result");

    // The location step has two result labels: one for the permission request and one for sending
    // the location automatically.
    public static final Event SIGNUP_V2_SCREEN_REQUEST_LOCATION = new Event("signup v2", "screen", "request location");
    public static final Event SIGNUP_V2_TRACK_REQUEST_LOCATION_PERMISSION_CLICKED = new Event("signup v2", "track", "request location permission clicked");
    public static final Event SIGNUP_V2_TRACK_REQUEST_LOCATION_PERMISSION_RESULT = new Event("signup v2", "track", "request location permission result");
    public static final Event SIGNUP_V2_TRACK_SEND_LOCATION_AUTO_RESULT = new Event("signup v2", "track", "send location auto result");

    // Picking the location from a map uses a separate screen constant, with "forced location sent
    // result" as its track outcome.
    public static final Event SIGNUP_V2_SCREEN_PICK_LOCATION_FROM_MAP = new Event("signup v2", "screen", "pick location from map");
    public static final Event SIGNUP_V2_TRACK_FORCED_LOCATION_SENT_RESULT = new Event("signup v2", "track", "forced location sent result");

    // The picture step has more track constants than the other steps: add clicked, the permission
    // request and its result, picture picked, and pick another one clicked.
    public static final Event SIGNUP_V2_SCREEN_ADD_PICTURE = new Event("signup v2", "screen", "add picture");
    public static final Event SIGNUP_V2_TRACK_ADD_PICTURE_CLICKED = new Event("signup v2", "track", "add picture clicked");
    public static final Event SIGNUP_V2_TRACK_REQUEST_PICTURE_PERMISSION = new Event("signup v2", "track", "request picture permission");
    public static final Event SIGNUP_V2_TRACK_REQUEST_PICTURE_PERMISSION_RESULT = new Event("signup v2", "track", "request picture permission result");
    public static final Event SIGNUP_V2_TRACK_PICTURE_PICKED = new Event("signup v2", "track", "picture picked");
    public static final Event SIGNUP_V2_TRACK_PICK_ANOTHER_ONE_CLICKED = new Event("signup v2", "track", "pick another one clicked");

    // "create user result" and "get first match result" are both track constants that follow the
    // "get first match" screen constant.
    public static final Event SIGNUP_V2_SCREEN_GET_FIRST_MATCH = new Event("signup v2", "screen", "get first match");
    public static final Event SIGNUP_V2_TRACK_CREATE_USER_RESULT = new Event("signup v2", "track", "create user result");
    public static final Event SIGNUP_V2_TRACK_GET_FIRST_MATCH_RESULT = new Event("signup v2", "track", "get first match result");

    // Three screen constants in a row cover the first match and two help displays, followed by the
    // track constant for going to the main screen.
    public static final Event SIGNUP_V2_SCREEN_FIRST_MATCH = new Event("signup v2", "screen", "first match");
    public static final Event SIGNUP_V2_SCREEN_LIKE_HELP = new Event("signup v2", "screen", "like help");
    public static final Event SIGNUP_V2_SCREEN_PASS_HELP = new Event("signup v2", "screen", "pass help");
    public static final Event SIGNUP_V2_TRACK_GO_TO_MAIN_SCREEN = new Event("signup v2", "track", "go to main screen");

    public static final Event SIGNUP_V2_TRACK_SMS_RETRIEVER_FAILURE = new Event("signup v2", "track", "sms retriever failure");

    // These three labels begin with "display" yet use kind "track", not "screen". The kind
    // argument is set per constant, not worked out from the label.
    public static final Event SIGNUP_V2_TRACK_DISPLAY_PROFILE_REFUSED = new Event("signup v2", "track", "display profile refused");
    public static final Event SIGNUP_V2_TRACK_DISPLAY_WAITING_FOR_MATCH = new Event("signup v2", "track", "display waiting for match");
    public static final Event SIGNUP_V2_TRACK_DISPLAY_MISSING_PICTURES = new Event("signup v2", "track", "display missing pictures");

    /* LOGIN V2 */

    public static final Event LOGIN_V2_TRACK_LOGIN_CLICKED = new Event("login v2", "track", "login clicked");
    // Login mirrors signup. LOGIN_V2_TRACK_LOGIN_CLICKED precedes LOGIN_V2_SCREEN_LOGIN, just as
    // the signup clicked constant precedes the signup screen constant.
    public static final Event LOGIN_V2_SCREEN_LOGIN = new Event("login v2", "screen", "login");
    public static final Event LOGIN_V2_TRACK_LOGIN_WITH_FACEBOOK_CLICKED = new Event("login v2", "track", "login with facebook clicked");
    public static final Event LOGIN_V2_TRACK_LOGIN_WITH_PHONE_CLICKED = new Event("login v2", "track", "login with phone clicked");
    public static final Event LOGIN_V2_TRACK_FACEBOOK_LOGIN_RESULT = new Event("login v2", "track", "facebook login result");

    // "fill in phone number", "verify phone clicked" and "verify phone result" also exist in the
    // signup group. Only "login v2" versus "signup v2" separates these pairs.
    public static final Event LOGIN_V2_SCREEN_FILL_IN_PHONE_NUMBER = new Event("login v2", "screen", "fill in phone number");
    public static final Event LOGIN_V2_TRACK_VERIFY_PHONE_CLICKED = new Event("login v2", "track", "verify phone clicked");
    public static final Event LOGIN_V2_TRACK_VERIFY_PHONE_RESULT = new Event("login v2", "track", "verify phone result");

    public static final Event LOGIN_V2_SCREEN_FILL_IN_LOGIN_CODE = new Event("login v2", "screen", "fill in login code");
    public static final Event LOGIN_V2_TRACK_RETRY_SEND_SMS_CLICKED = new Event("login v2", "track", "retry send sms clicked");
    public static final Event LOGIN_V2_TRACK_VERIFY_LOGIN_CODE_CLICKED = new Event("login v2", "track", "verify login code clicked");
    // Last constant in the catalogue. A new event can go in any section, because order has no
    // effect. It should follow the group, kind and label pattern, using "screen" or "track" as the
    // kind, since those are the only kinds used in this class.
    public static final Event LOGIN_V2_TRACK_VERIFY_LOGIN_CODE_RESULT = new Event("login v2", "track", "verify login code result");

}
