/*
 * Converts between a JSON object and AppConfigEnvelope using Moshi's streaming reader and writer.
 * The constructor looks up one delegate adapter per value type from the given Moshi instance, and
 * both directions reuse those adapters. fromJson walks the object once, matching each key by its
 * index in the options table and storing its value in a nullable local. It then builds the
 * envelope from the required values and uses copy to lay any optional values that were present
 * over the constructor defaults. toJson writes the same twenty-one keys back in the options order,
 * using the same snake_case names that fromJson reads.
 */
package app.again.android.network.webservices.jsonmodels.data

import app.again.android.network.webservices.jsonmodels.commons.TemporaryProfileOptionsEnvelope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NestedLambdaShadowedImplicitParameter")
class AppConfigEnvelopeJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigEnvelope>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson: index 0 is "ethnicities", 10 is "hash" and 20 is "features". Inserting
     * or reordering a name without renumbering the branches would send values into the wrong
     * locals.
     */
    private val options = JsonReader.Options.of(
            "ethnicities",
            "religions",
            "languages",
            "schools",
            "report_reasons",
            "disable_reasons",
            "politics",
            "kids",
            "drinking",
            "smoking",
            "hash",
            "limit_pictures",
            "min_pictures_m",
            "min_pictures_w",
            "android_version",
            "support_key",
            "base_url",
            "temporary_profile_options",
            "message_extras",
            "chat_request_ttl",
            "features",
    )

    /**
     * One adapter serves all ten string-to-string map keys, from "ethnicities" through "smoking";
     * the trailing name argument does not limit which fields use it.
     */
    private val mapOfStringStringAdapter = moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "ethnicities",
    )

    /**
     * Shared by "hash", "support_key" and "base_url"; those branches accept a JSON null and store
     * it as is, unlike the map and int branches.
     */
    private val nullableStringAdapter = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "hash",
    )

    /**
     * Int::class.java is the primitive int type, used for the four required picture and version
     * counts; "chat_request_ttl" instead uses the boxed type below, so a JSON null can be read as
     * null.
     */
    private val intAdapter = moshi.adapter<Int>(
            Int::class.java,
            emptySet(),
            "limitPictures",
    )

    private val temporaryProfileOptionsEnvelopeAdapter = moshi.adapter<TemporaryProfileOptionsEnvelope>(
        TemporaryProfileOptionsEnvelope::class.java,
        emptySet(),
        "temporaryProfileOptions",
    )

    private val listOfMessageExtraEnvelopeAdapter = moshi.adapter<List<MessageExtraEnvelope>>(
            Types.newParameterizedType(List::class.java, MessageExtraEnvelope::class.java),
            emptySet(),
            "messageExtras",
    )

    /**
     * Boxed Integer adapter used only for "chat_request_ttl", the one int key whose null value is
     * kept rather than rejected.
     */
    private val nullableIntAdapter = moshi.adapter<Int>(
            Int::class.javaObjectType,
            emptySet(),
            "chatRequestTtl",
    )

    private val featuresEnvelopeAdapter = moshi.adapter<FeaturesEnvelope>(
            FeaturesEnvelope::class.java,
            emptySet(),
            "features",
    )

    override fun toString(): String =
            "GeneratedJsonAdapter(AppConfigEnvelope)"

    /**
     * Reads exactly one JSON object, so the reader must be positioned at its start. A JSON null
     * for any map, int, profile options, message extras or features key ends parsing with a
     * JsonDataException that names the reader path, and so does a required key that never appears.
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AppConfigEnvelope {
        // Each local stays null until its key is read, so null means "not present" for every field
        // except chat_request_ttl, whose value may itself be null.
        var ethnicities: Map<String, String>? = null
        var religions: Map<String, String>? = null
        var languages: Map<String, String>? = null
        var schools: Map<String, String>? = null
        var reportReasons: Map<String, String>? = null
        var disableReasons: Map<String, String>? = null
        var politics: Map<String, String>? = null
        var kids: Map<String, String>? = null
        var drinking: Map<String, String>? = null
        var smoking: Map<String, String>? = null
        var hash: String? = null
        var limitPictures: Int? = null
        var minPicturesMan: Int? = null
        var minPicturesWoman: Int? = null
        var androidVersion: Int? = null
        var supportKey: String? = null
        var baseUrl: String? = null
        var temporaryProfileOptions: TemporaryProfileOptionsEnvelope? = null
        var messageExtras: List<MessageExtraEnvelope>? = null
        // Records that "chat_request_ttl" appeared at all, because a null chatRequestTtl cannot
        // tell an absent key from an explicit JSON null. Example: {"chat_request_ttl": null} sets
        // this to true and later replaces the default with null, while omitting the key keeps
        // whatever default AppConfigEnvelope gives.
        var chatRequestTtlOverwrite = false
        var chatRequestTtl: Int? = null
        var features: FeaturesEnvelope? = null

        reader.beginObject()
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one in its local.
        while (reader.hasNext()) {
            // Yields the index of the matching name in options, or -1 for a name the table does
            // not list.
            when (reader.selectName(options)) {
                0 ->
                    ethnicities = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'ethnicities' was null at ${reader.path}")
                1 ->
                    religions = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'religions' was null at ${reader.path}")
                2 ->
                    languages = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'languages' was null at ${reader.path}")
                3 ->
                    schools = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'schools' was null at ${reader.path}")
                4 ->
                    reportReasons = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'reportReasons' was null at ${reader.path}")
                5 ->
                    disableReasons = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'disableReasons' was null at ${reader.path}")
                6 ->
                    politics = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'politics' was null at ${reader.path}")
                7 ->
                    kids = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'kids' was null at ${reader.path}")
                8 ->
                    drinking = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'drinking' was null at ${reader.path}")
                9 ->
                    smoking = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'smoking' was null at ${reader.path}")
                // No null check: a JSON null leaves hash null, the same as leaving the key out.
                10 -> hash = nullableStringAdapter.fromJson(reader)
                11 ->
                    limitPictures = intAdapter.fromJson(reader)
                            ?: throw JsonDataException(
                                    "Non-null value 'limitPictures' was null at ${reader.path}")
                12 ->
                    minPicturesMan = intAdapter.fromJson(reader)
                            ?: throw JsonDataException(
                                    "Non-null value 'minPicturesMan' was null at ${reader.path}")
                13 ->
                    minPicturesWoman = intAdapter.fromJson(reader)
                            ?: throw JsonDataException(
                                    "Non-null value 'minPicturesWoman' was null at ${reader.path}")
                14 ->
                    androidVersion = intAdapter.fromJson(reader)
                            ?: throw JsonDataException(
                                    "Non-null value 'androidVersion' was null at ${reader.path}")
                15 -> supportKey = nullableStringAdapter.fromJson(reader)
                16 -> baseUrl = nullableStringAdapter.fromJson(reader)
                17 ->
                    temporaryProfileOptions = temporaryProfileOptionsEnvelopeAdapter
                            .fromJson(reader)
                            ?: throw JsonDataException(
                                    "Non-null value 'temporaryProfileOptions' was null at ${reader.path}")
                18 ->
                    messageExtras = listOfMessageExtraEnvelopeAdapter.fromJson(reader)
                            ?: throw JsonDataException(
                                    "Non-null value 'messageExtras' was null at ${reader.path}")
                // The flag is set whenever this key is seen, so even a null value replaces the
                // default in the copy below.
                19 -> {
                    chatRequestTtlOverwrite = true
                    chatRequestTtl = nullableIntAdapter.fromJson(reader)
                }
                20 ->
                    features = featuresEnvelopeAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'features' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, so that the next hasNext call
                    // lands on the following key; this lets the object carry keys the table does
                    // not list without failing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for whatever reads
        // next.
        reader.endObject()

        // The constructor receives only hash, the four counts, supportKey, baseUrl and
        // messageExtras; a missing limit_pictures, min_pictures_m, min_pictures_w, android_version
        // or message_extras throws here, after the whole object has been read.
        @Suppress("SENSELESS_COMPARISON")
        return AppConfigEnvelope(
                hash = hash,
                limitPictures = limitPictures
                        ?: throw JsonDataException(
                                "Required property 'limitPictures' missing at ${reader.path}"),
                minPicturesMan = minPicturesMan
                        ?: throw JsonDataException(
                                "Required property 'minPicturesMan' missing at ${reader.path}"),
                minPicturesWoman = minPicturesWoman
                        ?: throw JsonDataException(
                                "Required property 'minPicturesWoman' missing at ${reader.path}"),
                androidVersion = androidVersion
                        ?: throw JsonDataException(
                                "Required property 'androidVersion' missing at ${reader.path}"),
                supportKey = supportKey,// This could be null in response
                baseUrl = baseUrl,
                messageExtras = messageExtras
                        ?: throw JsonDataException(
                                "Required property 'messageExtras' missing at ${reader.path}"),
        ).let {
            // Lays the optional values over the defaults: each one read from JSON replaces the
            // constructor default, and each absent one (still null) keeps it through it.field. For
            // example, a payload with "kids" but no "smoking" gets the parsed kids map and the
            // default smoking value.
            it.copy(
                    ethnicities = ethnicities ?: it.ethnicities,
                    religions = religions ?: it.religions,
                    languages = languages ?: it.languages,
                    schools = schools ?: it.schools,
                    reportReasons = reportReasons ?: it.reportReasons,
                    disableReasons = disableReasons ?: it.disableReasons,
                    politics = politics ?: it.politics,
                    kids = kids ?: it.kids,
                    drinking = drinking ?: it.drinking,
                    smoking = smoking ?: it.smoking,
                    temporaryProfileOptions = temporaryProfileOptions ?: it.temporaryProfileOptions,
                    features = features ?: it.features,
                    chatRequestTtl = if (chatRequestTtlOverwrite) chatRequestTtl else it.chatRequestTtl,
            )
        }
    }

    /**
     * Writes every property under the same snake_case key that fromJson reads, in the options
     * order.
     */
    override fun toJson(writer: JsonWriter, value: AppConfigEnvelope?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // Nullable properties go through the null-accepting adapters, so whether their keys appear
        // when the value is null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ethnicities")
        mapOfStringStringAdapter.toJson(writer, value.ethnicities)
        writer.name("religions")
        mapOfStringStringAdapter.toJson(writer, value.religions)
        writer.name("languages")
        mapOfStringStringAdapter.toJson(writer, value.languages)
        writer.name("schools")
        mapOfStringStringAdapter.toJson(writer, value.schools)
        writer.name("report_reasons")
        mapOfStringStringAdapter.toJson(writer, value.reportReasons)
        writer.name("disable_reasons")
        mapOfStringStringAdapter.toJson(writer, value.disableReasons)
        writer.name("politics")
        mapOfStringStringAdapter.toJson(writer, value.politics)
        writer.name("kids")
        mapOfStringStringAdapter.toJson(writer, value.kids)
        writer.name("drinking")
        mapOfStringStringAdapter.toJson(writer, value.drinking)
        writer.name("smoking")
        mapOfStringStringAdapter.toJson(writer, value.smoking)
        writer.name("hash")
        nullableStringAdapter.toJson(writer, value.hash)
        writer.name("limit_pictures")
        intAdapter.toJson(writer, value.limitPictures)
        writer.name("min_pictures_m")
        intAdapter.toJson(writer, value.minPicturesMan)
        writer.name("min_pictures_w")
        intAdapter.toJson(writer, value.minPicturesWoman)
        writer.name("android_version")
        intAdapter.toJson(writer, value.androidVersion)
        writer.name("support_key")
        nullableStringAdapter.toJson(writer, value.supportKey)
        writer.name("base_url")
        nullableStringAdapter.toJson(writer, value.baseUrl)
        writer.name("temporary_profile_options")
        temporaryProfileOptionsEnvelopeAdapter.toJson(writer, value.temporaryProfileOptions)
        writer.name("message_extras")
        listOfMessageExtraEnvelopeAdapter.toJson(writer, value.messageExtras)
        writer.name("chat_request_ttl")
        nullableIntAdapter.toJson(writer, value.chatRequestTtl)
        writer.name("features")
        featuresEnvelopeAdapter.toJson(writer, value.features)
        writer.endObject()
    }
}
