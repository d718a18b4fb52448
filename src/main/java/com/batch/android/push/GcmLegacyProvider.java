/*
 * Registers for push through the legacy, pre-Instance ID GCM API, using GCMHelper's legacy check
 * for availability. Registration fetches the ID for the stored sender ID, but it takes its context
 * from RuntimeProvider rather than the one given to the constructor.
 */
package com.batch.android.push;

import android.content.Context;

import com.batch.android.core.GCMHelper;
import com.batch.android.core.Logger;
import com.batch.android.runtime.RuntimeProvider;

public class GcmLegacyProvider extends BasePushRegistrationProvider implements PushRegistrationProvider {

  GcmLegacyProvider(Context context, String senderId) {
    super(context, senderId);
  }

  @Override
  protected Integer getServicesAvailability() {
    return GCMHelper.getLegacyAvailability(context);
  }

  @Override
  public String getRegistration() {
    // Logged as an error on every registration call, not just once.
    Logger.error(
        false,
        "Batch.Push : Using Legacy GCM (pre-Instance ID) registration."
            + " This compatibility behaviour is deprecated and will be removed in a future release:"
            + " Please update to a newer provider, such as FCM.");

    return GCMHelper.getLegacyRegistrationId(RuntimeProvider.get().getContext(), senderId);
  }

  @Override
  public String getShortname() {
    return "GCM-Legacy";
  }
}
