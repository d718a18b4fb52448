/*
 * Builds Graph API URLs for a picture id and an access token, asking for an 800 by 800 picture of
 * type normal.
 */
package app.again.android.libs.utils;

public final class FacebookPictureGraph {

    public static final FacebookPictureGraph INSTANCE = new FacebookPictureGraph();
    /**
     * BackendSetting.url picks the base from a full Graph API address and a relative path. getUrl
     * appends to it directly, so both candidates end with a slash.
     */
    private static final String FB_GRAPH_URL = app.again.android.network.BackendSetting.url("https://graph.facebook.com/v2.12/", "graph/v2.12/");

    private FacebookPictureGraph() {
    }

    public static final String getUrl(String pictureId, String facebookToken) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pictureId, "pictureId");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(facebookToken, "facebookToken");

        return FB_GRAPH_URL + pictureId + "/picture?width=800&height=800&type=normal&access_token=" + facebookToken;
    }
}
