/*
 * Supplies a TokenEventListener from TokenModule.tokenEventListener, fed by an
 * FcmTokenStateRepository2 from a raw provider. get() casts the resolved value, so a provider of
 * another type fails there. The static provideSession throws when the module returns null.
 */
package app.fcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import registry.TokenEventListener;

public final class SessionProviderFactory implements Factory {
  private final TokenModule module;

  private final Provider provider;

  private SessionProviderFactory(TokenModule module, Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public TokenEventListener get() {
    return provideSession(module, (FcmTokenStateRepository2) provider.get());
  }

  public static SessionProviderFactory create(TokenModule module, Provider provider) {
    return new SessionProviderFactory(module, provider);
  }

  public static TokenEventListener provideSession(TokenModule instance,
      FcmTokenStateRepository2 provider) {
    return Preconditions.checkNotNullFromProvides(instance.tokenEventListener(provider));
  }
}
