package app.again.android.viewmodels.profile;

import app.again.android.models.Picture;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;

// Maps the picture list to the position held in the first element of the pair.
final class MyPicturesViewModel$deletePicture$4<T, R> implements Function<T, R> {
    final Pair $locationAndUserPicture;

    public final Object apply(Object obj) {
        return apply((List) obj);
    }

    /**
     * The list is ignored once checked non-null; only the pair's first value is returned, e.g. a
     * pair (2, picture) maps to 2.
     */
    public final int apply(List<Picture> list) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "it");
        // Fails if the pair's first value is not a Number.
        return ((Number) this.$locationAndUserPicture.getFirst()).intValue();
    }

    MyPicturesViewModel$deletePicture$4(Pair locationAndUserPicture) {
        this.$locationAndUserPicture = locationAndUserPicture;
    }
}
