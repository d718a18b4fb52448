/*
 * Maps JSON objects with keys user, given_rating, match_allowed and chat_request_price to
 * FavoriteUserEnvelope and back through Moshi. A nested UserRatingEnvelope adapter handles user,
 * and shared nullable integer and boolean adapters handle the rest; the integer one serves both
 * given_rating and chat_request_price. fromJson routes each key by its options-table index, tracks
 * which optional keys appeared, then merges them over a default instance. toJson writes all four
 * keys in table order. Only user refuses an explicit JSON null.
 */
package app.again.android.network.webservices.jsonmodels.rating;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FavoriteUserEnvelopeJsonAdapter
        extends JsonAdapter<FavoriteUserEnvelope> {

    @NotNull
    private final Options options;

    /**
     * Looked up for UserRatingEnvelope itself, so nested user objects are decoded by whatever
     * adapter Moshi holds for that type.
     */
    @NotNull
    private final JsonAdapter<UserRatingEnvelope> userRatingEnvelopeAdapter;
    /**
     * Shared by given_rating and chat_request_price, even though the field name passed at lookup
     * is only givenRating.
     */
    @NotNull
    private final JsonAdapter<Integer> nullableIntAdapter;
    @NotNull
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public FavoriteUserEnvelopeJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Options of = Options.of("user", "given_rating", "match_allowed", "chat_request_price");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"u…d\", \"chat_request_price\")");
        this.options = of;
        JsonAdapter<UserRatingEnvelope> adapter = moshi.adapter(UserRatingEnvelope.class, SetsKt.emptySet(), "user");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<UserRating…tions.emptySet(), \"user\")");
        this.userRatingEnvelopeAdapter = adapter;
        JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.class, SetsKt.emptySet(), "givenRating");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<Int?>(Int:…mptySet(), \"givenRating\")");
        this.nullableIntAdapter = adapter2;
        JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "matchAllowed");
        Intrinsics.checkExpressionValueIsNotNull(adapter3, "moshi.adapter<Boolean?>(…ptySet(), \"matchAllowed\")");
        this.nullableBooleanAdapter = adapter3;
    }


    @Nullable
    public FavoriteUserEnvelope fromJson(@NotNull JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        UserRatingEnvelope user = null;
        Integer givenRating = null;
        Boolean matchAllowed = null;
        Integer chatRequestPrice = null;
        // user has no flag because a present user can never be null. The three flags let an
        // explicit null stand instead of being replaced by the default.
        boolean givenRatingSet = false;
        boolean matchAllowedSet = false;
        boolean chatRequestPriceSet = false;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown keys are skipped whole, name and value, so extra fields in the JSON do
                // not break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    JsonAdapter jsonAdapter1 = this.userRatingEnvelopeAdapter;
                    user = (UserRatingEnvelope) jsonAdapter1.fromJson(reader);
                    // "user": null throws JsonDataException carrying the reader's current path,
                    // for example $.user when this object is read at top level.
                    if (user == null) {
                        throw new JsonDataException("Non-null value 'user' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    JsonAdapter jsonAdapter2 = this.nullableIntAdapter;
                    givenRating = (Integer) jsonAdapter2.fromJson(reader);
                    givenRatingSet = true;
                    break;
                case 2:
                    JsonAdapter jsonAdapter3 = this.nullableBooleanAdapter;
                    matchAllowed = (Boolean) jsonAdapter3.fromJson(reader);
                    matchAllowedSet = true;
                    break;
                case 3:
                    JsonAdapter jsonAdapter4 = this.nullableIntAdapter;
                    chatRequestPrice = (Integer) jsonAdapter4.fromJson(reader);
                    chatRequestPriceSet = true;
                default:
            }
        }

        // Consumes the closing brace so an enclosing adapter, such as a list of these envelopes,
        // can continue with the next element.
        reader.endObject();

        // Fields missing from the JSON keep the data class defaults
        FavoriteUserEnvelope favoriteUserEnvelope = new FavoriteUserEnvelope(null, null, null, null, 15, null);
        // The constructor above passes mask 15, one bit for each of the four parameters, so all of
        // them take their declared defaults. user falls back only when its key was absent, and the
        // others only when their flag is false.
        if (user == null) user = favoriteUserEnvelope.getUser();
        if (!givenRatingSet) givenRating = favoriteUserEnvelope.getGivenRating();
        if (!matchAllowedSet) matchAllowed = favoriteUserEnvelope.getMatchAllowed();
        if (!chatRequestPriceSet) chatRequestPrice = favoriteUserEnvelope.getChatRequestPrice();

        // e.g. {"user":{...},"given_rating":null} yields that user, a null given_rating and
        // defaults for match_allowed and chat_request_price.
        return favoriteUserEnvelope.copy(user, givenRating, matchAllowed, chatRequestPrice);
    }

    public void toJson(@NotNull JsonWriter writer, @Nullable FavoriteUserEnvelope value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input throws NullPointerException; nullSafe() is the wrapper that permits it.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Writes all four keys on every call; the single local is rebound to each field's
            // delegate in turn.
            writer.beginObject();
            writer.name("user");
            JsonAdapter jsonAdapter1;
            jsonAdapter1 = this.userRatingEnvelopeAdapter;
            jsonAdapter1.toJson(writer, value.getUser());
            writer.name("given_rating");
            jsonAdapter1 = this.nullableIntAdapter;
            jsonAdapter1.toJson(writer, value.getGivenRating());
            writer.name("match_allowed");
            jsonAdapter1 = this.nullableBooleanAdapter;
            jsonAdapter1.toJson(writer, value.getMatchAllowed());
            writer.name("chat_request_price");
            jsonAdapter1 = this.nullableIntAdapter;
            jsonAdapter1.toJson(writer, value.getChatRequestPrice());
            writer.endObject();
        }
    }

    /**
     * Fixed label naming the model, with no field values.
     */
    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(FavoriteUserEnvelope)";
    }
}
