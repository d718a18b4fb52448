/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; accept forwards each item and
 * ignores the function's return value.
 */
package app.again.android.ui.activities.profile;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class MyPicturesActivityKt$sam$io_reactivex_functions_Consumer$0 implements Consumer {
    private final Function1 function;

    MyPicturesActivityKt$sam$io_reactivex_functions_Consumer$0(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object it) {
        function.invoke(it);
    }
}
