/*
 * Fetches the stored URL and decodes the response into a Bitmap when call runs, on whichever
 * thread invokes the Callable.
 */
package app.again.android.viewmodels.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

// Downloads and decodes the picture at the given URL.
final class MyPicturesViewModel$fetchFacebookPictureFromUrl$1 implements Callable {
    final String $pictureUrl;

    public final Bitmap call() throws IOException {
        URLConnection openConnection = new URL(this.$pictureUrl).openConnection();
        // Wrapped for Firebase Performance monitoring before reading; a body that is not a
        // decodable image yields null.
        return BitmapFactory.decodeStream(((URLConnection) FirebasePerfUrlConnection.instrument(openConnection)).getInputStream());
    }

    MyPicturesViewModel$fetchFacebookPictureFromUrl$1(String pictureUrl) {
        this.$pictureUrl = pictureUrl;
    }
}
