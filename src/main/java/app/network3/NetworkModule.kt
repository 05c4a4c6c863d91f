/*
 * Assembles the JSON and HTTP stack. createMoshi registers the custom adapters, its result goes
 * into createMoshiConverterFactory, and that factory plus an OkHttpClient and base URL go into
 * createRetrofit. The resulting Retrofit is the one other modules pass around.
 */
package app.network3

import app.json.CustomAdapters
import com.dormeria.lib.api.v1.MoshiInstantAdapter
import com.dormeria.lib.api.v1.MoshiLocalDateAdapter
import com.dormeria.lib.api.v1.dagger.JsonUriAdapter
import com.dormeria.lib.api.v1.models.ApiTrack
import com.dormeria.lib.api.v1.models.TimezoneAdapter
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class NetworkModule {


    fun createMoshi(): Moshi {
        // Adapters added earlier are consulted first when Moshi looks up a type.
        return Moshi.Builder()
            .add(CustomAdapters)
            .add(MoshiInstantAdapter())
            .add(MoshiLocalDateAdapter())
            .add(ApiTrack.Adapter())
            .add(JsonUriAdapter())
            .add(TimezoneAdapter())
            .build()
    }


    fun createMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory {
        return MoshiConverterFactory.create(moshi)
    }


    /**
     * Retrofit rejects a baseUrl whose path does not end in "/".
     */
    fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: String, moshiConverterFactory: MoshiConverterFactory): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(moshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

}
