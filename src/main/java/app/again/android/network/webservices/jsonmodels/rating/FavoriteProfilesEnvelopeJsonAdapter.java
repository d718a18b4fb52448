/*
 * Reads and writes FavoriteProfilesEnvelope as a JSON object with a likes array and a base_url
 * string, using Moshi. Two delegates do the value work: a list adapter for FavoriteUserEnvelope
 * items and a nullable string adapter. fromJson maps keys to them by their index in the options
 * table and afterwards falls back to a default instance for any key that did not appear. likes is
 * the only key that rejects an explicit null.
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

public final class FavoriteProfilesEnvelopeJsonAdapter
        extends JsonAdapter<FavoriteProfilesEnvelope> {

    @NotNull
    private final Options options;

    /**
     * Built with Types.newParameterizedType so Moshi resolves a List<FavoriteUserEnvelope>
     * adapter, which decodes each element with Moshi's adapter for FavoriteUserEnvelope.
     */
    @NotNull
    private final JsonAdapter<List<FavoriteUserEnvelope>> listOfFavoriteUserEnvelopeAdapter;
    @NotNull
    private final JsonAdapter<String> nullableStringAdapter;

    public FavoriteProfilesEnvelopeJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Options of = Options.of("likes", "base_url");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"likes\", \"base_url\")");
        this.options = of;
        JsonAdapter<List<FavoriteUserEnvelope>> adapter = moshi.adapter(Types.newParameterizedType(List.class, FavoriteUserEnvelope.class), SetsKt.emptySet(), "likes");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<Favor…ions.emptySet(), \"likes\")");
        this.listOfFavoriteUserEnvelopeAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "baseUrl");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<String?>(S…ns.emptySet(), \"baseUrl\")");
        this.nullableStringAdapter = adapter2;
    }

    @Nullable
    public FavoriteProfilesEnvelope fromJson(@NotNull JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        // likes needs no Set flag: the null check in case 0 means it can be null here only if the
        // key never appeared.
        List<FavoriteUserEnvelope> likes = null;
        String baseUrl = null;
        boolean baseUrlSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    JsonAdapter<List<FavoriteUserEnvelope>> jsonAdapter1 = this.listOfFavoriteUserEnvelopeAdapter;
                    likes = jsonAdapter1.fromJson(reader);
                    // An explicit "likes": null stops parsing with JsonDataException naming the
                    // JSON path, e.g. $.likes, instead of storing null.
                    if (likes == null) {
                        throw new JsonDataException("Non-null value 'likes' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    JsonAdapter jsonAdapter2 = this.nullableStringAdapter;
                    baseUrl = (String) jsonAdapter2.fromJson(reader);
                    baseUrlSet = true;
                    break;
                default:
                    continue;
            }
        }
        reader.endObject();
        // Fields missing from the JSON keep the data class defaults
        FavoriteProfilesEnvelope favoriteProfilesEnvelope = new FavoriteProfilesEnvelope(null, null, 3, null);

        // The constructor call above passes mask 3, with both low bits set, so both parameters
        // take their declared defaults. A missing likes or base_url key takes its value from
        // there, while a present base_url wins even when it is null.
        if (likes==null) likes = favoriteProfilesEnvelope.getLikes();
        if (!baseUrlSet) baseUrl = favoriteProfilesEnvelope.getBaseUrl();
        return favoriteProfilesEnvelope.copy(likes, baseUrl);


    }

    public void toJson(@NotNull JsonWriter writer, @Nullable FavoriteProfilesEnvelope envelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input throws; wrapping with nullSafe() allows it.
        if (envelope == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Both keys are written on every call, likes first, in options-table order.
            writer.beginObject();
            writer.name("likes");
            JsonAdapter jsonAdapter;
            jsonAdapter = this.listOfFavoriteUserEnvelopeAdapter;
            jsonAdapter.toJson(writer, envelope.getLikes());
            writer.name("base_url");
            jsonAdapter = this.nullableStringAdapter;
            jsonAdapter.toJson(writer, envelope.getBaseUrl());
            writer.endObject();
        }
    }

    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(FavoriteProfilesEnvelope)";
    }
}
