/*
 * Maps a Pair of position and Picture to the position alone, dropping the Picture.
 */
package app.again.android.viewmodels.profile;

import app.again.android.models.Picture;

import io.reactivex.functions.Function;

import kotlin.Pair;

final class MyPicturesViewModel$54<T, R> implements Function<T, R> {
    public static final MyPicturesViewModel$54 INSTANCE = new MyPicturesViewModel$54();

    MyPicturesViewModel$54() {
    }

    public final Object apply(Object o) {
        return apply((Pair) o);
    }

    /**
     * Reads the first element as a Number and takes intValue. For example, Pair(2, picture) yields
     * 2, which the untyped apply then boxes. A null first element throws NullPointerException.
     */
    public final int apply(Pair<Integer, Picture> positionUserPicture) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(positionUserPicture, "positionUserPicture");
        return ((Number) positionUserPicture.getFirst()).intValue();
    }
}
