/*
 * Builds the HTTP stack for a status page and hands out its API and incident source. A Moshi
 * parser with custom adapters feeds Retrofit's converter. The OkHttp client adds body logging only
 * when logging is enabled. Retrofit ties both to the base address. createApi makes an ApiService
 * from that Retrofit instance, and createStatusRepository wraps a given ApiService as an
 * IncidentSource.
 */
package api.statuspage

import com.dormeria.lib.incidents.dagger.InstantJsonAdapter
import com.squareup.moshi.Moshi
import incidents.IncidentSource
import app.incidents.StatusPageIncidentSource
import io.reactivex.rxjava3.schedulers.Schedulers
import app.json.CustomAdapters
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import statusapi.ApiService

public class StatuspageClient(
  private val loggingEnabled: Boolean,
  // The status page's address, from the app's setting.
  private val baseUrl: String
) {
  private val moshi: Moshi = Moshi.Builder()
    .add(CustomAdapters)
    .add(InstantJsonAdapter())
    .build()

  private val converterFactory: MoshiConverterFactory = MoshiConverterFactory.create(moshi)

  private val httpClient: OkHttpClient

  init {
    val httpClientBuilder = OkHttpClient.Builder()

    if (loggingEnabled) {
      val logging = HttpLoggingInterceptor()
      // BODY logs request and response headers along with their full bodies.
      logging.level = HttpLoggingInterceptor.Level.BODY
      httpClientBuilder.addInterceptor(logging)
    }

    httpClient = httpClientBuilder.build()
  }

  /**
   * This sits after the init block because Kotlin runs initializers in declaration order, so
   * httpClient is assigned before it is read here. Moving it above the init block would read
   * httpClient before it is set. Calls made through this instance are subscribed on the RxJava io
   * scheduler.
   */
  private val retrofit: Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(httpClient)
    .addConverterFactory(converterFactory)
    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
    .build()

  public fun createStatusRepository(api: ApiService): IncidentSource {
    return StatusPageIncidentSource(
      componentId = "YOUR_STATUSPAGE_PAGE_ID",
      service = api
    )
  }

  public fun createApi(): ApiService {
    return retrofit.create(ApiService::class.java)
  }
}
