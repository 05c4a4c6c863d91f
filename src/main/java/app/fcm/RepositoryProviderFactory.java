/*
 * Produces a Lifecycle from TokenModule.tokenSyncer, which takes a UserProfileRepository and an
 * FcmTokenStateRepository2, the same type PreferencesProviderFactory produces. Each get() resolves
 * both raw providers, casts them, and calls the static provideRepository, which throws if the
 * module returns null.
 */
package app.fcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.userprofile.UserProfileRepository;

public final class RepositoryProviderFactory implements Factory {
  private final TokenModule module;

  private final Provider clock;

  private final Provider store;

  private RepositoryProviderFactory(TokenModule module, Provider clock, Provider store) {
    this.module = module;
    this.clock = clock;
    this.store = store;
  }

  @Override
  public Lifecycle get() {
    // The clock provider is cast to UserProfileRepository and the store provider to
    // FcmTokenStateRepository2, and a mismatch throws.
    return provideRepository(module, (UserProfileRepository) clock.get(), (FcmTokenStateRepository2) store.get());
  }

  /**
   * create takes the providers in the order clock, then store. Swapping them at a call site
   * compiles, because both are raw, and only fails when get() casts them.
   */
  public static RepositoryProviderFactory create(TokenModule module, Provider clock,
      Provider store) {
    return new RepositoryProviderFactory(module, clock, store);
  }

  public static Lifecycle provideRepository(TokenModule instance,
      UserProfileRepository clock, FcmTokenStateRepository2 store) {
    return Preconditions.checkNotNullFromProvides(instance.tokenSyncer(clock, store));
  }
}
