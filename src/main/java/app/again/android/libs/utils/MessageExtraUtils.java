/*
 * Finds a MessageExtra in a list by its id.
 */
package app.again.android.libs.utils;

import app.again.android.models.appconfig.MessageExtra;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MessageExtraUtils {

    public static final MessageExtraUtils INSTANCE = new MessageExtraUtils();

    private MessageExtraUtils() {}

    public static final MessageExtra getExtraById(List<MessageExtra> extras, String extraId) {
        Intrinsics.checkParameterIsNotNull(extras, "messageExtras");
        Intrinsics.checkParameterIsNotNull(extraId, "id");
        Iterator iterator = extras.iterator();

        MessageExtra extra;
        // Scans in list order and returns the first extra whose id equals extraId ignoring case,
        // so "Charm" matches "charm". An empty list, or one with no match, throws
        // NoSuchElementException instead of returning null.
        do {
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            extra = (MessageExtra)iterator.next();
        } while(!StringsKt.equals(extra.getId(), extraId, true));

        return extra;
    }
}
