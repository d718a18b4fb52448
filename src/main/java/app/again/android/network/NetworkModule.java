/*
 * Builds network helpers for dependency injection: an OkHttp logging interceptor, a Chuck
 * interceptor bound to the application context, and a Moshi instance with custom gender and
 * interested-in adapters plus Kotlin reflection support. Each method creates a new object per
 * call, and the Intrinsics checks throw on a null argument or result.
 */
package app.again.android.network;

import android.content.Context;

import app.again.android.libs.qualifiers.ApplicationContext;
import app.again.android.network.webservices.adapters.GenderJsonAdapter;
import app.again.android.network.webservices.adapters.InterestedInJsonAdapter;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule {

    public HttpLoggingInterceptor provideLoggingInterceptor() {
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full request and response bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    public ChuckInterceptor provideChuckInterceptor(
            @ApplicationContext final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new ChuckInterceptor(context);
    }

    public Moshi provideMoshi() {
        // Custom adapters are added before the Kotlin factory, so Moshi consults them first for
        // their types.
        final Moshi moshi =  new Moshi.Builder()
                .add(new GenderJsonAdapter())
                .add(new InterestedInJsonAdapter())
                .add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
                .build();

        Intrinsics.checkExpressionValueIsNotNull(moshi, "Moshi.Builder()\n        \u2026\n                .build()");

        return moshi;
    }
}
