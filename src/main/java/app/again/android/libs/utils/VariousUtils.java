/*
 * Static helpers for app and device details, random hash strings, distance conversion and JSON
 * parsing. getParserInstance builds a Jackson mapper whose PushInfo deserializer reads each push
 * object as a tree. It picks a subclass from the first field name found in its registry, or else a
 * fallback class, and re-reads the tree as that class. The registry is filled before the module is
 * registered, and each call builds a new mapper.
 */
package app.again.android.libs.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.again.android.models.chat.CrownsReceivedPushInfo;
import app.again.android.models.chat.GeneralPushInfo;
import app.again.android.models.chat.IntroPushInfo;
import app.again.android.models.chat.IntrosPushInfo;
import app.again.android.models.chat.KeyBoardsStatusPushInfo;
import app.again.android.models.chat.MessageUpdatedPushInfo;
import app.again.android.models.chat.PushInfo;
import app.again.android.models.chat.UserPushInfo;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class VariousUtils {

    private VariousUtils() {
        throw new UnsupportedOperationException();
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Reads the manifest's integer versionCode; failing to find the app's own package is
            // rethrown as an unchecked exception.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static String getStrongHash() {
        // Joins two separately drawn simple hashes as decimal text, so 12345 and 678 give
        // "12345678".
        return String.valueOf(getSimpleHash()) + getSimpleHash();
    }

    public static int getSimpleHash() {
        return Math.abs((Math.random() + "").hashCode());
    }

    public static boolean isImperialSystem(){
        // Only the default locale's country is checked, case-insensitively; a locale with no
        // country gives an empty code and false.
        final String countryISOCode = Locale.getDefault().getCountry();
        return countryISOCode.equalsIgnoreCase("us") || countryISOCode.equalsIgnoreCase("uk") || countryISOCode.equalsIgnoreCase("gb") || countryISOCode.equalsIgnoreCase("lr") || countryISOCode.equalsIgnoreCase("mm");
    }

    /**
     * The uri argument is used as a package name; NameNotFoundException means no such package is
     * installed.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static double convertKmToMi(double km) {
        // 10 km gives 6.215 mi; both factors are rounded, so converting back gives about 9.99994
        // km rather than 10.
        return km * 0.6215;
    }

    public static double convertMiToKm(double mi) {
        return mi * 1.609;
    }

    public static <T> T parseStringWithLoganSquare(String text, Class<T> clazz) throws IOException {
        return LoganSquare.parse(text, clazz);
    }

    public static ObjectMapper getParserInstance() {
        final ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON properties are skipped instead of failing, so push payloads with extra
        // fields still parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        SimpleModule module = new SimpleModule("PolymorphicAnimalDeserializerModule", new Version(1, 0, 0, null));
        PushInfoCustomDeserializer pushInfoCustomDeserializer = new PushInfoCustomDeserializer();
        // Each key is a top-level field name that marks a payload type; GeneralPushInfo takes
        // objects carrying none of them.
        pushInfoCustomDeserializer.registerClass("nb_crowns", CrownsReceivedPushInfo.class);
        pushInfoCustomDeserializer.registerClass("message", MessageUpdatedPushInfo.class);
        pushInfoCustomDeserializer.registerClass("user", UserPushInfo.class);
        pushInfoCustomDeserializer.registerClass("intro", IntroPushInfo.class);
        pushInfoCustomDeserializer.registerClass("intros", IntrosPushInfo.class);
        pushInfoCustomDeserializer.registerClass("keyboard_status", KeyBoardsStatusPushInfo.class);
        pushInfoCustomDeserializer.registerFallbackClass(GeneralPushInfo.class);
        module.addDeserializer(PushInfo.class, pushInfoCustomDeserializer);
        mapper.registerModule(module);

        return mapper;
    }

    static class PushInfoCustomDeserializer extends StdDeserializer<PushInfo> {
        private Class<? extends PushInfo> mFallbackObjectClass;
        /**
         * Maps a field name to the PushInfo subclass to build; a key registered twice keeps the
         * later class.
         */
        private Map<String, Class<? extends PushInfo>> registry = new HashMap<>();

        protected PushInfoCustomDeserializer() {
            super(PushInfo.class);
        }

        void registerClass(String key, Class<? extends PushInfo> clazz) {
            registry.put(key, clazz);
        }

        void registerFallbackClass(Class<? extends PushInfo> clazz) {
            mFallbackObjectClass = clazz;
        }

        @Override
        public PushInfo deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            // Reuses the mapper driving this parse, so the same module and settings apply when the
            // tree is re-read.
            final ObjectMapper mapper = (ObjectMapper) jp.getCodec();
            final ObjectNode obj = mapper.readTree(jp);
            Class parserClass = null;

            Iterator<Map.Entry<String, JsonNode>> elementsIterator = obj.fields();

            // Fields are scanned in document order and the first registered name wins:
            // {"message":…,"user":…} becomes MessageUpdatedPushInfo.
            while (elementsIterator.hasNext()) {
                Map.Entry<String, JsonNode> element = elementsIterator.next();
                String name = element.getKey();

                if (registry.containsKey(name)) {
                    parserClass = registry.get(name);
                    break;
                }
            }

            // With no registered field, the fallback class is used, or null is returned when none
            // was set.
            if (parserClass == null) {
                if (mFallbackObjectClass != null)
                    return mapper.readValue(obj.toString(), mFallbackObjectClass);
                else
                    return null;
            }

            // The tree is turned back into JSON text and read in full as the chosen class, so that
            // class sees every field.
            return (PushInfo) mapper.readValue(obj.toString(), parserClass);
        }
    }
}
