/*
 * Supplies the messaging Service from the marketing module's handler method, and a null result
 * throws NullPointerException.
 */
package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import services.Service;

public abstract class RelayFactory implements Factory<Service> {

  public static Service provide(MarketingModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseMessagingHandler());
  }
}
