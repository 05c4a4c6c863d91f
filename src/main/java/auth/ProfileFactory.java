package auth;

public final class ProfileFactory implements s10.e_2 {
  /**
   * The only way to obtain an instance, since the constructor is private.
   */
  public static ProfileFactory create(LogoutModule module) {
    return new ProfileFactory(module);
  }

  public static LogoutCauseRelay provideProfile(LogoutModule module) {
    return s10.h_2.e(module.createLogoutEmitter());
  }

  private final LogoutModule module;

  private ProfileFactory(LogoutModule module) {
    this.module = module;
  }

  @Override
  public LogoutCauseRelay get() {
    // Asks the module for a relay on every call. This class keeps no copy between calls.
    return provideProfile(this.module);
  }
}
