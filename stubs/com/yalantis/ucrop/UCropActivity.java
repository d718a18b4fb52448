/*
 * Stands in for com.yalantis.ucrop.UCropActivity (uCrop), whose served builds (up to 2.2.0) name
 * android.support.*. The real screen lets the user move and zoom the picture under a crop frame;
 * this one takes the frame as it first stands, the largest one of the requested aspect ratio
 * centred on the picture, writes that part to the output Uri in the requested format and quality
 * and returns uCrop's result: RESULT_OK with the output Uri, or UCrop.RESULT_ERROR with the
 * error.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture of the intent and finishes with the result.
 */
public class UCropActivity extends Activity {

    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private static final int DEFAULT_COMPRESS_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only the title is read; toolbar, status bar and widget colours and the allowed gestures
        // are ignored, unlike uCrop, since no crop screen is shown.
        String title = intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR);
        if (title != null) {
            setTitle(title);
        }
        try {
            Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
            Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            Bitmap picture = decode(input);
            float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
            float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            Bitmap cropped = cropCentered(picture, ratioX, ratioY);
            write(cropped, output, intent);
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropped.getWidth() / (float) cropped.getHeight())
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight()));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri input) throws IOException {
        try (InputStream in = "file".equals(input.getScheme()) ? new FileInputStream(input.getPath()) : getContentResolver().openInputStream(input)) {
            // No EXIF orientation is applied, so a rotated camera photo is cropped as stored,
            // unlike uCrop, which turns it upright first.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode the picture at " + input);
            }
            return bitmap;
        }
    }

    /**
     * The largest part of the picture with the ratio x:y, centred; the whole picture without a
     * ratio.
     */
    private static Bitmap cropCentered(Bitmap picture, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return picture;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        float ratio = ratioX / ratioY;
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        return Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private void write(Bitmap cropped, Uri output, Intent intent) throws IOException {
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY);
        // As in uCrop, the output is a file Uri and is written to its path.
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            if (!cropped.compress(format, quality, out)) {
                throw new IOException("Cannot write the cropped picture to " + output);
            }
        }
    }
}
