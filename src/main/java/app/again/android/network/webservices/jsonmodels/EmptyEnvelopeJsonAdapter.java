package app.again.android.network.webservices.jsonmodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.c.b.h;

public final class EmptyEnvelopeJsonAdapter extends JsonAdapter<EmptyEnvelope> {
  private final g.a_2 options;

  public EmptyEnvelopeJsonAdapter(o moshi) {
    h.b(moshi, "moshi");
    // No known names, so every key maps to -1 and is skipped.
    g.a_2 options = g.a_2.a();
    h.a(options, "JsonReader.Options.of()");
    this.options = options;
  }

  @Override 
  public void toJson(m writer, EmptyEnvelope value) throws IOException {
    h.b(writer, "writer");
    if (value == null) throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");

    writer.c();
    writer.d();
  }

  @Override 
  public EmptyEnvelope fromJson(g reader) throws IOException {
    h.b(reader, "reader");
    // Requires a JSON object; any contents are read and discarded.
    reader.c();
    while (reader.e()) {
      switch (reader.a(options)) {
        case -1:
          reader.g();
          reader.n();
          break;
        default:
      }
    }
    reader.d();
    return new EmptyEnvelope();
  }

  @Override 
  public String toString() {
    return "GeneratedJsonAdapter(EmptyEnvelope)";
  }
}
