package app.network3;

/**
 * Calls createMoshi on the module for every get; results are not cached here.
 */
public final class SessionFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private SessionFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public nv.t_2 get() {
    return provideSession(module);
  }

  public static SessionFactory create(NetworkModule module) {
    return new SessionFactory(module);
  }

  /**
   * Proxies {@link NetworkModule#createMoshi()}.
   */
  public static nv.t_2 provideSession(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMoshi());
  }
}
