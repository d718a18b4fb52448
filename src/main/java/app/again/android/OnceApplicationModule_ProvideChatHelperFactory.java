/*
 * Supplies a ChatHelper. get() takes a Context from its provider, hands it to the module's
 * provideChatHelper, and throws a NullPointerException if the module returns null. The factory
 * holds only the module and the provider, and it calls into the module again on every get().
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.again.android.network.websocket.ChatHelper;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvideChatHelperFactory
    implements Factory<ChatHelper> {
  private final OnceApplicationModule module;

  private final Provider<Context> contextProvider;

  public OnceApplicationModule_ProvideChatHelperFactory(
      OnceApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatHelper get() {
    return provideInstance(module, contextProvider);
  }

  public static ChatHelper provideInstance(
      OnceApplicationModule module, Provider<Context> contextProvider) {
    // The Context is fetched at call time, not in the constructor, so the factory can be built
    // before its provider has a Context to give.
    return proxyProvideChatHelper(module, contextProvider.get());
  }

  public static OnceApplicationModule_ProvideChatHelperFactory create(
      OnceApplicationModule module, Provider<Context> contextProvider) {
    return new OnceApplicationModule_ProvideChatHelperFactory(module, contextProvider);
  }

  public static ChatHelper proxyProvideChatHelper(
      OnceApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideChatHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
