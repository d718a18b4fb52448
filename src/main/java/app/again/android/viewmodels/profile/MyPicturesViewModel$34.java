package app.again.android.viewmodels.profile;

import android.net.Uri;

import io.reactivex.c.e;
import io.reactivex.h.b_2;

/**
 * Consumer that pushes a non-null cropped Uri into the subject given to the constructor.
 */
final class MyPicturesViewModel$34<T> implements e<Uri> {
    final b_2 photoCroppedUri;

    MyPicturesViewModel$34(b_2 photoCroppedUri) {
        this.photoCroppedUri = photoCroppedUri;
    }

    public final void accept(Uri uri) {
        b_2 subject = this.photoCroppedUri;
        // A null Uri throws IllegalArgumentException and is never forwarded.
        if (uri == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        subject.onNext(uri);
    }
}
