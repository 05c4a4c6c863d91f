package ridelist

import api.models.Ride
import app.result.Result
import com.dormeria.lib.api.v1.models.ApiBody

/**
 * The body of a rides list page, as RideService.fetchRides returns it.
 */
typealias ResponseBody2 = api.response.ResponseBody2<List<Ride>>

val ResponseBody2.rides: List<Ride> get() = body

/**
 * The paging info of a successful rides list result; null when the response had none.
 */
val Result.Success<ResponseBody2>.meta: ApiBody.Meta? get() = data.meta
