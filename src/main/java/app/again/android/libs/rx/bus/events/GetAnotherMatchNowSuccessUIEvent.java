package app.again.android.libs.rx.bus.events;

import app.again.android.models.match.Match;

import kotlin.c.b.h;

/**
 * In-app payment event that always carries a non-null match.
 */
public final class GetAnotherMatchNowSuccessUIEvent implements InAppPaymentUIEvent {
    private final Match match;

    public GetAnotherMatchNowSuccessUIEvent(Match match) {
        // A null match is rejected here, so getMatch never returns null.
        h.b(match, "match");
        this.match = match;
    }

    public final Match getMatch() {
        return this.match;
    }
}
