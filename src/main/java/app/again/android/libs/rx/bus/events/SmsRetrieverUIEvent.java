/*
 * Holds a non-null code string; it is sent directly as the SMS retriever bus's element type and
 * implements no family interface.
 */
package app.again.android.libs.rx.bus.events;

import kotlin.jvm.internal.Intrinsics;

public final class SmsRetrieverUIEvent {
    private final String code;

    public SmsRetrieverUIEvent(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
