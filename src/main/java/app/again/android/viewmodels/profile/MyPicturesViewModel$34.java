/*
 * Consumer that pushes each non-null Uri into the PublishSubject it was built with. For a null Uri
 * it throws IllegalArgumentException instead.
 */
package app.again.android.viewmodels.profile;

import android.net.Uri;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

final class MyPicturesViewModel$34<T> implements Consumer<Uri> {
    /**
     * The subject that receives every accepted Uri; it is set once in the constructor.
     */
    final PublishSubject photoCroppedUri;

    MyPicturesViewModel$34(PublishSubject photoCroppedUri) {
        this.photoCroppedUri = photoCroppedUri;
    }

    public final void accept(Uri uri) {
        PublishSubject subject = this.photoCroppedUri;
        // Checking before onNext means a null value throws here and is never emitted to the
        // subject's subscribers.
        if (uri == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        subject.onNext(uri);
    }
}
