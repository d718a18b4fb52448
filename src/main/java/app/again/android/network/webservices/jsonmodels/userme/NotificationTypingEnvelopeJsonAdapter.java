/*
 * Converts NotificationTypingEnvelope to and from JSON through two boolean fields, email and app,
 * which share one boolean adapter. fromJson walks the keys, notes which fields appeared and
 * overlays them on an instance built from the constructor. toJson always writes both keys.
 */
package app.again.android.network.webservices.jsonmodels.userme;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Set;

import kotlin.a.u;
import kotlin.c.b.h;

public final class NotificationTypingEnvelopeJsonAdapter extends JsonAdapter<NotificationTypingEnvelope> {
  /**
   * fromJson switches on a result computed from these names, and its case 0 stores email and case
   * 1 stores app, matching their order here.
   */
  private final g.a_2 options = g.a_2.a("email", "app");

  private final JsonAdapter<Boolean> booleanAdapter;

  public NotificationTypingEnvelopeJsonAdapter(o moshi) {
    JsonAdapter<Boolean> adapter = moshi.a((Type) Boolean.TYPE, (Set) u.a,
        "email");
    h.a(adapter, "moshi.adapter<Boolean>(B…ions.emptySet(), \"email\")");
    this.booleanAdapter = adapter;
  }

  @Override
  public NotificationTypingEnvelope fromJson(g reader) throws IOException {
    h.b(reader, "reader");
    reader.c();
    // The set flags record whether a key was seen, so a field missing from the JSON keeps the
    // getter value of the constructed instance instead of becoming null.
    boolean emailSet = false;
    boolean appSet = false;
    Boolean email = null;
    Boolean app = null;
    while (reader.e()) {
      switch (reader.a(options)) {
        // Any key not handled by the numbered cases lands here and is passed over without touching
        // either field.
        case -1:
          reader.g();
          reader.n();
          continue;
        case 0:
          Boolean email$result = booleanAdapter.fromJson(reader);
          // A null result is rejected, so neither field can end up null, and a repeated key simply
          // overwrites the earlier value.
          if (email$result == null) {
            throw new JsonDataException("Non-null value 'email' was null at " + reader.o());
          }
          email = email$result;
          emailSet = true;
          continue;
        case 1:
          Boolean app$result = booleanAdapter.fromJson(reader);
          if (app$result == null) {
            throw new JsonDataException("Non-null value 'app' was null at " + reader.o());
          }
          app = app$result;
          appSet = true;
          continue;
        default:
          continue;
      }
    }
    reader.d();
    // Start from the defaults and override only the fields present in the JSON.
    NotificationTypingEnvelope result = new NotificationTypingEnvelope(false, false, 3, null);
    // Example: input {"app": true} leaves emailSet false, so the copy keeps result.getEmail() and
    // takes true for app.
    return result.copy(
        emailSet ? email : result.getEmail(),
        appSet ? app : result.getApp()
    );
  }

  @Override
  public void toJson(m writer, NotificationTypingEnvelope value) throws IOException {
    h.b(writer, "writer");
    // A null envelope is refused here rather than written as JSON null.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.c();
    writer.b("email");
    booleanAdapter.toJson(writer, value.getEmail());
    writer.b("app");
    booleanAdapter.toJson(writer, value.getApp());
    writer.d();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(NotificationTypingEnvelope)";
  }
}
