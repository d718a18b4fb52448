/*
 * Converts a message-extra object with six properties to and from JSON. The constructor builds the
 * ordered name table and three delegates, one each for strings, booleans and ints, and every
 * property of the same type shares its delegate. fromJson collects values in nullable locals,
 * throws on a JSON null for any known name, and takes each missing value from a default
 * MessageExtraEnvelope. toJson writes all six names every time.
 */
package app.again.android.network.webservices.jsonmodels.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

public final class MessageExtraEnvelopeJsonAdapter extends JsonAdapter<MessageExtraEnvelope> {
    /**
     * Name positions: id 0, active 1, name 2, price 3, picture_url 4, increase 5; the cases in
     * fromJson depend on this order.
     */
    private final com.squareup.moshi.g.a_2 options;
    /**
     * Serves both price and increase.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Serves id, name and picture_url.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public MessageExtraEnvelopeJsonAdapter(o moshi) {
        h.b(moshi, "moshi");
        com.squareup.moshi.g.a_2 readerOptions = com.squareup.moshi.g.a_2.a("id", "active", "name", "price", "picture_url", "increase");
        h.a((Object) readerOptions, "JsonReader.Options.of(\"i\u2026picture_url\", \"increase\")");
        this.options = readerOptions;
        JsonAdapter stringTypeAdapter = moshi.a(String.class, u.a, "id");
        h.a((Object) stringTypeAdapter, "moshi.adapter<String>(St\u2026ections.emptySet(), \"id\")");
        this.stringAdapter = stringTypeAdapter;
        // Requested for the primitive boolean type, which matches the non-nullable getActive(). A
        // JSON null for active is still caught by the check in fromJson.
        JsonAdapter booleanTypeAdapter = moshi.a(Boolean.TYPE, u.a, "active");
        h.a((Object) booleanTypeAdapter, "moshi.adapter<Boolean>(B\u2026ons.emptySet(), \"active\")");
        this.booleanAdapter = booleanTypeAdapter;
        JsonAdapter intTypeAdapter = moshi.a(Integer.TYPE, u.a, "price");
        h.a((Object) intTypeAdapter, "moshi.adapter<Int>(Int::\u2026ions.emptySet(), \"price\")");
        this.intAdapter = intTypeAdapter;
    }

    @Override
    public MessageExtraEnvelope fromJson(com.squareup.moshi.g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();
        String id = null;
        // Boxed types let null stand for "name not seen" even for properties whose model type is
        // primitive.
        Boolean active = null;
        String name = null;
        Integer price = null;
        String pictureUrl = null;
        Integer increase = null;
        while (reader.e()) {
            switch (reader.a(this.options)) {
                case 0:
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.o());
                    }
                    break;
                case 1:
                    Boolean activeValue = this.booleanAdapter.fromJson(reader);
                    if (activeValue == null) {
                        throw new JsonDataException("Non-null value 'active' was null at " + reader.o());
                    }
                    // Rewraps the checked value, so active is non-null exactly when the name was
                    // present and non-null.
                    active = Boolean.valueOf(activeValue.booleanValue());
                    break;
                case 2:
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw new JsonDataException("Non-null value 'name' was null at " + reader.o());
                    }
                    break;
                case 3:
                    Integer priceValue = this.intAdapter.fromJson(reader);
                    if (priceValue == null) {
                        throw new JsonDataException("Non-null value 'price' was null at " + reader.o());
                    }
                    price = Integer.valueOf(priceValue.intValue());
                    break;
                case 4:
                    pictureUrl = this.stringAdapter.fromJson(reader);
                    if (pictureUrl == null) {
                        throw new JsonDataException("Non-null value 'pictureUrl' was null at " + reader.o());
                    }
                    break;
                case 5:
                    Integer increaseValue = this.intAdapter.fromJson(reader);
                    if (increaseValue == null) {
                        throw new JsonDataException("Non-null value 'increase' was null at " + reader.o());
                    }
                    increase = Integer.valueOf(increaseValue.intValue());
                    break;
                case -1:
                    // Unknown name: skip it and its value
                    reader.g();
                    reader.n();
                    break;
                default:
                    break;
            }
        }
        reader.d();
        // Serves only as the source of defaults through its getters.
        MessageExtraEnvelope messageExtraEnvelope = new MessageExtraEnvelope(null, false, null, 0, null, 0, 63, null);
        // Primitive properties are unboxed only when present. For example, {"id":"a","price":5}
        // yields id "a" and price 5, while active, name, picture_url and increase come from the
        // default instance's getters.
        return messageExtraEnvelope.copy(id != null ? id : messageExtraEnvelope.getId(), active != null ? active.booleanValue() : messageExtraEnvelope.getActive(), name != null ? name : messageExtraEnvelope.getName(), price != null ? price.intValue() : messageExtraEnvelope.getPrice(), pictureUrl != null ? pictureUrl : messageExtraEnvelope.getPictureUrl(), increase != null ? increase.intValue() : messageExtraEnvelope.getIncrease());
    }

    /**
     * Boxes the primitive getters (getActive, getPrice, getIncrease) before passing them on,
     * because the delegates are typed on the wrapper classes. Names are written in the same order
     * as the table.
     */
    @Override
    public void toJson(m writer, MessageExtraEnvelope messageExtraEnvelope) throws IOException {
        h.b(writer, "writer");
        if (messageExtraEnvelope != null) {
            writer.c();
            writer.b("id");
            this.stringAdapter.toJson(writer, messageExtraEnvelope.getId());
            writer.b("active");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(messageExtraEnvelope.getActive()));
            writer.b("name");
            this.stringAdapter.toJson(writer, messageExtraEnvelope.getName());
            writer.b("price");
            this.intAdapter.toJson(writer, Integer.valueOf(messageExtraEnvelope.getPrice()));
            writer.b("picture_url");
            this.stringAdapter.toJson(writer, messageExtraEnvelope.getPictureUrl());
            writer.b("increase");
            this.intAdapter.toJson(writer, Integer.valueOf(messageExtraEnvelope.getIncrease()));
            writer.d();
            return;
        }
        // Null envelopes are rejected rather than written as JSON null; nullable use needs the
        // nullSafe() wrapper that the message names.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns a fixed label naming the handled type, for use in logs and error messages.
     */
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(MessageExtraEnvelope)";
    }
}
