package app.again.android.libs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Static helpers for app-private and external storage files; the private constructor throws, so
 * the class is never instantiated.
 */
public final class FilesUtils {

    private FilesUtils(){
        throw new UnsupportedOperationException();
    }

    /**
     * Convenience method - checks to see if external storage
     * is available in read and write mode
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts as writable; MEDIA_MOUNTED_READ_ONLY returns false
        // here.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Convenience method - checks to see if external storage
     * is available in read mode
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state)
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Deletes a file from local directory (uses the file name, not path!)
     *
     * Will silently fail if it does not work
     *
     * @param context     context needed to call deleteFile
     * @param path uri to file to delete
     */
    public static void deleteFile(Context context, Uri path){
        // Only the last path segment of the uri ends up mattering, because the String overload
        // deletes by file name.
        deleteFile(context, path.getPath());
    }

    /**
     * Deletes a file from local directory (uses the file name, not path!)
     *
     * Will silently fail if it does not work
     *
     * @param context  context needed to call deleteFile
     */
    public static void deleteFile(Context context, String path){
        // The existence check uses the full path, but the delete below uses only the name inside
        // the app's private files directory. A file found elsewhere with the same name would
        // delete the private copy.
        File file = new File(path);
        if(file.exists()) {
            // The boolean result of deleteFile is dropped, so a failed delete gives no signal to
            // the caller.
            context.deleteFile(file.getName());
        }
    }

    /**
     * Convenience method for persisting a bitmap file (returns the given uri)
     *
     * @param context context for saving file
     * @param image bitmap image to process
     * @param firstDelete selects the scheduler the conversion runs on
     * @return uri pointing to given bitmap image
     */
    @SuppressWarnings("PMD.AvoidPrintStackTrace")
    public static Observable<Uri> bitmapToUriConverter(Context context, Bitmap image,
                                              boolean firstDelete){
        Observable<Uri> task = Observable.fromCallable(() -> {
            // The scaled copy has the same width and height as the source, so it is a full-size
            // copy and not a resize.
            final Bitmap scaleImage = Bitmap.createScaledBitmap(image, image.getWidth(),
                    image.getHeight(), true);
            // Every call writes to the same fixed file name, so a later conversion overwrites the
            // file an earlier returned uri points to.
            final File file = new File(context.getFilesDir() +
                    "/temp-bitmap-to-uri.jpg");
            final FileOutputStream outputStream = context.
                    openFileOutput(file.getName(), Context.MODE_PRIVATE);
            // Quality 100 is the top of the JPEG 0 to 100 scale.
            scaleImage.compress(Bitmap.CompressFormat.JPEG, 100,
                    outputStream);
            outputStream.flush();
            outputStream.close();
            final String pathFile = file.getAbsolutePath();
            return Uri.fromFile(new File(pathFile));
        });
        // The flag does not delete anything. It only picks which of the two schedulers the
        // conversion is subscribed on.
        return firstDelete ? task.subscribeOn(Schedulers.io()) : task.subscribeOn(Schedulers.trampoline());
    }

    /**
     * Convenience method to check if uri exists
     *
     * @param path    uri path to file
     * @return true if file exists, otherwise false
     */
    public static boolean uriExists(Uri path){
        // new File never yields null, so only exists() decides the result. A uri with a null path
        // makes the File constructor throw.
        final File file = new File(path.getPath());

        if(file != null && file.exists()){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Compresses an image until its file fits the given size
     *
     * @param image bitmap image to process
     * @param MaxFileSize drop quality for limit
     * @param filesDir file space during processing of this method
     */
    @SuppressWarnings("PMD.AvoidPrintStackTrace")
    public static Observable<File> compressPicture(File filesDir, Bitmap image, final long MaxFileSize){
        final Observable<File> task = Observable.fromCallable(() -> {
            int quality = 100;
            File file;
            Bitmap compressBitmap = image.copy(image.getConfig(), true);
            do {
                // Each pass overwrites the same temp file (append is false), so only the last
                // attempt remains on disk.
                file = new File(filesDir + "/temp-compress.jpg");

                // Once quality falls to 50 the bitmap is halved and quality resets to 100. For
                // example, 1000 px wide goes to 500 px with square bounds of 500 by 500. So
                // quality steps 100, 90, 80, 70, 60, then a smaller image at 100 again.
                if(quality <= 50){
                    final int maxWH = compressBitmap.getWidth()/2;
                    compressBitmap = UiUtils.transformBitmapResize(compressBitmap,maxWH,maxWH);
                    quality = 100;
                }

                final FileOutputStream outputStream = new FileOutputStream(file, false);
                compressBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
                // The loop keeps going until the written file is at or under MaxFileSize. A limit
                // of zero or less never ends.
                quality -= 10;
            }while (file.length() > MaxFileSize);
            return file;
        });
        return task.subscribeOn(Schedulers.io());
    }
}
