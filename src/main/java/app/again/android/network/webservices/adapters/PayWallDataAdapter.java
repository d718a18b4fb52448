/*
 * Turns a paywall envelope into PayWallData: the subscription type, crowns given and
 * end-of-subscription date come from the optional congrats info, and the subscriber state string
 * is resolved to a PayWallState through its tag.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.libs.PayWallData;
import app.again.android.libs.PayWallState;
import app.again.android.network.webservices.jsonmodels.prices.CongratsSubInfoEnvelope;
import app.again.android.network.webservices.jsonmodels.prices.PayWallDataEnvelope;

import kotlin.jvm.internal.Intrinsics;

public final class PayWallDataAdapter {
    public static final PayWallDataAdapter INSTANCE = new PayWallDataAdapter();

    private PayWallDataAdapter() {
    }

    public static final PayWallData fromJson(PayWallDataEnvelope payWallDataEnvelope) {
        Intrinsics.checkParameterIsNotNull(payWallDataEnvelope, "payWallDataEnvelope");

        // Each of the three fields stays null when the congrats info is absent, so a missing block
        // yields PayWallData(null, null, null, state).
        String subType = null;
        CongratsSubInfoEnvelope congratsSubInfo = payWallDataEnvelope.getCongratsSubInfo();
        if (congratsSubInfo != null) {
            subType = congratsSubInfo.getSubType();
        }

        Integer crownsGiven = null;
        CongratsSubInfoEnvelope congratsSubInfo1 = payWallDataEnvelope.getCongratsSubInfo();
        if (congratsSubInfo1 != null) {
            // The int and long getters are boxed here so that these fields can hold null when the
            // congrats block is absent.
            crownsGiven = Integer.valueOf(congratsSubInfo1.getCrownsGiven());
        }

        Long endOfSubDate = null;
        CongratsSubInfoEnvelope congratsSubInfo2 = payWallDataEnvelope.getCongratsSubInfo();
        if (congratsSubInfo2 != null) {
            endOfSubDate = Long.valueOf(congratsSubInfo2.getEndOfSubDate());
        }

        String subscriberState = payWallDataEnvelope.getSubscriberState();
        // A null state becomes an empty string before lookup, so fromTag always receives a
        // non-null tag.
        if (subscriberState == null) subscriberState = "";
        PayWallState subscriberState1 = PayWallState.Companion.fromTag(subscriberState);

        return new PayWallData(subType, crownsGiven, endOfSubDate, subscriberState1);
    }
}
