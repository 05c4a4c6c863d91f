package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import services.Relay;

public abstract class RelayFactory implements Factory<Relay> {

  /**
   * Static only. Throws NullPointerException if provideFirebaseMessagingHandler returns null.
   */
  public static Relay provide(MarketingModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseMessagingHandler());
  }
}
