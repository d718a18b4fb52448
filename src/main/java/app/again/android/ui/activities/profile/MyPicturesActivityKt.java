/*
 * Holds two private constants: a temporary cropped-image file name and a crop aspect ratio of 1.
 */
package app.again.android.ui.activities.profile;

public final class MyPicturesActivityKt {
    private static final String CROPPED_IMAGE_FILE_NAME = "/temp-cropped-image.jpg";
    private static final int ASPECT_RATIO_OF_CROP = 1;
}
