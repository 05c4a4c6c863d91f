/*
 * Dagger factory holder whose static method has ServiceModule adapt a BaseService into
 * PurchaseService, rejecting null.
 */
package app.net;

import app.api.BaseService;
import network.PurchaseService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PurchaseServiceProvider implements Factory<PurchaseService> {

  public static PurchaseService providePurchaseService(ServiceModule serviceModule, BaseService client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.asPurchaseService(client));
  }
}
