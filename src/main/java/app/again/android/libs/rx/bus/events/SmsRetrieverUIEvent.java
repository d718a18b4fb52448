package app.again.android.libs.rx.bus.events;

import kotlin.c.b.h;

/**
 * Concrete event for the SMS retriever bus; the code is never null.
 */
public final class SmsRetrieverUIEvent {
    private final String code;

    public SmsRetrieverUIEvent(String code) {
        h.b(code, "code");
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
