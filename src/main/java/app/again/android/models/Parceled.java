package app.again.android.models;

import android.os.Parcelable;

/**
 * A model that Parceler can wrap, so it can travel in an Intent or a Bundle. The type argument
 * only names the model; fromParcel, where a model has one, reverses toParcel.
 */
public interface Parceled<T> {

    /**
     * Wraps this instance in its generated Parcelable.
     */
    Parcelable toParcel();
}
