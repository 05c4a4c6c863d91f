/*
 * Exposes the token of a TokenProvider as a String and rejects null with NullPointerException.
 */
package app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TokenProviderFactory implements Factory<String> {

  public static String provideToken(TokenProvider source) {
    return Preconditions.checkNotNullFromProvides(source.getToken());
  }
}
