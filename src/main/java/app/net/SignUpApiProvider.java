/*
 * Dagger factory holder whose static method has ServiceModule adapt a BaseService into SignUpApi,
 * rejecting null.
 */
package app.net;

import app.api.BaseService;
import network.SignUpApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SignUpApiProvider implements Factory<SignUpApi> {

  public static SignUpApi provideSignUpApi(ServiceModule serviceModule, BaseService client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.asSignUpApi(client));
  }
}
