/*
 * Declares the Retrofit call that fetches the status page's unresolved incidents, delivered once
 * as a Single holding the whole HTTP response.
 */
package statuspage

import com.dormeria.lib.incidents.data.StatusPageIncidentPage
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET

/**
 * The status page's API (Retrofit).
 */
interface StatusPageService {
    @GET("api/v2/incidents/unresolved.json")
    fun getIncidentPage(): Single<Response<StatusPageIncidentPage>>
}
