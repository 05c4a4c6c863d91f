package app.net;

import app.service.HttpClient;
import network.EldeZoService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EldeZoServiceProvider implements Factory<EldeZoService> {

  /**
   * Static entry only. A null EldeZoService from the module throws NullPointerException.
   */
  public static EldeZoService provideEldeZoService(ServiceModule serviceModule, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createEldeZoService(client));
  }
}
