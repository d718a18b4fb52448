package app.again.android.viewmodels.profile;

import app.again.android.models.Picture;

import io.reactivex.c.f;

import kotlin.h;

/**
 * Maps a pair of position and Picture to its position only, and discards the picture.
 */
final class MyPicturesViewModel$54<T, R> implements f<T, R> {
    public static final MyPicturesViewModel$54 INSTANCE = new MyPicturesViewModel$54();

    MyPicturesViewModel$54() {
    }

    public final Object apply(Object o) {
        return apply((h) o);
    }

    /**
     * For example, a pair of 2 and a Picture maps to 2.
     */
    public final int apply(h<Integer, Picture> positionUserPicture) {
        kotlin.c.b.h.b(positionUserPicture, "positionUserPicture");
        return ((Number) positionUserPicture.a()).intValue();
    }
}
