/*
 * Maps the message extras listed in an app-config envelope to MessageExtra models, one per entry
 * and in the same order. fromJson walks the list and hands each envelope to the private
 * messageExtraFromJson, which copies six fields by position with no defaults for any of them.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.appconfig.MessageExtra;
import app.again.android.network.webservices.jsonmodels.data.AppConfigEnvelope;
import app.again.android.network.webservices.jsonmodels.data.MessageExtraEnvelope;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class MessageExtrasAdapter {
    public static final MessageExtrasAdapter INSTANCE = new MessageExtrasAdapter();

    private MessageExtrasAdapter() {
    }

    public static final List<MessageExtra> fromJson(AppConfigEnvelope appConfigEnvelope) {
        Intrinsics.checkParameterIsNotNull(appConfigEnvelope, "appConfigEnvelope");
        List<MessageExtraEnvelope> messageExtras = appConfigEnvelope.getMessageExtras();
        // An empty source list returns Kotlin's shared immutable EmptyList instead of allocating;
        // isEmpty is called directly, so getMessageExtras must return a list, not null.
        if (!messageExtras.isEmpty()) {
            // collectionSizeOrDefault presizes the list to the source size and falls back to 10
            // only for an Iterable that is not a Collection.
            List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) messageExtras, 10));
            for (MessageExtraEnvelope messageExtraEnvelope : messageExtras) {
                arrayList.add(INSTANCE.messageExtraFromJson(messageExtraEnvelope));
            }
            return (List) arrayList;
        }
        return (List) EmptyList.INSTANCE;
    }

    private final MessageExtra messageExtraFromJson(MessageExtraEnvelope messageExtraEnvelope) {
        // The argument order must match the MessageExtra constructor: id, active, name, price,
        // picture URL, increase.
        return new MessageExtra(messageExtraEnvelope.getId(), messageExtraEnvelope.getActive(), messageExtraEnvelope.getName(), messageExtraEnvelope.getPrice(), messageExtraEnvelope.getPictureUrl(), messageExtraEnvelope.getIncrease());
    }
}
