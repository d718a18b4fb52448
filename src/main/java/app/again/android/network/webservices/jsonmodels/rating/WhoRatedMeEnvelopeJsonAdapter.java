package app.again.android.network.webservices.jsonmodels.rating;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes WhoRatedMeEnvelope: a "users" list that must be non-null, and a "base_url"
 * string that may be null.
 */
public final class WhoRatedMeEnvelopeJsonAdapter extends JsonAdapter<WhoRatedMeEnvelope> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<WhoRatedMeUserEnvelope>> listOfWhoRatedMeUserEnvelopeAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  public WhoRatedMeEnvelopeJsonAdapter(Moshi moshi) {
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("users", "base_url");
    Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"users\", \"base_url\")");
    this.options = options;

    JsonAdapter<List<WhoRatedMeUserEnvelope>> listOfWhoRatedMeUserEnvelopeAdapter = moshi.a(Types.newParameterizedType(List.class, WhoRatedMeUserEnvelope.class), EmptySet.INSTANCE, "users");
    Intrinsics.checkExpressionValueIsNotNull(listOfWhoRatedMeUserEnvelopeAdapter, "moshi.adapter<List<WhoRa\u2026ions.emptySet(), \"users\")");
    this.listOfWhoRatedMeUserEnvelopeAdapter = listOfWhoRatedMeUserEnvelopeAdapter;

    JsonAdapter<String> nullableStringAdapter = moshi.adapter((java.lang.reflect.Type) String.class, EmptySet.INSTANCE, "baseUrl");
    Intrinsics.checkExpressionValueIsNotNull(nullableStringAdapter, "moshi.adapter<String?>(S\u2026ns.emptySet(), \"baseUrl\")");
    this.nullableStringAdapter = nullableStringAdapter;

  }

  @Override public WhoRatedMeEnvelope fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    // Only base_url gets a flag, named after its case number 1. users relies on its null check
    // instead.
    boolean _flag_1 = false;
    List<WhoRatedMeUserEnvelope> users = null;
    String baseUrl = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          users = this.listOfWhoRatedMeUserEnvelopeAdapter.fromJson(reader);
          // A null "users" fails the parse and a missing key keeps the default. An empty array is
          // accepted as an empty list.
          if (users == null) {
            throw new JsonDataException("Non-null value 'users' was null at " + reader.getPath());
          }
          continue;
        case 1:
          baseUrl = this.nullableStringAdapter.fromJson(reader);
          _flag_1 = true;
          continue;
        default:
          break;
      }
    }
    reader.endObject();

    // Default-arguments constructor: mask 3 leaves both parameters at their defaults.
    WhoRatedMeEnvelope result = new WhoRatedMeEnvelope(null, null, 3, null);

    // Mask 3 sets both parameter bits. The copy keeps the argument order users, then baseUrl.
    return result.copy(
       users == null ? result.getUsers() : users,
       _flag_1 ? baseUrl : result.getBaseUrl());
  }

  @Override public void toJson(JsonWriter writer, WhoRatedMeEnvelope value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("users");
    this.listOfWhoRatedMeUserEnvelopeAdapter.toJson(writer, value.getUsers());
    writer.name("base_url");
    this.nullableStringAdapter.toJson(writer, value.getBaseUrl());
    writer.endObject();
  }

  @Override public String toString() {
    return "GeneratedJsonAdapter(WhoRatedMeEnvelope)";
  }
}
