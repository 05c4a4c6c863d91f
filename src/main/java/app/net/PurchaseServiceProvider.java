package app.net;

import app.service.HttpClient;
import network.PurchaseService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PurchaseServiceProvider implements Factory<PurchaseService> {

  /**
   * Static entry only. A null PurchaseService from the module throws NullPointerException.
   */
  public static PurchaseService providePurchaseService(ServiceModule serviceModule, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createPurchaseService(client));
  }
}
