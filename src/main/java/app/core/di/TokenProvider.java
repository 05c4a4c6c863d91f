/*
 * Fetches the token from the service that loadService returns, anew on each call.
 */
package app.core.di;

import services.ServiceLoaderKt;

public final class TokenProvider {

  public final String getToken() {
    return ServiceLoaderKt.loadService().getToken();
  }
}
