/*
 * Produces the MessageCallback that the marketing module builds from the Application, which is
 * fetched from its provider on each get. Nothing is cached, so every get asks the module again,
 * and a null result throws NullPointerException.
 */
package app.core.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.services.MessageCallback;

public final class CacheFactory implements Factory<MessageCallback> {

  private final MarketingModule module;

  private final Provider<Application> provider;

  private CacheFactory(MarketingModule module,
      Provider<Application> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CacheFactory create(MarketingModule module,
      Provider<Application> provider) {
    return new CacheFactory(module, provider);
  }

  public static MessageCallback provideCache(MarketingModule instance,
      Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseMarketingMessageReceivedAction(context));
  }

  @Override
  public MessageCallback get() {
    return provideCache(module, provider.get());
  }
}
