package app.net;

import app.service.HttpClient;
import network.SignUpApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SignUpApiProvider implements Factory<SignUpApi> {

  /**
   * Static entry only. A null SignUpApi from the module throws NullPointerException.
   */
  public static SignUpApi provideSignUpApi(ServiceModule serviceModule, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createSignUpApi(client));
  }
}
