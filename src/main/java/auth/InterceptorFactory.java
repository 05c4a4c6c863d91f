package auth;

import okhttp3.Interceptor;

/**
 * Needs just the module, unlike the session-based factories next to it.
 */
public final class InterceptorFactory implements s10.e_2 {

  public static InterceptorFactory create(AuthorizationModule module) {
    return new InterceptorFactory(module);
  }

  public static Interceptor provideInterceptor(AuthorizationModule module) {
    return s10.h_2.e(module.provideAuthInterceptor());
  }

  private final AuthorizationModule module;

  private InterceptorFactory(AuthorizationModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Every get asks the module again for an interceptor. No instance is held here.
    return provideInterceptor(module);
  }
}
