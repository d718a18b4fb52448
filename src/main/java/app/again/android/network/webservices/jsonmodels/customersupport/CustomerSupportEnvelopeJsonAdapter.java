/*
 * Converts between JSON objects with snake_case keys and CustomerSupportEnvelope values, including
 * a nested user_fields value handled by a CustomerSupportUserInfoEnvelope adapter. The constructor
 * builds the key table and gets three adapters: a String adapter for required text, the nested
 * envelope adapter, and a nullable String adapter used only for user_picture and additional_info.
 * fromJson takes keys in any order and rejects an explicit null for a required property as soon as
 * it is read. After the loop it rejects any required property that never appeared. toJson writes
 * all thirteen keys in the same order as the key table.
 */
package app.again.android.network.webservices.jsonmodels.customersupport;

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

/**
 * JSON adapter for {@link CustomerSupportEnvelope}.
 *
 */
public final class CustomerSupportEnvelopeJsonAdapter
        extends JsonAdapter<CustomerSupportEnvelope> {
    /**
     * Thirteen JSON key names whose positions 0 to 12 are the case numbers in fromJson; inserting
     * or reordering a name means renumbering those cases.
     */
    private final g.a_2 options;

    /**
     * Used for the eleven required text properties; fromJson does not rely on it for nullness and
     * checks each result for null itself.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<CustomerSupportUserInfoEnvelope>
            customerSupportUserInfoEnvelopeAdapter;

    /**
     * Used only for userPicture and additionalInfo, whose values may be null or absent.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    @Override
    public final CustomerSupportEnvelope fromJson(g reader)
            throws IOException {
        h.b(reader, "reader");
        reader.c();
        // Every local starts as null, and the checks after the loop read null as "key never seen".
        // This works because a required key read as null throws at once and never leaves null
        // behind.
        String userName = null;
        String userId = null;
        String userEmail = null;
        CustomerSupportUserInfoEnvelope userFields = null;
        String userLocale = null;
        String userPicture = null;
        String ticketSubject = null;
        String ticketBody = null;
        String source = null;
        String reason = null;
        String appVersion = null;
        String phoneModel = null;
        String additionalInfo = null;

        while (reader.e()) {
            switch (reader.a(options)) {
                case -1:
                    reader.g();
                    reader.n();
                    break;
                // Each required case throws as soon as its key holds JSON null, with a message
                // naming the property and the reader position, so an explicit null and a missing
                // key give different errors.
                case 0:
                    userName = (String)stringAdapter.fromJson(reader);
                    if (userName == null) {
                        throw new JsonDataException("Non-null value 'userName' was"
                                + " null at " + reader.o());
                    }
                    break;
                case 1:
                    userId = (String)stringAdapter.fromJson(reader);
                    if (userId == null) {
                        throw new JsonDataException("Non-null value 'userId' was "
                                + "null at " + reader.o());
                    }
                    break;
                case 2:
                    userEmail = (String)stringAdapter.fromJson(reader);
                    if (userEmail == null) {
                        throw new JsonDataException("Non-null value 'userEmail' was"
                                + " null at " + reader.o());
                    }
                    break;
                // The break sits inside the else; the throw branch leaves the method, so control
                // never falls through into case 4.
                case 3:
                    CustomerSupportUserInfoEnvelope v =
                            (CustomerSupportUserInfoEnvelope)
                                    customerSupportUserInfoEnvelopeAdapter
                                            .fromJson(reader);
                    if (v == null) {
                        throw new JsonDataException("Non-null value 'userFields'"
                                + " was null at " + reader.o());
                    } else {
                        userFields = v;
                        break;
                    }
                case 4:
                    userLocale = (String)stringAdapter.fromJson(reader);
                    if (userLocale == null) {
                        throw new JsonDataException("Non-null value 'userLocale' was"
                                + " null at " + reader.o());
                    }
                    break;
                // No null check here: a null or absent user_picture is stored as null and passed
                // on to the constructor.
                case 5:
                    userPicture = (String)nullableStringAdapter.fromJson(reader);
                    break;
                case 6:
                    ticketSubject = (String)stringAdapter.fromJson(reader);
                    if (ticketSubject == null) {
                        throw new JsonDataException("Non-null value 'ticketSubject'"
                                + " was null at " + reader.o());
                    }
                    break;
                case 7:
                    ticketBody = (String)stringAdapter.fromJson(reader);
                    if (ticketBody == null) {
                        throw new JsonDataException("Non-null value 'ticketBody' was"
                                + " null at " + reader.o());
                    }
                    break;
                case 8:
                    source = (String)stringAdapter.fromJson(reader);
                    if (source == null) {
                        throw new JsonDataException("Non-null value 'source' was "
                                + "null at " + reader.o());
                    }
                    break;
                case 9:
                    reason = (String)stringAdapter.fromJson(reader);
                    if (reason == null) {
                        throw new JsonDataException("Non-null value 'reason' was "
                                + "null at " + reader.o());
                    }
                    break;
                case 10:
                    appVersion = (String)stringAdapter.fromJson(reader);
                    if (appVersion == null) {
                        throw new JsonDataException("Non-null value 'appVersion' was "
                                + "null at " + reader.o());
                    }
                    break;
                case 11:
                    phoneModel = (String)stringAdapter.fromJson(reader);
                    if (phoneModel == null) {
                        throw new JsonDataException("Non-null value 'phoneModel' was"
                                + " null at " + reader.o());
                    }
                    break;
                // As the last case this needs no break; additionalInfo, like userPicture, may stay
                // null.
                case 12:
                    additionalInfo = (String)nullableStringAdapter.fromJson(reader);
            }
        }

        reader.d();
        // Required properties are checked in declaration order and only the first missing one is
        // reported. For example, JSON holding just user_name fails with 'userId' missing even if
        // other required keys are absent too.
        if (userName == null) {
            throw new JsonDataException("Required property 'userName' missing at " +
                    reader.o());
        } else if (userId == null) {
            throw new JsonDataException("Required property 'userId' missing at " +
                    reader.o());
        } else if (userEmail == null) {
            throw new JsonDataException("Required property 'userEmail' missing at " +
                    reader.o());
        } else if (userFields == null) {
            throw new JsonDataException("Required property 'userFields' " +
                    "missing at " + reader.o());
        } else if (userLocale == null) {
            throw new JsonDataException("Required property 'userLocale' missing " +
                    "at " + reader.o());
        } else if (ticketSubject == null) {
            throw new JsonDataException("Required property 'ticketSubject' missing" +
                    " at " + reader.o());
        } else if (ticketBody == null) {
            throw new JsonDataException("Required property 'ticketBody' missing at "
                    + reader.o());
        } else if (source == null) {
            throw new JsonDataException("Required property 'source' missing at " +
                    reader.o());
        } else if (reason == null) {
            throw new JsonDataException("Required property 'reason' missing at " +
                    reader.o());
        } else if (appVersion == null) {
            throw new JsonDataException("Required property 'appVersion' " +
                    "missing at " + reader.o());
        } else if (phoneModel == null) {
            throw new JsonDataException("Required property 'phoneModel' " +
                    "missing at " + reader.o());
        } else {
            // Reached only when all eleven required values are non-null; the two optional values
            // go in as read, null if absent.
            return new CustomerSupportEnvelope(userName, userId, userEmail, userFields,
                    userLocale, userPicture, ticketSubject, ticketBody, source, reason,
                    appVersion, phoneModel, additionalInfo);
        }
    }

    @Override
    public final void toJson(m writer,
                       CustomerSupportEnvelope value) throws IOException {
        h.b(writer, "writer");

        // A null envelope throws instead of being written as JSON null.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to"
                    + " write nullable values.");
        } else {
            // Keys are written in the same order as the options table. The two optional properties
            // are always written, as null when unset, and user_fields goes through the nested
            // envelope adapter.
            writer.c();
            writer.b("user_name");
            stringAdapter.toJson(writer, value.getUserName());
            writer.b("user_id");
            stringAdapter.toJson(writer, value.getUserId());
            writer.b("user_email");
            stringAdapter.toJson(writer, value.getUserEmail());
            writer.b("user_fields");
            customerSupportUserInfoEnvelopeAdapter.toJson(writer, value.getUserFields());
            writer.b("user_locale");
            stringAdapter.toJson(writer, value.getUserLocale());
            writer.b("user_picture");
            nullableStringAdapter.toJson(writer, value.getUserPicture());
            writer.b("ticket_subject");
            stringAdapter.toJson(writer, value.getTicketSubject());
            writer.b("ticket_body");
            stringAdapter.toJson(writer, value.getTicketBody());
            writer.b("source");
            stringAdapter.toJson(writer, value.getSource());
            writer.b("reason");
            stringAdapter.toJson(writer, value.getReason());
            writer.b("app_version");
            stringAdapter.toJson(writer, value.getAppVersion());
            writer.b("phone_model");
            stringAdapter.toJson(writer, value.getPhoneModel());
            writer.b("additional_info");
            nullableStringAdapter.toJson(writer, value.getAdditionalInfo());
            writer.d();
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(50);
        builder.append("GeneratedJsonAdapter(").append("CustomerSupportEnvelope")
                .append(')');
        return builder.toString();
    }

    public CustomerSupportEnvelopeJsonAdapter(o moshi) {
        super();
        h.b(moshi, "moshi");
        // These snake_case names map to camelCase properties: "user_name" fills userName and
        // "additional_info" fills additionalInfo.
        g.a_2 options = g.a_2
                .a(new String[] { "user_name", "user_id", "user_email",
                        "user_fields", "user_locale", "user_picture",
                        "ticket_subject", "ticket_body", "source",
                        "reason", "app_version", "phone_model",
                        "additional_info"});
        h.a(options, "JsonReader.Options.of(\"u\u2026odel\", \"additional_info\")");
        this.options = options;
        // Although it is requested under the name userName, this adapter is reused for every
        // required text property.
        JsonAdapter stringAdapter = moshi.a((Type)String.class, (Set) u.a,
                "userName");
        h.a(stringAdapter, "moshi.adapter<String>(St…s.emptySet(), \"userName\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter customerSupportUserInfoEnvelopeAdapter =
                moshi.a((Type) CustomerSupportUserInfoEnvelope.class,
                        (Set) u.a, "userFields");
        h.a(customerSupportUserInfoEnvelopeAdapter, "moshi.adapter<CustomerSu…emptySet(), \"userFields\")");
        this.customerSupportUserInfoEnvelopeAdapter =
                customerSupportUserInfoEnvelopeAdapter;
        // A second String adapter kept for the optional properties. Both requests use
        // String.class, so the difference in null handling comes from the checks in fromJson, not
        // from the adapters.
        JsonAdapter nullableStringAdapter = moshi.a((Type)String.class,
                (Set) u.a, "userPicture");
        h.a(nullableStringAdapter, "moshi.adapter<String?>(S…mptySet(), \"userPicture\")");
        this.nullableStringAdapter = nullableStringAdapter;
    }
}
