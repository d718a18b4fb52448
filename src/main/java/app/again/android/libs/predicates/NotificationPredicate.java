/*
 * Treats any non-null Message as a chat message and null as not one; the second method is the
 * exact negation.
 */
package app.again.android.libs.predicates;

import app.again.android.models.chat.Message;

public final class NotificationPredicate {
    public static final NotificationPredicate INSTANCE = new NotificationPredicate();

    private NotificationPredicate() {

    }

    public static boolean isChatMessage(Message message) {
        return message != null;
    }

    public static boolean isNotChatMessage(Message message) {
        return !isChatMessage(message);
    }
}
