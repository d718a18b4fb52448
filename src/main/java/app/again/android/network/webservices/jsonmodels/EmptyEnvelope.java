/*
 * Fieldless model that Moshi's code generation maps to and from an empty JSON object.
 */
package app.again.android.network.webservices.jsonmodels;

import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public final class EmptyEnvelope {
}
