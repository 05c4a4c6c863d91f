/*
 * Dagger factory holder whose static method has ServiceModule build WalletService from an
 * HttpClient, rejecting null.
 */
package app.net;

import app.service.HttpClient;
import app.service.WalletService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WalletServiceProvider implements Factory<WalletService> {

  public static WalletService provideWalletService(ServiceModule serviceModule, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createWalletService(client));
  }
}
