/*
 * Builds a user's picture URL as baseUrl/userId/file, taking the first entry of the user's picture
 * list or else the single picture, and choosing among that picture's size variants. A null user,
 * no picture, or an empty base URL yields an empty string.
 */
package app.again.android.libs.utils;

import android.text.TextUtils;

import app.again.android.models.match.PictureData;
import app.again.android.models.match.User;

public class UserUtils {

    private UserUtils() {
        throw new UnsupportedOperationException();
    }

    public static String getMainUserPictureUrl(String baseUrl, User user) {
        if (user != null) {
            if (user.getPictures() != null && user.getPictures().size() > 0) {
                return getPictureUrl(false, baseUrl, user.getId(), user.getPictures().get(0));
            } else if (user.getPicture() != null) {
                return getPictureUrl(false, baseUrl, user.getId(), user.getPicture());
            }
        }

        return "";
    }

    /**
     * Like the main URL, but asks for the small variant, which skips the two largest sizes.
     */
    public static String getSmallUserPictureUrl(String baseUrl, User user) {
        if (user != null) {
            if (user.getPictures() != null && user.getPictures().size() > 0) {
                return getPictureUrl(true, baseUrl, user.getId(), user.getPictures().get(0));
            } else if (user.getPicture() != null) {
                return getPictureUrl(true, baseUrl, user.getId(), user.getPicture());
            }
        }

        return "";
    }

    public static String getPictureUrl(boolean isSmallUrl, String baseUrl, String userId, PictureData picture) {
        if (!TextUtils.isEmpty(baseUrl) && picture != null) {
            final StringBuilder builder = new StringBuilder(baseUrl);

            String urlPic = "";

            // Full-size requests try P600 then P300; every request then falls back through P120,
            // P60 and the original, keeping the first non-empty one. For a small request with P120
            // empty and P60 "a.jpg", the result is baseUrl/userId/a.jpg.
            if (!isSmallUrl) {
                if (TextUtils.isEmpty(urlPic)) {
                    urlPic = picture.getP600();
                }

                if (TextUtils.isEmpty(urlPic)) {
                    urlPic = picture.getP300();
                }
            }

            if (TextUtils.isEmpty(urlPic)) {
                urlPic = picture.getP120();
            }

            if (TextUtils.isEmpty(urlPic)) {
                urlPic = picture.getP60();
            }

            if (TextUtils.isEmpty(urlPic)) {
                urlPic = picture.getOriginal();
            }

            return builder.append("/").append(userId)
                    .append("/").append(urlPic).toString();
        }

        return "";
    }

}
