/*
 * Converts between JSON objects and CustomerSupportUserInfoEnvelope values, which hold a user id,
 * a platform, a paying-user flag and a total spent amount, all four required. Values of this type
 * appear as the user_fields property of CustomerSupportEnvelope. fromJson reads keys in any order
 * into nullable boxes and throws if any key holds JSON null. After the loop it throws for the
 * first key that never appeared, then unboxes the flag and amount for the constructor. toJson
 * writes the four keys in table order.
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
 * JSON adapter for {@link CustomerSupportUserInfoEnvelope}.
 *
 */
public final class CustomerSupportUserInfoEnvelopeJsonAdapter
        extends JsonAdapter<CustomerSupportUserInfoEnvelope> {
    /**
     * Key table whose positions 0 to 3 match the cases in fromJson: user_id, platform, paying_user
     * and total_spent.
     */
    private final g.a_2 options;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Requested for primitive boolean (Boolean.TYPE), as the double adapter is for Double.TYPE;
     * fromJson still checks each result for null before storing it.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    private final JsonAdapter<Double> doubleAdapter;

    @Override
    public final CustomerSupportUserInfoEnvelope fromJson(g reader)
            throws IOException {
        h.b(reader, "reader");
        reader.c();
        String userId = null;
        String platform = null;
        // Boxed locals let null mean "key not seen yet". They are unboxed only after the checks
        // below, so unboxing cannot throw NullPointerException.
        Boolean payingUser = null;
        Double totalSpent = null;

        while (reader.e()) {
            switch (reader.a(options)) {
                case -1:
                    reader.g();
                    reader.n();
                    break;
                case 0:
                    userId = (String)stringAdapter.fromJson(reader);
                    if (userId == null) {
                        throw new JsonDataException("Non-null value 'userId' was"
                                + " null at " + reader.o());
                    }
                    break;
                case 1:
                    platform = (String)stringAdapter.fromJson(reader);
                    if (platform == null) {
                        throw new JsonDataException("Non-null value 'platform' was "
                                + "null at " + reader.o());
                    }
                    break;
                case 2:
                    Boolean v = (Boolean)booleanAdapter.fromJson(reader);
                    if (v == null) {
                        throw new JsonDataException("Non-null value 'payingUser'"
                                + " was null at " + reader.o());
                    } else {
                        payingUser = v;
                    }
                    break;
                // The last case needs no break; a number such as 12.5 stays boxed until the end.
                case 3:
                    Double totalSpentValue = (Double)doubleAdapter.fromJson(reader);
                    if (totalSpentValue == null) {
                        throw new JsonDataException("Non-null value 'totalSpent'"
                                + " was null at " + reader.o());
                    } else {
                        totalSpent = totalSpentValue;
                    }
            }
        }

        reader.d();
        // Checks run in the order userId, platform, payingUser, totalSpent, and only the first
        // missing property is reported; payingUser is unboxed before totalSpent is checked.
        if (userId == null) {
            throw new JsonDataException("Required property 'userId' missing at " +
                    reader.o());
        } else if (platform == null) {
            throw new JsonDataException("Required property 'platform' missing " +
                    "at " + reader.o());
        } else if (payingUser == null) {
            throw new JsonDataException("Required property 'payingUser' missing" +
                    " at " + reader.o());
        } else {
            // Unboxing cannot fail here because the branch above rejected a null payingUser.
            boolean booleanValue = payingUser;
            if (totalSpent == null) {
                throw new JsonDataException("Required property 'totalSpent' missing" +
                        " at " + reader.o());
            } else {
                double doubleValue = totalSpent;
                return new CustomerSupportUserInfoEnvelope(userId, platform,
                        booleanValue, doubleValue);
            }
        }
    }

    @Override
    public final void toJson(m writer,
                       CustomerSupportUserInfoEnvelope value) throws IOException {
        h.b(writer, "writer");

        // A null value throws; no path writes JSON null.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to " +
                    "write nullable values.");
        }

        // All four keys are written every time, in the same order as the key table, with
        // paying_user and total_spent going through the primitive adapters.
        writer.c();
        writer.b("user_id");
        stringAdapter.toJson(writer, value.getUserId());
        writer.b("platform");
        stringAdapter.toJson(writer, value.getPlatform());
        writer.b("paying_user");
        booleanAdapter.toJson(writer, value.getPayingUser());
        writer.b("total_spent");
        doubleAdapter.toJson(writer, value.getTotalSpent());
        writer.d();
    }

    @Override
    public final String toString() {
        // Produces the fixed text GeneratedJsonAdapter(CustomerSupportUserInfoEnvelope).
        StringBuilder builder = new StringBuilder(50);
        builder.append("GeneratedJsonAdapter(").append("CustomerSupportUserInfoEnvelope").append(')');
        return builder.toString();
    }

    public CustomerSupportUserInfoEnvelopeJsonAdapter(o moshi) {
        super();
        h.b(moshi, "moshi");
        g.a_2 options = g.a_2
                .a(new String[] { "user_id", "platform", "paying_user", "total_spent" });
        h.a(options, "JsonReader.Options.of(\"u…ing_user\", \"total_spent\")");
        this.options = options;
        // One String adapter, requested under the name userId, serves both user_id and platform.
        JsonAdapter stringAdapter = moshi.a((Type)String.class,
                (Set) u.a, "userId");
        h.a(stringAdapter, "moshi.adapter<String>(St…ons.emptySet(), \"userId\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter booleanAdapter = moshi.a((Type)Boolean.TYPE,
                (Set) u.a, "payingUser");
        h.a(booleanAdapter, "moshi.adapter<Boolean>(B…emptySet(), \"payingUser\")");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter doubleAdapter = moshi.a((Type)Double.TYPE,
                (Set) u.a, "totalSpent");
        h.a(doubleAdapter, "moshi.adapter<Double>(Do…emptySet(), \"totalSpent\")");
        this.doubleAdapter = doubleAdapter;
    }
}
