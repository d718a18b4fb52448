package app.again.android.network.webservices.jsonmodels;

import com.squareup.moshi.e;

/**
 * Marks the class for a generated adapter, which is the one below.
 */
@e(
        a = true
)
public final class EmptyEnvelope {
}
