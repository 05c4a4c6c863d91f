package app.net;

import app.api.BaseService;
import network.EldeZoService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EldeZoServiceProvider implements Factory<EldeZoService> {

  /**
   * Static entry only. A null EldeZoService from the module throws NullPointerException.
   */
  public static EldeZoService provideEldeZoService(ServiceModule serviceModule, BaseService client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.asEldeZoService(client));
  }
}
