/*
 * Dagger factory holder whose static method has ServiceModule build ReceiptService from an
 * HttpClient, rejecting null.
 */
package app.net;

import app.service.HttpClient;
import app.service.ReceiptService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReceiptServiceProvider implements Factory<ReceiptService> {

  public static ReceiptService provideReceiptService(ServiceModule serviceModule, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createReceiptService(client));
  }
}
