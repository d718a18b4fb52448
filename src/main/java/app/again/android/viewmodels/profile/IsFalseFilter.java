/*
 * Shared, stateless function reference to BooleanUtils.isFalse, which the view model wraps in a
 * PredicateAdapter to keep only false values of a Boolean stream.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.utils.BooleanUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class IsFalseFilter extends FunctionReference implements Function1 {
    public static final IsFalseFilter INSTANCE;

    /**
     * The generic entry point casts to Boolean, so a non-Boolean argument throws
     * ClassCastException; the primitive result is boxed on return.
     */
    public final Object invoke(Object value) {
        return invoke((Boolean)value);
    }

    public final boolean invoke(Boolean value) {
        return BooleanUtils.isFalse(value);
    }

    public final String getName() {
        return "isFalse";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BooleanUtils.class);
    }

    public final String getSignature() {
        return "isFalse(Ljava/lang/Boolean;)Z";
    }

    IsFalseFilter() {
        super(1);
    }

    static {
        // Built once when the class loads; the 1 passed to the constructor is the function's
        // arity.
        IsFalseFilter instance = new IsFalseFilter();
        INSTANCE = instance;
    }
}
