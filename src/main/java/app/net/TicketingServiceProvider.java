package app.net;

import app.service.HttpClient;
import network.TicketingService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TicketingServiceProvider implements Factory<TicketingService> {

  /**
   * Static entry only. A null TicketingService from the module throws NullPointerException.
   */
  public static TicketingService provideTicketingService(ServiceModule serviceModule, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createTicketingService(client));
  }
}
