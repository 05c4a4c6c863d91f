/*
 * Dagger factory that chains a PassengerDatabase provider into a SylaVoStore. get resolves the
 * database first, then hands it with the module to the static providePassengerRepository, which
 * calls the module's provideSylaVoStore.
 */
package app.passenger;

import com.dormeria.feature.ride.creation.actions.util.PassengerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a SylaVoStore from the module and a database provider. It holds no instance, so
 * each get calls both again.
 */
public final class PassengerRepositoryFactory implements Factory<SylaVoStore> {
  private final PassengerModule module;

  private final Provider<PassengerDatabase> passengerDatabaseProvider;

  private PassengerRepositoryFactory(PassengerModule module,
      Provider<PassengerDatabase> passengerDatabaseProvider) {
    this.module = module;
    this.passengerDatabaseProvider = passengerDatabaseProvider;
  }

  @Override
  public SylaVoStore get() {
    return providePassengerRepository(module, passengerDatabaseProvider.get());
  }

  /**
   * create only stores its two arguments; neither the module nor the provider is used until get
   * runs.
   */
  public static PassengerRepositoryFactory create(PassengerModule module,
      Provider<PassengerDatabase> passengerDatabaseProvider) {
    return new PassengerRepositoryFactory(module, passengerDatabaseProvider);
  }

  /**
   * Usable without a factory instance when a database is already at hand; a null from
   * provideSylaVoStore makes checkNotNullFromProvides throw rather than pass null on.
   */
  public static SylaVoStore providePassengerRepository(PassengerModule instance,
      PassengerDatabase passengerDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSylaVoStore(passengerDatabase));
  }
}
