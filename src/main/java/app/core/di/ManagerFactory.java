/*
 * Assembles the ConsentManager from the marketing module and eight providers, and every provided
 * value is passed on to provideMarketingManager. Each provider fills its argument slot by
 * position, so go by the types rather than the field names. For example, contextProvider supplies
 * the SuspendAction and clockProvider the MarketingLoginListener. The constructor, create and the
 * fields all list the providers in the same order.
 */
package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import marketing.KeyedWorker;
import marketing.MarketingConfigSource;
import marketing.SuspendAction;
import marketing.SuspendWorker;

import app.services.MessageCallback;
import app.services.TokenCallback;

/**
 * Unscoped. Each get() pulls every provider once and calls provideMarketingManager again, and
 * nothing is cached in this factory.
 */
public final class ManagerFactory implements Factory<ConsentManager> {

  private final MarketingModule module;

  private final Provider<SuspendAction> contextProvider;

  private final Provider<MarketingConfigSource> configProvider;

  private final Provider<KeyedWorker> dispatcherProvider;

  private final Provider<SuspendWorker> tokenProvider;

  private final Provider<TokenCallback> logProvider;

  private final Provider<MessageCallback> storageProvider;

  private final Provider<MarketingLoginListener> clockProvider;

  private final Provider<MarketingLogoutListener> listenerProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get.
   */
  private ManagerFactory(MarketingModule module,
      Provider<SuspendAction> contextProvider,
      Provider<MarketingConfigSource> configProvider,
      Provider<KeyedWorker> dispatcherProvider,
      Provider<SuspendWorker> tokenProvider,
      Provider<TokenCallback> logProvider,
      Provider<MessageCallback> storageProvider,
      Provider<MarketingLoginListener> clockProvider,
      Provider<MarketingLogoutListener> listenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tokenProvider = tokenProvider;
    this.logProvider = logProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * All eight provider types differ, so passing two providers in swapped positions fails to
   * compile instead of silently miswiring.
   */
  public static ManagerFactory create(MarketingModule module,
      Provider<SuspendAction> contextProvider,
      Provider<MarketingConfigSource> configProvider,
      Provider<KeyedWorker> dispatcherProvider,
      Provider<SuspendWorker> tokenProvider,
      Provider<TokenCallback> logProvider,
      Provider<MessageCallback> storageProvider,
      Provider<MarketingLoginListener> clockProvider,
      Provider<MarketingLogoutListener> listenerProvider) {
    return new ManagerFactory(module, contextProvider, configProvider, dispatcherProvider, tokenProvider, logProvider, storageProvider, clockProvider, listenerProvider);
  }

  /**
   * The parameter order is the order in which provideMarketingManager receives its arguments. get()
   * passes the providers in the same order, so reordering one list means reordering the other. A
   * null result throws NullPointerException.
   */
  public static ConsentManager provideManager(MarketingModule instance,
      SuspendAction dispatcher, MarketingConfigSource configRepo,
      KeyedWorker preferenceStore, SuspendWorker dataStore,
      TokenCallback logger, MessageCallback alertStore,
      MarketingLoginListener eventQueue, MarketingLogoutListener loggers) {
    // The arguments go to the module unchanged, and the parameter names such as preferenceStore or
    // eventQueue do not describe their types, so match by type when editing.
    return Preconditions.checkNotNullFromProvides(instance.provideMarketingManager(dispatcher, configRepo, preferenceStore, dataStore, logger, alertStore, eventQueue, loggers));
  }

  @Override
  public ConsentManager get() {
    // Java evaluates arguments left to right, so the providers run in field order, once each per
    // call, and any side effects they have follow that order.
    return provideManager(module, contextProvider.get(), configProvider.get(), dispatcherProvider.get(), tokenProvider.get(), logProvider.get(), storageProvider.get(), clockProvider.get(), listenerProvider.get());
  }
}
