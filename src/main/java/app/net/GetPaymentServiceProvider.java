/*
 * Dagger factory holder whose static method has ServiceModule adapt a BaseService into
 * GetPaymentService, rejecting null.
 */
package app.net;

import network.GetPaymentService;
import app.api.BaseService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GetPaymentServiceProvider implements Factory<GetPaymentService> {

  public static GetPaymentService provideGetPaymentService(ServiceModule serviceModule, BaseService client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.asGetPaymentService(client));
  }
}
