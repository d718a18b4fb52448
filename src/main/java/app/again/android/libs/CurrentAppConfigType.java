/*
 * Abstract contract for the app configuration holder: refresh installs a new AppConfig, and the
 * remaining methods read parts of the current one. CurrentAppConfig implements it over a
 * preference-backed copy, returning fresh HashMap copies from the map accessors.
 */
package app.again.android.libs;

import app.again.android.models.appconfig.AppConfig;
import app.again.android.models.appconfig.Features;
import app.again.android.models.appconfig.MessageExtra;
import app.again.android.models.appconfig.TemporaryProfileOption;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class CurrentAppConfigType {
    public abstract void refresh(@NotNull AppConfig appConfig);

    public abstract Features features();
    public abstract List<MessageExtra> messageExtras();

    /**
     * Typed as HashMap, not Map, so implementations must return that concrete class.
     */
    public abstract HashMap<String, String> ethnicities();
    public abstract HashMap<String, String> religions();
    public abstract HashMap<String, String> languages();
    public abstract HashMap<String, String> schools();
    public abstract HashMap<String, String> reportReasons();
    public abstract HashMap<String, String> disableReasons();
    public abstract HashMap<String, String> politics();
    public abstract HashMap<String, String> kids();
    public abstract HashMap<String, String> drinking();
    public abstract HashMap<String, String> smoking();

    /**
     * Scalar settings passed through from the current config in CurrentAppConfig.
     */
    public abstract String googleApiKey();
    public abstract int limitMaxPictures();
    public abstract int minPicturesMan();
    public abstract int minPicturesWoman();
    public abstract int minAndroidVersionBeforeUpdate();
    public abstract String supportApiKey();
    public abstract String pictureBaseUrl();
    public abstract List<TemporaryProfileOption> temporaryProfilesOptions();
}
