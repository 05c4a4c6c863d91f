/*
 * Dagger factory that gets a LogoutCauseRelay from LogoutModule.createLogoutEmitter. ClientFactory
 * and SessionProviderFactory take that relay type.
 */
package auth;

public final class ProfileFactory implements dagger.internal.Factory {
  public static ProfileFactory create(LogoutModule module) {
    return new ProfileFactory(module);
  }

  public static LogoutCauseRelay provideProfile(LogoutModule module) {
    // A null relay throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLogoutEmitter());
  }

  private final LogoutModule module;

  private ProfileFactory(LogoutModule module) {
    this.module = module;
  }

  @Override
  public LogoutCauseRelay get() {
    return provideProfile(this.module);
  }
}
