/*
 * Dagger factory holder whose static method has ServiceModule build VoucherService from an
 * HttpClient, rejecting null.
 */
package app.net;

import app.service.HttpClient;
import app.service.VoucherService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class VoucherServiceProvider implements Factory<VoucherService> {

  public static VoucherService provideVoucherService(ServiceModule serviceModule, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createVoucherService(client));
  }
}
