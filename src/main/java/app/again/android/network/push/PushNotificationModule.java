/*
 * Dagger module for push-related objects: a BatchPushNotification bound to the application
 * context, a BatchUserAttribute, and a BatchUser wrapping whichever BatchUserAttributeType the
 * graph supplies. None is scoped here, so each request builds a new instance.
 */
package app.again.android.network.push;

import android.content.Context;

import app.again.android.libs.BatchUser;
import app.again.android.libs.qualifiers.ApplicationContext;

import dagger.Module;
import dagger.Provides;

@Module
public final class PushNotificationModule {
    @Provides public final BatchPushNotificationType provideBatchPushNotificationType(
            @ApplicationContext Context context) {
        return new BatchPushNotification(context);
    }

    @Provides public final BatchUserAttributeType provideBatchUserAttributeType() {
        return new BatchUserAttribute();
    }

    @Provides public final BatchUser provideBatchUser(
            BatchUserAttributeType batchUserAttribute) {
        return new BatchUser(batchUserAttribute);
    }
}
