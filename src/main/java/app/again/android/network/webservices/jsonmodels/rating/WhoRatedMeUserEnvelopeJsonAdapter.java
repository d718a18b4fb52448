/*
 * Reads and writes the envelope for one who-rated-me entry: a nested user rating object, the
 * rating given, a button flag, a nested distance object and a chat request price. fromJson keeps
 * one local and one presence flag per key and rejects null for user and distance. It then merges
 * the values it read onto a base instance. toJson writes all five keys in a fixed order. The
 * constructor resolves four adapters from the given Moshi instance, and one of them serves both
 * integer fields.
 */
package app.again.android.network.webservices.jsonmodels.rating;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

public final class WhoRatedMeUserEnvelopeJsonAdapter extends JsonAdapter<WhoRatedMeUserEnvelope> {
    private final g.a_2 options;
    private final JsonAdapter<UserRatingEnvelope> userRatingEnvelopeAdapter;
    /**
     * Shared by rating_given and chat_request_price, although it is requested under the name
     * "ratingGiven".
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    /**
     * Delegate for the nested distance object, so that type's own key rules apply inside
     * "distance".
     */
    private final JsonAdapter<WhoRatedMeUserDistanceEnvelope> whoRatedMeUserDistanceEnvelopeAdapter;

    @Override
    public WhoRatedMeUserEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();

        UserRatingEnvelope user = null;
        Integer ratingGiven = null;
        Boolean displayButtons = null;
        WhoRatedMeUserDistanceEnvelope distance = null;
        Integer chatRequestPrice = null;

        // Each flag records whether its key was seen. An explicit JSON null for a nullable key
        // (rating_given, display_buttons, chat_request_price) therefore overrides the base value,
        // while a missing key keeps it.
        boolean user$mutableflag = false;
        boolean ratingGiven$mutableflag = false;
        boolean displayButtons$mutableflag = false;
        boolean distance$mutableflag = false;
        boolean chatRequestPrice$mutableflag = false;

        while (reader.e()) {
            switch (reader.a(this.options)) {
                // Index -1 stores nothing, so a key reaching this branch never changes any field
                // or flag.
                case -1: {
                    reader.g();
                    reader.n();
                    continue;
                }
                case 0: {
                    user = this.userRatingEnvelopeAdapter.fromJson(reader);
                    // user and distance may be absent, but a present null is an error, and the
                    // exception text names the field.
                    if (user == null) {
                        throw new JsonDataException("Non-null value '" + "user" + "' was null at " + reader.o());
                    }
                    user$mutableflag = true;
                    continue;
                }
                case 1: {
                    ratingGiven = this.nullableIntAdapter.fromJson(reader);
                    ratingGiven$mutableflag = true;
                    continue;
                }
                case 2: {
                    displayButtons = this.nullableBooleanAdapter.fromJson(reader);
                    displayButtons$mutableflag = true;
                    continue;
                }
                case 3: {
                    distance = this.whoRatedMeUserDistanceEnvelopeAdapter.fromJson(reader);
                    if (distance == null) {
                        throw new JsonDataException("Non-null value '" + "distance" + "' was null at " + reader.o());
                    }
                    distance$mutableflag = true;
                    continue;
                }
                case 4: {
                    chatRequestPrice = this.nullableIntAdapter.fromJson(reader);
                    chatRequestPrice$mutableflag = true;
                    continue;
                }
            }
        }
        reader.d();

        // Base instance: for each key not seen in the input, its getter provides the value passed
        // to copy. For example, input {"rating_given": 4} gives ratingGiven 4 and takes the other
        // four fields from this instance.
        WhoRatedMeUserEnvelope result = new WhoRatedMeUserEnvelope(null, null, null, null, null, 31, null);


        return result.copy(
                user$mutableflag ? user : result.getUser(),
                ratingGiven$mutableflag ? ratingGiven : result.getRatingGiven(),
                displayButtons$mutableflag ? displayButtons : result.getDisplayButtons(),
                distance$mutableflag ? distance : result.getDistance(),
                chatRequestPrice$mutableflag ? chatRequestPrice : result.getChatRequestPrice());
    }

    @Override
    public void toJson(m writer, WhoRatedMeUserEnvelope value) throws IOException {

        h.b(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every key is written, even when its value is null, in the same order as the names in the
        // option list.
        writer.c();
        writer.b("user");
        this.userRatingEnvelopeAdapter.toJson(writer, value.getUser());

        writer.b("rating_given");
        this.nullableIntAdapter.toJson(writer, value.getRatingGiven());

        writer.b("display_buttons");
        this.nullableBooleanAdapter.toJson(writer, value.getDisplayButtons());

        writer.b("distance");
        this.whoRatedMeUserDistanceEnvelopeAdapter.toJson(writer, value.getDistance());

        writer.b("chat_request_price");
        this.nullableIntAdapter.toJson(writer, value.getChatRequestPrice());

        writer.d();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(WhoRatedMeUserEnvelope)";
    }

    public WhoRatedMeUserEnvelopeJsonAdapter(o moshi) {
        h.b(moshi, "moshi");
        // The order of these names fixes the case labels in fromJson, from user at 0 to
        // chat_request_price at 4. A new key therefore needs a name here and a case with the
        // matching index.
        g.a_2 jsonOptions = g.a_2.a("user", "rating_given", "display_buttons", "distance", "chat_request_price");
        h.a(jsonOptions, "JsonReader.Options.of(\"u…e\", \"chat_request_price\")");
        this.options = jsonOptions;
        JsonAdapter adapter = moshi.a(UserRatingEnvelope.class, u.a, "user");
        h.a(adapter, "moshi.adapter<UserRating…tions.emptySet(), \"user\")");
        this.userRatingEnvelopeAdapter = adapter;
        adapter = moshi.a(Integer.class, u.a, "ratingGiven");
        h.a(adapter, "moshi.adapter<Int?>(Int:…mptySet(), \"ratingGiven\")");
        this.nullableIntAdapter = adapter;
        adapter = moshi.a(Boolean.class, u.a, "displayButtons");
        h.a(adapter, "moshi.adapter<Boolean?>(…ySet(), \"displayButtons\")");
        this.nullableBooleanAdapter = adapter;
        adapter = moshi.a(WhoRatedMeUserDistanceEnvelope.class, u.a, "distance");
        h.a(adapter, "moshi.adapter<WhoRatedMe…s.emptySet(), \"distance\")");
        this.whoRatedMeUserDistanceEnvelopeAdapter = adapter;
    }
}
