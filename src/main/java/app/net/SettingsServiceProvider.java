/*
 * Dagger factory holder whose static method has ServiceModule build SettingsService from an
 * HttpClient, rejecting null.
 */
package app.net;

import app.service.HttpClient;
import app.service.SettingsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsServiceProvider implements Factory<SettingsService> {

  public static SettingsService provideSettingsService(ServiceModule serviceModule, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(serviceModule.createSettingsService(client));
  }
}
