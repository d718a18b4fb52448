/*
 * Converts a WhoRatedMeEnvelope, holding a users list and a base_url string, to and from JSON.
 * fromJson reads the list of WhoRatedMeUserEnvelope items through a list adapter and base_url
 * through a nullable string adapter. It then copies a default instance, replacing only what was
 * read. toJson writes users, then base_url.
 */
package app.again.android.network.webservices.jsonmodels.rating;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;
import com.squareup.moshi.q;

import java.io.IOException;
import java.util.List;

import kotlin.a.u;
import kotlin.c.b.h;

public final class WhoRatedMeEnvelopeJsonAdapter extends JsonAdapter<WhoRatedMeEnvelope> {
  /**
   * Position 0 is users and 1 is base_url, matching the cases in fromJson.
   */
  private final g.a_2 options;

  private final JsonAdapter<List<WhoRatedMeUserEnvelope>> listOfWhoRatedMeUserEnvelopeAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  public WhoRatedMeEnvelopeJsonAdapter(o moshi) {
    h.b(moshi, "moshi");
    g.a_2 options = g.a_2.a("users", "base_url");
    h.a(options, "JsonReader.Options.of(\"users\", \"base_url\")");
    this.options = options;

    JsonAdapter<List<WhoRatedMeUserEnvelope>> listOfWhoRatedMeUserEnvelopeAdapter = moshi.a(q.a(List.class, WhoRatedMeUserEnvelope.class), u.a, "users");
    h.a(listOfWhoRatedMeUserEnvelopeAdapter, "moshi.adapter<List<WhoRa\u2026ions.emptySet(), \"users\")");
    this.listOfWhoRatedMeUserEnvelopeAdapter = listOfWhoRatedMeUserEnvelopeAdapter;

    JsonAdapter<String> nullableStringAdapter = moshi.a((java.lang.reflect.Type) String.class, u.a, "baseUrl");
    h.a(nullableStringAdapter, "moshi.adapter<String?>(S\u2026ns.emptySet(), \"baseUrl\")");
    this.nullableStringAdapter = nullableStringAdapter;

  }

  @Override public WhoRatedMeEnvelope fromJson(g reader) throws IOException {
    h.b(reader, "reader");
    // Only base_url is nullable, so the single flag is numbered after its case; users has no flag.
    boolean _flag_1 = false;
    List<WhoRatedMeUserEnvelope> users = null;
    String baseUrl = null;

    reader.c();
    while (reader.e()) {
      switch (reader.a(options)) {
        case -1:
          reader.g();
          reader.n();
          continue;
        case 0:
          users = this.listOfWhoRatedMeUserEnvelopeAdapter.fromJson(reader);
          // Explicit null users fail with the reader's position; a missing users key keeps the
          // default list.
          if (users == null) {
            throw new JsonDataException("Non-null value 'users' was null at " + reader.o());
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
    reader.d();

    // Default-arguments constructor: mask 3 leaves both parameters at their defaults.
    WhoRatedMeEnvelope result = new WhoRatedMeEnvelope(null, null, 3, null);

    // Example: {"base_url": null} without users gives the default users and a null baseUrl;
    // {"users": []} gives an empty list and keeps the default base URL.
    return result.copy(
       users == null ? result.getUsers() : users,
       _flag_1 ? baseUrl : result.getBaseUrl());
  }

  @Override public void toJson(m writer, WhoRatedMeEnvelope value) throws IOException {
    h.b(writer, "writer");
    // A null model throws NullPointerException before anything is written.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.c();
    writer.b("users");
    this.listOfWhoRatedMeUserEnvelopeAdapter.toJson(writer, value.getUsers());
    writer.b("base_url");
    this.nullableStringAdapter.toJson(writer, value.getBaseUrl());
    writer.d();
  }

  @Override public String toString() {
    return "GeneratedJsonAdapter(WhoRatedMeEnvelope)";
  }
}
