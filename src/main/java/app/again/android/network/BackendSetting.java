/*
 * Rewrites service URLs from one JVM system property that is read again on every call, so setting
 * or clearing it applies to the next URL built. Every method returns the caller's own URL when the
 * property is unset.
 */
package app.again.android.network;

/**
 * Points the outside services at another backend, such as the local stand-in that the tests and
 * the start command run. When the system property {@value #PROPERTY} holds a base URL
 * ("http://127.0.0.1:PORT/"), each service URL becomes that base followed by the service's own
 * path on it; without the property every URL stays the code's own.
 */
public final class BackendSetting {

    public static final String PROPERTY = "app.again.backend";

    private BackendSetting() {
    }

    /**
     * The base URL set in the property, or null when none is set.
     */
    private static String base() {
        String base = System.getProperty(PROPERTY);
        // A property set to an empty value is treated as unset.
        return base == null || base.isEmpty() ? null : base;
    }

    /**
     * The set base followed by path, or ownUrl without the property.
     */
    public static String url(String ownUrl, String path) {
        // The path is appended as it stands. A base ending in a slash followed by "support/" gives
        // the support path under it; without that slash the two run together.
        return base() == null ? ownUrl : base() + path;
    }

    /**
     * Same as url, with the base's http scheme turned into ws, for a websocket address.
     */
    public static String webSocketUrl(String ownUrl, String path) {
        // Only a leading "http" is replaced, so an http base becomes ws and an https base becomes
        // wss, because the "s" is kept.
        return base() == null ? ownUrl : base().replaceFirst("^http", "ws") + path;
    }

    /**
     * The url of the ApiEndpoint named name: the main API at the base itself, customer support
     * under "support/", any other endpoint unchanged.
     */
    public static String endpointUrl(String name, String ownUrl) {
        // Names are matched exactly. Any other name keeps its own URL even when the property is
        // set.
        if ("once".equals(name)) {
            return url(ownUrl, "");
        }
        if ("onceCustomerSupport".equals(name)) {
            return url(ownUrl, "support/");
        }
        return ownUrl;
    }
}
