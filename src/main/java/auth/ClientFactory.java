/*
 * Dagger factory that adapts a LogoutCauseRelay into a LogoutHandler through
 * LogoutModule.asLogoutListener. The relay comes from the provider on every get().
 */
package auth;

import listeners.LogoutHandler;

public final class ClientFactory implements dagger.internal.Factory {
  private final LogoutModule module;

  private final dagger.internal.Provider relayProvider;

  private ClientFactory(LogoutModule module, dagger.internal.Provider relayProvider) {
    this.module = module;
    this.relayProvider = relayProvider;
  }

  public static ClientFactory create(LogoutModule module,
      dagger.internal.Provider relayProvider) {
    return new ClientFactory(module, relayProvider);
  }

  public static LogoutHandler provideClient(LogoutModule module,
      LogoutCauseRelay relay) {
    // A null from asLogoutListener throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.asLogoutListener(relay));
  }

  @Override
  public LogoutHandler get() {
    return provideClient(module, (LogoutCauseRelay) relayProvider.get());
  }
}
