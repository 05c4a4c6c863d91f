/*
 * Produces the TokenCallback that the marketing module builds from the Application. The
 * Application is pulled from its provider on every get, and the module is called afresh each time,
 * so nothing is reused between calls. ManagerFactory takes a provider of TokenCallback as one of
 * its eight inputs. A null result throws NullPointerException.
 */
package app.core.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.services.TokenCallback;

public final class ServiceFactory implements Factory<TokenCallback> {

  private final MarketingModule module;

  private final Provider<Application> applicationProvider;

  private ServiceFactory(MarketingModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ServiceFactory create(MarketingModule module,
      Provider<Application> applicationProvider) {
    return new ServiceFactory(module, applicationProvider);
  }

  public static TokenCallback provideService(MarketingModule instance,
      Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewFirebaseTokenAction(context));
  }

  @Override
  public TokenCallback get() {
    return provideService(module, applicationProvider.get());
  }
}
