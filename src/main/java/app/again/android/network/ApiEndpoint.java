/*
 * Enumerates the backends the app calls, each with a name that toString returns and a base URL
 * that url() returns.
 */
package app.again.android.network;

public enum ApiEndpoint {

    GOOGLE("google", "https://maps.googleapis.com/maps/api/"),
    ONCE_CUSTOMER_SUPPORT("onceCustomerSupport",
            "https://support.service.example/prod/"),
    ONCE("once", "https://api-prod.service.example/");

    private String name;
    private String url;

    ApiEndpoint(final String name, final String url) {
        this.name = name;
        this.url = url;
        // The hard-coded URL is passed to BackendSetting.endpointUrl with the name, and that
        // result is what url() returns.
        this.url = BackendSetting.endpointUrl(name, url);
    }

    /**
     * The base url of the endpoint
     *
     * @return base url of the endpoint
     */
    public final String url() {
        return url;
    }

    @Override
    public final String toString() {
        return name;
    }
}
