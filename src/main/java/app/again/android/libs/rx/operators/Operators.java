/*
 * Factory entry points that return a new operator on each call. apiError passes the response body
 * through as the payload, while apiErrorOldSchool expects an OnceResponse envelope and emits its
 * unwrapped result.
 */
package app.again.android.libs.rx.operators;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class Operators {
    public static final Operators INSTANCE = new Operators();

    private Operators() {
    }

    public static final <T> ApiErrorOperator<T> apiError(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        return new ApiErrorOperator<>(moshi);
    }

    public static final <T> ApiErrorOldSchoolOperator<T> apiErrorOldSchool(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        return new ApiErrorOldSchoolOperator<>(moshi);
    }
}
