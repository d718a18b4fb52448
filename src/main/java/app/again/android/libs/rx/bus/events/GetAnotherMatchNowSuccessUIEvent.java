/*
 * Carries the Match received after a get-another-match-now purchase through the in-app payment
 * bus; a null match is rejected at construction.
 */
package app.again.android.libs.rx.bus.events;

import app.again.android.models.match.Match;

import kotlin.jvm.internal.Intrinsics;

public final class GetAnotherMatchNowSuccessUIEvent implements InAppPaymentUIEvent {
    private final Match match;

    public GetAnotherMatchNowSuccessUIEvent(Match match) {
        Intrinsics.checkParameterIsNotNull(match, "match");
        this.match = match;
    }

    public final Match getMatch() {
        return this.match;
    }
}
