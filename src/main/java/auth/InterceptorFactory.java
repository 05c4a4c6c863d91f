/*
 * Dagger factory for the okhttp Interceptor from provideAuthInterceptor. That method needs no
 * dependencies, so the factory holds only the module.
 */
package auth;

import okhttp3.Interceptor;

public final class InterceptorFactory implements dagger.internal.Factory {

  public static InterceptorFactory create(AuthorizationModule module) {
    return new InterceptorFactory(module);
  }

  public static Interceptor provideInterceptor(AuthorizationModule module) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthInterceptor());
  }

  private final AuthorizationModule module;

  private InterceptorFactory(AuthorizationModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module);
  }
}
