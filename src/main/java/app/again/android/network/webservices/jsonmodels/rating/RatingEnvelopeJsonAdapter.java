/*
 * Reads and writes RatingEnvelope as a JSON object with users, base_url, next_state and
 * has_rated_today keys through Moshi. The users list is decoded element by element through Moshi's
 * adapter for UserRatingEnvelope. One nullable string adapter serves both base_url and next_state,
 * and a nullable boolean adapter serves has_rated_today. fromJson tracks which optional keys
 * appeared and, once the object closes, takes each field from the JSON or from a default instance
 * in one copy call. users is the only key that rejects an explicit null.
 */
package app.again.android.network.webservices.jsonmodels.rating;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RatingEnvelopeJsonAdapter
        extends JsonAdapter<RatingEnvelope> {

    @NotNull
    private final Options options;

    /**
     * The element type is passed through Types.newParameterizedType so Moshi builds a typed list
     * adapter rather than a raw one.
     */
    @NotNull
    private final JsonAdapter<List<UserRatingEnvelope>> listOfUserRatingEnvelopeAdapter;
    /**
     * Shared by base_url and next_state; the name baseUrl given at lookup only labels it.
     */
    @NotNull
    private final JsonAdapter<String> nullableStringAdapter;
    @NotNull
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public RatingEnvelopeJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Options of = Options.of("users", "base_url", "next_state", "has_rated_today");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"u…tate\", \"has_rated_today\")");
        this.options = of;
        JsonAdapter<List<UserRatingEnvelope>> adapter = moshi.adapter(Types.newParameterizedType(List.class, UserRatingEnvelope.class), SetsKt.emptySet(), "users");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<UserR…ions.emptySet(), \"users\")");
        this.listOfUserRatingEnvelopeAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "baseUrl");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<String?>(S…ns.emptySet(), \"baseUrl\")");
        this.nullableStringAdapter = adapter2;
        JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "hasRatedToday");
        Intrinsics.checkExpressionValueIsNotNull(adapter3, "moshi.adapter<Boolean?>(…tySet(), \"hasRatedToday\")");
        this.nullableBooleanAdapter = adapter3;
    }


    @Nullable
    public RatingEnvelope fromJson(@NotNull JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String baseUrl;
        String nextState;
        Boolean hasRatedToday;
        // users has no Set flag: case 0 throws on null, so null here means the key was absent.
        List<UserRatingEnvelope> users = null;
        baseUrl = null;
        nextState = null;
        hasRatedToday = null;
        // These flags keep an explicit JSON null for the three optional fields instead of the
        // default.
        boolean baseUrlSet = false;
        boolean nextStateSet = false;
        boolean hasRatedTodaySet = false;


        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    JsonAdapter jsonAdapter1 = this.listOfUserRatingEnvelopeAdapter;
                    users = (List) jsonAdapter1.fromJson(reader);
                    // "users": null fails with JsonDataException and the reader's path, e.g.
                    // $.users.
                    if (users == null) {
                        throw new JsonDataException("Non-null value 'users' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    JsonAdapter jsonAdapter2 = this.nullableStringAdapter;
                    baseUrl = (String) jsonAdapter2.fromJson(reader);
                    baseUrlSet = true;
                    break;
                case 2:
                    JsonAdapter<String> jsonAdapter3 = this.nullableStringAdapter;
                    nextState = jsonAdapter3.fromJson(reader);
                    nextStateSet = true;
                    break;
                case 3:
                    JsonAdapter jsonAdapter4 = this.nullableBooleanAdapter;
                    hasRatedToday = (Boolean) jsonAdapter4.fromJson(reader);
                    hasRatedTodaySet = true;
                default:
            }
        }
        // Consumes the closing brace before the result is built.
        reader.endObject();
        // Fields missing from the JSON keep the data class defaults
        RatingEnvelope ratingEnvelope = new RatingEnvelope(null, null, null, null, 15, null);
        // Mask 15 in the constructor above flags all four parameters as defaulted. Each ternary
        // then takes the JSON value if its key appeared, so {"users":[],"next_state":null} gives
        // an empty users list, a null next_state and defaults for base_url and has_rated_today.
        return ratingEnvelope.copy(users == null ? ratingEnvelope.getUsers() : users, baseUrlSet ? baseUrl : ratingEnvelope.getBaseUrl(),
                nextStateSet ? nextState : ratingEnvelope.getNextState(),  hasRatedTodaySet ? hasRatedToday : ratingEnvelope.getHasRatedToday());

    }

    /**
     * Fixed label naming the model, with no field values.
     */
    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(RatingEnvelope)";
    }

    public void toJson(@NotNull JsonWriter writer, @Nullable RatingEnvelope envelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input throws; nullSafe() is the wrapper that allows it.
        if (envelope == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Writes users first and then the three optional keys in options-table order,
            // rebinding one local to each delegate.
            writer.beginObject();
            writer.name("users");
            JsonAdapter jsonAdapter1 = this.listOfUserRatingEnvelopeAdapter;
            jsonAdapter1.toJson(writer, envelope.getUsers());
            writer.name("base_url");
            jsonAdapter1 = this.nullableStringAdapter;
            jsonAdapter1.toJson(writer, envelope.getBaseUrl());
            writer.name("next_state");
            jsonAdapter1 = this.nullableStringAdapter;
            jsonAdapter1.toJson(writer, envelope.getNextState());
            writer.name("has_rated_today");
            jsonAdapter1 = this.nullableBooleanAdapter;
            jsonAdapter1.toJson(writer, envelope.getHasRatedToday());
            writer.endObject();
        }
    }
}
