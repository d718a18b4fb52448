/*
 * Holds exactly one of two values, a Left of type A or a Right of type B, and lets callers branch
 * on which one is present. The nested Left and Right classes each keep one final value. The
 * methods on Either test the runtime subclass with instanceof, then read that value, pass it to a
 * caller's function, or wrap it in a new Either. map and mapLeft build a new object rather than
 * changing this one.
 */
package app.again.android.libs;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Either<A, B> {

    private Either() {
    }

    public Either(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Folds the value into a single result: a Left's value goes to ifLeft and a Right's value goes
     * to ifRight, and only the matching function is invoked. Both functions must be non-null even
     * though one goes unused. A subclass other than Left or Right ends in
     * NoWhenBranchMatchedException.
     */
    public final <C> C either(Function1<? super A, ? extends C> ifLeft, Function1<? super B, ? extends C> ifRight) {
        Intrinsics.checkParameterIsNotNull(ifLeft, "ifLeft");
        Intrinsics.checkParameterIsNotNull(ifRight, "ifRight");
        if (this instanceof Left) {
            return ifLeft.invoke((A) ((Left) this).getLeft$app_release());
        }
        if (!(this instanceof Right)) {
            throw new NoWhenBranchMatchedException();
        }

        return ifRight.invoke((B) ((Right) this).getRight$app_release());
    }

    public final boolean isLeft() {
        return (this instanceof Left);
    }

    public final boolean isRight() {
        return (this instanceof Right);
    }

    /**
     * Returns the Left value, or null for a Right. A Left may itself hold null, so use isLeft to
     * tell the two cases apart.
     */
    public final A left() {
        if (this instanceof Left) {
            return (A) ((Left) this).getLeft$app_release();
        }
        if (!(this instanceof Right)) {
            throw new NoWhenBranchMatchedException();
        }
        return null;
    }

    public final B right() {
        if ((this instanceof Left)) {
            return null;
        }
        if (!(this instanceof Right)) {
            throw new NoWhenBranchMatchedException();
        }

        return (B) ((Right) this).getRight$app_release();
    }

    public static final class Left<L, R> extends Either<L, R> {

        private final L left;

        public Left(L left) {
            super(null);
            this.left = left;
        }

        public final L getLeft$app_release() {
            return left;
        }
    }


    public static final class Right<L, R> extends Either<L, R> {

        private final R right;

        public Right(R right) {
            super(null);
            this.right = right;
        }

        public final R getRight$app_release() {
            return right;
        }
    }

    /**
     * Applies transform only to a Right's value. A Left is copied into a new Left with the same
     * value, and transform is not called.
     */
    public final <C> Either<A, C> map(Function1<? super B, ? extends C> transform) {
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        if ((this instanceof Left)) {
            return (Either) new Left<>(((Left) this).getLeft$app_release());
        }
        if (!(this instanceof Right)) {
            throw new NoWhenBranchMatchedException();
        }
        return (Either) new Right<>(transform.invoke((B) ((Right) this).getRight$app_release()));
    }

    public final <C> Either<C, B> mapLeft(Function1<? super A, ? extends C> transform) {
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        if ((this instanceof Left)) {
            return (Either) new Left<>(transform.invoke((A) ((Left) this).getLeft$app_release()));
        }
        if (!(this instanceof Right)) {
            throw new NoWhenBranchMatchedException();
        }

        return (Either) new Right<>(((Right) this).getRight$app_release());
    }
}
