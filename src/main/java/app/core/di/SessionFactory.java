/*
 * Produces the Tracker by passing the Application, a ShowMessageCenterListener, a raw Set and the
 * Environment to the module's message-center method. All four providers are read on every get, in
 * that order, and nothing is cached, so each call may yield a new Tracker if the module builds
 * one. The Set is raw, so its element type is not checked at compile time, and the module receives
 * whatever the set provider yields.
 */
package app.core.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.environment.Environment;

import java.util.Set;

import app.tracking.Tracker;
import app.tracking.ShowMessageCenterListener;

public final class SessionFactory implements Factory<Tracker> {

  private final MarketingModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ShowMessageCenterListener> configProvider;

  /**
   * Raw type, so any Set fits here without an element type check.
   */
  private final Provider<Set> setProvider;

  private final Provider<Environment> optionsProvider;

  private SessionFactory(MarketingModule module,
      Provider<Application> applicationProvider, Provider<ShowMessageCenterListener> configProvider,
      Provider<Set> setProvider,
      Provider<Environment> optionsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.setProvider = setProvider;
    this.optionsProvider = optionsProvider;
  }

  public static SessionFactory create(MarketingModule module,
      Provider<Application> applicationProvider, Provider<ShowMessageCenterListener> configProvider,
      Provider<Set> setProvider,
      Provider<Environment> optionsProvider) {
    return new SessionFactory(module, applicationProvider, configProvider, setProvider, optionsProvider);
  }

  public static Tracker provideSession(MarketingModule instance, Application context,
      ShowMessageCenterListener config, Set providers,
      Environment featureFlags) {
    // A null Tracker from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageCenter(context, config, providers, featureFlags));
  }

  @Override
  public Tracker get() {
    return provideSession(module, applicationProvider.get(), configProvider.get(), setProvider.get(), optionsProvider.get());
  }
}
