/*
 * Maps one profile option object to a TemporaryProfileOptionEnvelope. It holds four nullable
 * string fields and one required list of TemporaryOptionEnvelope items under
 * profile_extra_info_list. The constructor gets a shared string adapter and a list adapter from
 * Moshi. Moshi passes each list element to the adapter it has for TemporaryOptionEnvelope.
 * fromJson accepts null for the strings but rejects null for the list. Absent keys fall back to a
 * default instance, and toJson writes all five keys back in table order.
 */
package app.again.android.network.webservices.jsonmodels.commons;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TemporaryProfileOptionEnvelopeJsonAdapter extends JsonAdapter<TemporaryProfileOptionEnvelope> {

    /**
     * Key positions 0 to 4, in order: profile_item_id, profile_details_entry,
     * profile_details_entry_icon, match_section_title, profile_extra_info_list. Case numbers in
     * fromJson refer to these positions.
     */
    private final JsonReader.Options options;

    /**
     * Used for all four string fields, which share a type and have no qualifiers.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Reads and writes the whole array for profile_extra_info_list. Elements go through the
     * adapter Moshi returns for TemporaryOptionEnvelope.
     */
    private final JsonAdapter<List<TemporaryOptionEnvelope>> listOfTemporaryOptionEnvelopeAdapter;

    public TemporaryProfileOptionEnvelopeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("profile_item_id", "profile_details_entry", "profile_details_entry_icon", "match_section_title", "profile_extra_info_list");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"p…profile_extra_info_list\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "profileItemId");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…tySet(), \"profileItemId\")");
        this.nullableStringAdapter = adapter;
        // Types.newParameterizedType builds the runtime type List<TemporaryOptionEnvelope>, so
        // Moshi can return a list adapter for that element type and not a raw one.
        JsonAdapter<List<TemporaryOptionEnvelope>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, TemporaryOptionEnvelope.class), SetsKt.emptySet(), "profileExtraInfoList");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<List<Tempo…, \"profileExtraInfoList\")");
        this.listOfTemporaryOptionEnvelopeAdapter = adapter2;
    }

    @Override
    public TemporaryProfileOptionEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        TemporaryProfileOptionEnvelope temporaryProfileOptionEnvelope;
        // Each flag marks a key as seen. It decides whether the parsed value or the default
        // instance's value goes into the result.
        boolean avoid_profileItemId_overwrite = false;
        String profileItemId = null;
        boolean avoid_profileDetailsEntry_overwrite = false;
        String profileDetailsEntry = null;
        boolean avoid_profileDetailsEntryIcon_overwrite = false;
        String profileDetailsEntryIcon = null;
        boolean avoid_matchSectionTitle_overwrite = false;
        String matchSectionTitle = null;
        boolean avoid_profileExtraInfoList_overwrite = false;
        List<TemporaryOptionEnvelope> profileExtraInfoList = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // A return of -1 means a key outside the table, whose value is skipped. A repeated key
            // overwrites the earlier value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    profileItemId = nullableStringAdapter.fromJson(reader);
                    avoid_profileItemId_overwrite = true;
                    continue;
                case 1:
                    profileDetailsEntry = nullableStringAdapter.fromJson(reader);
                    avoid_profileDetailsEntry_overwrite = true;
                    continue;
                case 2:
                    profileDetailsEntryIcon = nullableStringAdapter.fromJson(reader);
                    avoid_profileDetailsEntryIcon_overwrite = true;
                    continue;
                case 3:
                    matchSectionTitle = nullableStringAdapter.fromJson(reader);
                    avoid_matchSectionTitle_overwrite = true;
                    continue;
                case 4:
                    // A JSON null here makes the list adapter return null. That case is turned
                    // into a JsonDataException carrying the reader path, so one null list stops
                    // the whole parse, unlike the string fields.
                    profileExtraInfoList = listOfTemporaryOptionEnvelopeAdapter.fromJson(reader);
                    if (profileExtraInfoList == null) {
                        throw (new JsonDataException("Non-null value 'profileExtraInfoList' was null at " + reader.getPath()));
                    }
                    avoid_profileExtraInfoList_overwrite = true;
                    continue;
            }
        }
        reader.endObject();
        // Fields whose keys were absent take this instance's getter values. A missing
        // profile_extra_info_list therefore yields the default list, not null, while an explicit
        // null has already failed above.
        temporaryProfileOptionEnvelope = new TemporaryProfileOptionEnvelope(null, null, null, null, null, 31, null);
        TemporaryProfileOptionEnvelope result = temporaryProfileOptionEnvelope.copy(avoid_profileItemId_overwrite ? profileItemId : temporaryProfileOptionEnvelope.getProfileItemId(),
                avoid_profileDetailsEntry_overwrite ? profileDetailsEntry : temporaryProfileOptionEnvelope.getProfileDetailsEntry(),
                avoid_profileDetailsEntryIcon_overwrite ? profileDetailsEntryIcon : temporaryProfileOptionEnvelope.getProfileDetailsEntryIcon(),
                avoid_matchSectionTitle_overwrite ? matchSectionTitle : temporaryProfileOptionEnvelope.getMatchSectionTitle(),
                avoid_profileExtraInfoList_overwrite ? profileExtraInfoList : temporaryProfileOptionEnvelope.getProfileExtraInfoList()
        );
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, TemporaryProfileOptionEnvelope temporaryProfileOptionEnvelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input throws instead of writing JSON null.
        if (temporaryProfileOptionEnvelope == null) {
            throw (new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values."));
        }
        writer.beginObject();
        writer.name("profile_item_id");
        nullableStringAdapter.toJson(writer, temporaryProfileOptionEnvelope.getProfileItemId());
        writer.name("profile_details_entry");
        nullableStringAdapter.toJson(writer, temporaryProfileOptionEnvelope.getProfileDetailsEntry());
        writer.name("profile_details_entry_icon");
        nullableStringAdapter.toJson(writer, temporaryProfileOptionEnvelope.getProfileDetailsEntryIcon());
        writer.name("match_section_title");
        nullableStringAdapter.toJson(writer, temporaryProfileOptionEnvelope.getMatchSectionTitle());
        writer.name("profile_extra_info_list");
        // The list goes out through the same list adapter that reads it, so each element is
        // written by the TemporaryOptionEnvelope adapter.
        listOfTemporaryOptionEnvelopeAdapter.toJson(writer, temporaryProfileOptionEnvelope.getProfileExtraInfoList());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "TemporaryProfileOptionEnvelope" + ")";
    }
}
