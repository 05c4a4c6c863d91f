/*
 * Dagger factory that turns an AuthorizationLogoutListener, the type ConfigFactory builds, into a
 * LogoutHandler through AuthorizationModule.provideLogoutListener. ClientFactory builds the same
 * LogoutHandler type from LogoutModule and a relay instead.
 */
package auth;

import listeners.LogoutHandler;

public final class ClientConfigFactory implements dagger.internal.Factory {
  private final AuthorizationModule module;

  private final dagger.internal.Provider logoutListenerProvider;

  private ClientConfigFactory(
          AuthorizationModule module,
          dagger.internal.Provider logoutListenerProvider) {
    this.module = module;

    this.logoutListenerProvider = logoutListenerProvider;
  }

  public static ClientConfigFactory create(
          AuthorizationModule module,
          dagger.internal.Provider logoutListenerProvider
  ) {
      return new ClientConfigFactory(
              module,
              logoutListenerProvider
              );
  }

  public static LogoutHandler provideClientConfig(AuthorizationModule module,
                                                  AuthorizationLogoutListener listener) {
    // The module result is null-checked, so a null handler fails while the graph is being built.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLogoutListener(listener));
  }

  @Override
  public LogoutHandler get() {
    // The provider is read on each get(), and its result is cast without a check to
    // AuthorizationLogoutListener.
    return provideClientConfig(module,
        (AuthorizationLogoutListener) logoutListenerProvider.get());
  }
}
