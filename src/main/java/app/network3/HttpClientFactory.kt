/*
 * Builds an OkHttpClient that adds fixed client headers to every request, applies 20-second
 * timeouts and optionally a disk cache. Header values come from a ClientHeader and a Locale and
 * are copied into a map once, so a later locale change does not reach an existing client.
 */
package app.network3

import android.content.Context
import app.network2.ClientHeader
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class HttpClientFactory(private val cacheEnabled: Boolean = true) {

    fun createHttpClient(clientHeader: ClientHeader, locale: Locale, interceptors: Set<@JvmSuppressWildcards Interceptor>, context: Context): OkHttpClient {
        // compile default headers
        val defaultHeaders = mutableMapOf<String, String>().apply {
            put("Accept", "application/json")
            put("Accept-Language", locale.toLanguageTag())
            put("X-Api-Version", clientHeader.apiVersion)
            put("X-Client-Identifier", clientHeader.clientIdentifier)
            put("X-Client-Version", clientHeader.clientVersion)
            put("X-Client-Secret", clientHeader.clientSecret)
            put("X-Debug-Identifier", clientHeader.debugIdentifier)
        }

        // three 20-second client timeouts
        val builder = InterceptorInstaller.addInterceptors(OkHttpClient.Builder(), interceptors)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)

        if (cacheEnabled) {
            // 10 * 1024 * 1024 = 10485760 bytes under the app cache directory.
            builder.cache(Cache(context.cacheDir, 10L * 1024 * 1024))
        }

        // registers the default headers interceptor
        builder.addInterceptor(HeadersInterceptor(defaultHeaders))

        return builder.build()
    }


    // Adds the default headers to every request
    private class HeadersInterceptor(private val headers: Map<String, String>) : Interceptor {
        /**
         * Uses addHeader, so a header already on the request appears twice rather than being
         * replaced.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()
            for ((key, value) in headers) {
                requestBuilder.addHeader(key, value)
            }
            return chain.proceed(requestBuilder.build())
        }
    }
}
