/*
 * Dagger factory for PassengerDatabase. get takes an Application from its provider and passes it,
 * with the module, to the static providePassengerDatabase, which asks the module for the database
 * and null-checks the result.
 */
package app.passenger;

import android.app.Application;

import com.dormeria.feature.ride.creation.actions.util.PassengerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PassengerDatabaseFactory implements Factory<PassengerDatabase> {
  private final PassengerModule module;

  private final Provider<Application> applicationProvider;

  private PassengerDatabaseFactory(PassengerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PassengerDatabase get() {
    // Nothing is cached, so each get asks the provider again and calls the module again.
    return providePassengerDatabase(module, applicationProvider.get());
  }

  public static PassengerDatabaseFactory create(PassengerModule module,
      Provider<Application> applicationProvider) {
    return new PassengerDatabaseFactory(module, applicationProvider);
  }

  public static PassengerDatabase providePassengerDatabase(PassengerModule instance,
      Application application) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // database.
    return Preconditions.checkNotNullFromProvides(instance.providePassengerDatabase(application));
  }
}
