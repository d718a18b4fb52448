/*
 * Converts between JSON objects and UserPictureEnvelope values with eight optional properties:
 * original, cropped, id, tmp, p60, p120, p300 and p600. The constructor builds the key table and
 * gets one String adapter and one Boolean adapter, and fromJson and toJson share them for every
 * matching property. fromJson records each property's decoded value and whether its key appeared,
 * then lays only the seen properties over a default-constructed instance. toJson writes all eight
 * keys in a fixed order, including keys whose values are null.
 */
package app.again.android.network.webservices.jsonmodels.commons;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Set;

import kotlin.a.u;
import kotlin.c.b.h;

/**
 * JSON adapter for {@link UserPictureEnvelope}.
 *
 */
public final class UserPictureEnvelopeJsonAdapter
        extends JsonAdapter<UserPictureEnvelope> {
    /**
     * Key names in the order fixed by the constructor; the case numbers 0 to 7 in fromJson depend
     * on this exact order.
     */
    private final g.a_2 options;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    @Override
    public final UserPictureEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();
        String original = null;
        String cropped = null;
        String id = null;
        Boolean tmp = null;
        String p60 = null;
        String p120 = null;
        String p300 = null;
        String p600 = null;
        // One flag per property, set to 1 when its key is read; the flag, not the value, tells an
        // absent key apart from a key given as JSON null.
        int originalSet = 0;
        int croppedSet = 0;
        int idSet = 0;
        int tmpSet = 0;
        int p60Set = 0;
        int p120Set = 0;
        int p300Set = 0;
        int p600Set = 0;

        while (reader.e()) {
            // Case numbers follow positions in the options name array, so case 0 is "original" and
            // case 7 is "p600". Any other result, such as -1, sets no property, and a repeated key
            // overwrites the earlier value.
            switch (reader.a(options)) {
                case -1:
                    reader.g();
                    reader.n();
                    break;
                case 0:
                    original = nullableStringAdapter.fromJson(reader);
                    originalSet = 1;
                    break;
                case 1:
                    cropped = nullableStringAdapter.fromJson(reader);
                    croppedSet = 1;
                    break;
                case 2:
                    id = nullableStringAdapter.fromJson(reader);
                    idSet = 1;
                    break;
                case 3:
                    tmp = (Boolean)nullableBooleanAdapter.fromJson(reader);
                    tmpSet = 1;
                    break;
                case 4:
                    p60 = nullableStringAdapter.fromJson(reader);
                    p60Set = 1;
                    break;
                case 5:
                    p120 = nullableStringAdapter.fromJson(reader);
                    p120Set = 1;
                    break;
                case 6:
                    p300 = nullableStringAdapter.fromJson(reader);
                    p300Set = 1;
                    break;
                case 7:
                    p600 = nullableStringAdapter.fromJson(reader);
                    p600Set = 1;
            }
        }

        reader.d();
        // Start from the defaults and override only the properties present in the JSON
        UserPictureEnvelope defaults = new UserPictureEnvelope((String)null, (String)null,
                (String)null, (Boolean)null, (String)null, (String)null,
                (String)null, (String)null, 255, null);
        // For input {"id": null, "p60": "a"}, idSet and p60Set are 1, so the copy gets id null and
        // p60 "a". The other six properties keep whatever the defaults instance holds.
        return defaults.copy(originalSet != 0 ? original : defaults.getOriginal(),
                croppedSet != 0 ? cropped : defaults.getCropped(),
                idSet != 0 ? id : defaults.getId(), tmpSet != 0 ? tmp : defaults.getTmp(),
                p60Set != 0 ? p60 : defaults.getP60(),
                p120Set != 0 ? p120 : defaults.getP120(),
                p300Set != 0 ? p300 : defaults.getP300(),
                p600Set != 0 ? p600 : defaults.getP600());
    }

    @Override
    public final void toJson(m writer, UserPictureEnvelope value) throws IOException {
        h.b(writer, "writer");

        // A null envelope is rejected here rather than written as JSON null; callers that need
        // null output must use the nullSafe wrapper the message names.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // All eight keys are written every time, even with null values, so output never leaves
            // out a property. Key spelling must match the options array for values to read back
            // into the same properties.
            writer.c();
            writer.b("original");
            nullableStringAdapter.toJson(writer, value.getOriginal());
            writer.b("cropped");
            nullableStringAdapter.toJson(writer, value.getCropped());
            writer.b("id");
            nullableStringAdapter.toJson(writer, value.getId());
            writer.b("tmp");
            nullableBooleanAdapter.toJson(writer, value.getTmp());
            writer.b("p60");
            nullableStringAdapter.toJson(writer, value.getP60());
            writer.b("p120");
            nullableStringAdapter.toJson(writer, value.getP120());
            writer.b("p300");
            nullableStringAdapter.toJson(writer, value.getP300());
            writer.b("p600");
            nullableStringAdapter.toJson(writer, value.getP600());
            writer.d();
        }
    }

    @Override
    public final String toString() {
        // Produces the fixed text GeneratedJsonAdapter(UserPictureEnvelope).
        StringBuilder builder = new StringBuilder(50);
        builder.append("GeneratedJsonAdapter(").append("UserPictureEnvelope").append(')');
        return builder.toString();
    }

    public UserPictureEnvelopeJsonAdapter(o moshi) {
        super();
        h.b(moshi, "moshi");
        g.a_2 options = g.a_2
                .a(new String[] { "original", "cropped", "id", "tmp", "p60",
                        "p120", "p300", "p600"});
        h.a(options, "JsonReader.Options.of(\"o…, \"p120\", \"p300\", \"p600\")");
        this.options = options;
        // This one nullable String adapter serves all seven string properties, not only
        // "original"; likewise the Boolean adapter serves tmp.
        JsonAdapter nullableStringAdapter = moshi.a((Type) String.class,
                (Set) u.a, "original");
        h.a(nullableStringAdapter, "moshi.adapter<String?>(S…s.emptySet(), \"original\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter nullableBooleanAdapter = moshi.a((Type)Boolean.class,
                (Set) u.a, "tmp");
        h.a(nullableBooleanAdapter, "moshi.adapter<Boolean?>(…ctions.emptySet(), \"tmp\")");
        this.nullableBooleanAdapter = nullableBooleanAdapter;
    }
}
