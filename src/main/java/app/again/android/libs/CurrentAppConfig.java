/*
 * Keeps the current AppConfig in memory and mirrors it as JSON in a string preference through
 * Moshi. The constructor starts from a default config and swaps in the stored one when the
 * preference holds parseable JSON; refresh persists the new config first and then replaces the
 * in-memory copy. Every accessor reads the field at call time, so values change right after
 * refresh, and the map accessors hand out fresh HashMap copies.
 */
package app.again.android.libs;

import app.again.android.libs.preferences.StringPreferenceType;
import app.again.android.libs.preferences.qualifiers.AppConfigPreference;
import app.again.android.models.appconfig.AppConfig;
import app.again.android.models.appconfig.Features;
import app.again.android.models.appconfig.MessageExtra;
import app.again.android.models.appconfig.TemporaryProfileOption;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CurrentAppConfig extends CurrentAppConfigType {
    private final Moshi moshi;
    private final StringPreferenceType appConfigPreference;
    /**
     * Never null: set to the default in the constructor and only replaced by a non-null parsed or
     * refreshed config.
     */
    private AppConfig mAppConfig;

    public CurrentAppConfig(Moshi moshi, @AppConfigPreference StringPreferenceType appConfigPreference) {
        super();

        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Intrinsics.checkParameterIsNotNull(appConfigPreference, "appConfigPreference");

        this.moshi = moshi;
        this.appConfigPreference = appConfigPreference;

        // create a new app config
        mAppConfig = new AppConfig(
            null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, 0, null,
            null, null, null, null, 1048575, null
        );

        // store preference into mAppConfig as an AppConfig
        String appConfigJson = appConfigPreference.get();
        // No stored JSON leaves the default config in place.
        if (appConfigJson != null) {
            ParameterizedType type = Types.newParameterizedType(AppConfig.class, new Type[0]);
            AppConfig config;
            try {
                config = (AppConfig) moshi.adapter(type).fromJson(appConfigJson);
            } catch (IOException e) {
                // Malformed JSON makes Moshi throw IOException, which escapes the constructor
                // unchecked instead of falling back to the default.
                throw rethrow(e);
            }
            // Moshi returns null for a JSON null, which also keeps the default.
            if (config != null) {
                Intrinsics.checkExpressionValueIsNotNull(config, "appConfig");
                mAppConfig = config;
            }
        }
    }

    public final void refresh(@NotNull AppConfig freshAppConfig) {
        Intrinsics.checkParameterIsNotNull(freshAppConfig, "freshAppConfig");

        OLog.d("CurrentAppConfig", "/data refreshed");

        // store app config as preference
        ParameterizedType type = Types.newParameterizedType(AppConfig.class, new Type[0]);
        // Writing the preference before assigning means a serialisation failure leaves the old
        // config both stored and in memory.
        appConfigPreference.set(moshi.adapter(type).toJson(freshAppConfig));

        // set app config in mAppConfig property
        mAppConfig = freshAppConfig;
    }

    public final Features features() {
        return mAppConfig.getFeatures();
    }

    public final List<MessageExtra> messageExtras() {
        return mAppConfig.getMessageExtras();
    }

    public final HashMap<String, String> ethnicities() {
        // A new HashMap copies the entries, so callers can change the result without touching the
        // held config; the string keys and values themselves are shared.
        return new HashMap(mAppConfig.getEthnicities());
    }

    public final HashMap<String, String> religions() {
        return new HashMap(mAppConfig.getReligions());
    }

    public final HashMap<String, String> languages() {
        return new HashMap(mAppConfig.getLanguages());
    }

    public final HashMap<String, String> schools() {
        return new HashMap(mAppConfig.getSchools());
    }

    public final HashMap<String, String> reportReasons() {
        return new HashMap(mAppConfig.getReportReasons());
    }

    public final HashMap<String, String> disableReasons() {
        return new HashMap(mAppConfig.getDisableReasons());
    }

    public final HashMap<String, String> politics() {
        return new HashMap(mAppConfig.getPolitics());
    }

    public final HashMap<String, String> kids() {
        return new HashMap(mAppConfig.getKids());
    }

    public final HashMap<String, String> drinking() {
        return new HashMap(mAppConfig.getDrinking());
    }

    public final HashMap<String, String> smoking() {
        return new HashMap(mAppConfig.getSmoking());
    }

    public final String googleApiKey() {
        return mAppConfig.getGoogleApiKey();
    }

    /**
     * Plain int pass-throughs; no range checks are applied here.
     */
    public final int limitMaxPictures() {
        return mAppConfig.getLimitMaxPictures();
    }

    public final int minPicturesMan() {
        return mAppConfig.getMinPicturesMan();
    }

    public final int minPicturesWoman() {
        return mAppConfig.getMinPicturesWoman();
    }

    public final int minAndroidVersionBeforeUpdate() {
        return mAppConfig.getMinAndroidVersionBeforeUpdate();
    }

    public final String supportApiKey() {
        return mAppConfig.getSupportApiKey();
    }

    public final String pictureBaseUrl() {
        return mAppConfig.getPictureBaseUrl();
    }

    public final List<TemporaryProfileOption> temporaryProfilesOptions() {
        return mAppConfig.getTemporaryProfileOptions();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts throwing a
        // checked exception without a throws clause; the method never returns, and callers write
        // throw rethrow(e) so the compiler sees that branch end.
        throw (T) thrown;
    }

}
