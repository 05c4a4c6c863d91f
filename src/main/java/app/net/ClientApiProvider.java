/*
 * Dagger factory holder whose static method has ServiceModule turn a BaseService into ClientApi,
 * rejecting null.
 */
package app.net;

import network.ClientApi;
import app.api.BaseService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ClientApiProvider implements Factory<ClientApi> {

  public static ClientApi provideClientApi(ServiceModule serviceModule, BaseService client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.asClientApi(client));
  }
}
