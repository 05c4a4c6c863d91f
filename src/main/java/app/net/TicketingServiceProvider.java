/*
 * Dagger factory holder whose static method has ServiceModule adapt a BaseService into
 * TicketingService, rejecting null.
 */
package app.net;

import app.api.BaseService;
import network.TicketingService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TicketingServiceProvider implements Factory<TicketingService> {

  public static TicketingService provideTicketingService(ServiceModule serviceModule, BaseService client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.asTicketingService(client));
  }
}
