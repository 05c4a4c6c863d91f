/*
 * Adds each interceptor from a raw Set to an OkHttpClient.Builder in the Set's iteration order and
 * returns that same builder; addInterceptors just delegates to applyInterceptors.
 */
package app.network3;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class InterceptorInstaller {
  public static final OkHttpClient.Builder addInterceptors(OkHttpClient.Builder builder, Set interceptors) {
    return applyInterceptors(builder, interceptors);
  }

  private static final OkHttpClient.Builder applyInterceptors(OkHttpClient.Builder builder, Set interceptors) {
    for (Interceptor interceptor : (Set<Interceptor>) interceptors) {
      builder.addInterceptor(interceptor);
    }
    return builder;
  }
}
