/*
 * Each endpoint method names its HTTP method, its path segments and an optional request setup, and
 * hands them to the private call helper. That helper runs the request on the client, decodes a
 * success from the ApiBody envelope into ResponseBody2, and turns any thrown exception except
 * cancellation into a GenericError. Request bodies go out through jsonBody, query objects through
 * queryOf and enum parameters through serialName, so the names on the wire come from the
 * serializers. Two methods take a different path: getBootstrap decodes its data with a Moshi
 * adapter, and fetchRide converts its result into the ApiResult model.
 */
package app.api

import api.AuthToken
import api.models.ApiBody
import api.models.ApiCancellationVoucherResponse
import api.models.ApiEldeZoRequest
import api.models.ApiPaymentCredit
import api.models.ApiPurchase
import api.models.ApiRatingItem
import api.models.ApiRideFilterType
import api.models.ApiRideRequest
import api.models.RideInquiryRequest
import api.models.ApiSearchResults
import api.models.ApiStationsRequest
import api.models.ApiTicket
import api.models.ApiTicketingShopConfig
import api.models.AvailableDiscount
import api.models.BookingRequest
import api.models.Discount
import api.models.EldeZoResponse
import api.models.GeocodingSearchRequest
import api.models.GeocodingSessionRequest
import api.models.GeocodingSessionResponse
import api.models.GetPrivacyPolicyAction
import api.models.PaymentsDataSource
import api.models.InquiryRequest
import api.models.ItemState
import api.models.PaymentMethodUpdate
import api.models.ProductFilter
import api.models.PurchaseQuery
import api.models.PurchaseRequest
import api.models.Ride
import api.models.RideDetailsResponse
import api.models.RideInquiryResponse
import api.models.RideState
import api.models.RideStatus
import api.models.RideSummary
import api.models.SubmitRideRequest
import api.models.TipRequest
import api.models.TripDetailsResponse
import api.models.User
import api.models.UserData
import api.models.UserProfileModel
import api.models.VoucherRequest
import api.response.RequestError
import api.response.ResponseBody2
import app.network2.ApiResult
import app.network3.NetworkModule
import app.network2.ApiResult.ApiFailure.ConnectivityFailure
import app.network2.ApiResult.ApiFailure.GenericFailure
import app.network2.ApiResult.ApiFailure.HttpFailure.GenericHttpFailure
import app.network2.ApiResult.ApiFailure.HttpFailure.InterceptedFailure
import app.payment6.AutoUpgradeOption
import app.result.Result
import app.storage2.GeocodingSession
import app.time.Timestamp
import httpsetup.apiJson
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonPrimitive
import network.EldeZoPage
import network.HttpClient
import network.InquiryResponse
import network.PrivacyPolicyLink
import network.TicketingProductPage
import com.dormeria.lib.api.v1.models.ApiBody.Meta
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse

/**
 * The backend API over [client]. Every path lies under /api/passenger/; request bodies and
 * responses are wrapped in the ApiBody envelope, as on the Retrofit side. Only the privacy policy
 * is fetched without the user's authorization.
 */
internal class BaseServiceImpl(private val client: HttpClient) : BaseService {

    // region rides
    override suspend fun getRide(rideId: String) =
        call<Ride>(HttpMethod.Get, "rides", rideId)

    /**
     * Reuses getRide and re-expresses its outcome. A success keeps the body and the page meta.
     * Each RequestError case maps to one ApiFailure, keeping the server's errors and status code
     * for the two HTTP cases and the throwable for the others. Because this when is an expression
     * with no else branch, a new RequestError case stops this from compiling until it is mapped.
     */
    override suspend fun fetchRide(rideId: String): ApiResult<Ride> =
        when (val result = getRide(rideId)) {
            is Result.Success -> ApiResult.Success(result.data.body, result.data.meta)
            is Result.Failure -> when (val error = result.error) {
                is RequestError.ApiError.ApiErrorResponse -> GenericHttpFailure(error.errors, error.statusCode)
                is RequestError.ApiError.BootstrapV2HttpError -> InterceptedFailure(error.errors, error.statusCode)
                is RequestError.ConnectivityError -> ConnectivityFailure(error.throwable)
                is RequestError.GenericError -> GenericFailure(error.throwable)
            }
        }

    /**
     * The request is posted as the whole body, wrapped in the envelope by jsonBody. The created
     * ride is decoded from the response's envelope.
     */
    override suspend fun create(request: ApiRideRequest) =
        call<Ride>(HttpMethod.Post, "rides") { jsonBody(request) }

    override suspend fun createBooking(rideId: String, request: BookingRequest) =
        call<Ride>(HttpMethod.Post, "rides", rideId, "booking") { jsonBody(request) }

    override suspend fun cancelRide(rideId: String, cancellation: RideCancellation) =
        call<Ride>(HttpMethod.Post, "rides", rideId, "cancellation") { jsonBody(cancellation) }

    override suspend fun inquireRide(request: RideInquiryRequest) =
        call<RideInquiryResponse>(HttpMethod.Post, "ride_inquiries") { jsonBody(request) }

    override suspend fun fetchInquiry(request: InquiryRequest) =
        call<InquiryResponse>(HttpMethod.Post, "inquiries") { jsonBody(request) }

    override suspend fun getRatingCriteria(rideId: String) =
        call<List<ApiRatingItem>>(HttpMethod.Get, "rides", rideId, "rating_criteria")

    override suspend fun rateRide(rideId: String, rating: RideState) =
        call<Unit>(HttpMethod.Post, "rides", rideId, "rating") { jsonBody(rating) }

    override suspend fun fetchRides(status: ApiRideFilterType, page: Int) =
        call<List<Ride>>(HttpMethod.Get, "rides") {
            parameter("filter", serialName(status))
            parameter("page", page)
        }

    override suspend fun getRidesByStatus(status: RideStatus, page: Int) =
        call<List<Ride>>(HttpMethod.Get, "rides") {
            parameter("status", serialName(status))
            parameter("page", page)
        }

    override suspend fun getCancellationVoucher(rideId: String, request: VoucherRequest) =
        call<ApiCancellationVoucherResponse>(HttpMethod.Post, "rides", rideId, "cancellation_voucher") { jsonBody(request) }
    // endregion

    // region current ride
    override suspend fun load() =
        call<Ride>(HttpMethod.Get, "rides", "current")

    /**
     * With Unit as the result type the response body is never read, so a Success from the client
     * is enough.
     */
    override suspend fun requestCall(rideId: String) =
        call<Unit>(HttpMethod.Post, "rides", rideId, "call_request")

    /**
     * The product and passengers are combined into a FareEstimationRequest, so the body carries
     * product_id and passengers inside the envelope.
     */
    override suspend fun estimate(productId: String, passengers: List<RideSummary>) =
        call<ItemState>(HttpMethod.Post, "fare_estimations") { jsonBody(FareEstimationRequest(productId, passengers)) }

    /**
     * This is a PATCH on the ride itself, unlike the POSTs to the ride's sub-paths above.
     */
    override suspend fun submitRide(rideId: String, request: SubmitRideRequest) =
        call<Ride>(HttpMethod.Patch, "rides", rideId) { jsonBody(request) }

    override suspend fun requestPurchase(
        rideId: String,
        passengerSelections: List<AutoUpgradeOption>,
        selectedTip: Int,
        selectedTotalPrice: Int,
        paymentMethodToken: String?,
        isPurchaseAttemptFromBook: Boolean,
    ) = call<Ride>(HttpMethod.Post, "rides", rideId, "purchase") {
        // The arguments are passed by position, so their order has to match RidePurchaseRequest's
        // constructor. The JSON keys come from that class, not from these parameter names.
        jsonBody(
            RidePurchaseRequest(
                passengerSelections,
                selectedTip,
                selectedTotalPrice,
                paymentMethodToken,
                isPurchaseAttemptFromBook,
            )
        )
    }
    // endregion

    // region ticketing
    override suspend fun fetchTicket(voucherId: String) =
        call<ApiTicket>(HttpMethod.Post, "ticketing", "vouchers", voucherId, "cancellation")

    /**
     * The two voucher pages share one path and differ only in the fixed filter value: inactive
     * here, active in fetchVouchersPage.
     */
    override suspend fun fetchVoucherListPage(page: Int) =
        call<List<ApiTicket>>(HttpMethod.Get, "ticketing", "vouchers") {
            parameter("filter", "inactive")
            parameter("page", page)
        }

    override suspend fun fetchVouchersPage(page: Int) =
        call<List<ApiTicket>>(HttpMethod.Get, "ticketing", "vouchers") {
            parameter("filter", "active")
            parameter("page", page)
        }

    /**
     * Unlike the two pages, this sends no filter and no page, only user_id.
     */
    override suspend fun fetchVoucherSync(userId: String) =
        call<List<ApiTicket>>(HttpMethod.Get, "ticketing", "vouchers") { parameter("user_id", userId) }

    override suspend fun submit(purchaseInteractionId: String, request: PurchaseRequest) =
        call<ApiTicket>(HttpMethod.Post, "ticketing", "purchase_interactions", purchaseInteractionId, "purchase") {
            jsonBody(request)
        }

    override suspend fun fetchShopConfig() =
        call<ApiTicketingShopConfig>(HttpMethod.Get, "ticketing", "shop_config")

    override suspend fun fetchProductPage(
        state: ProductFilter,
        query: String,
        priceMap: Map<String, String>,
        page: Int,
    ) = call<TicketingProductPage>(HttpMethod.Get, "ticketing", "products") {
        parameter("state", serialName(state))
        parameter("query", query)
        // Each map entry becomes its own parameter, with the key inside brackets, so {"min": "5"}
        // adds price_map[min]=5. An empty map adds no parameters.
        priceMap.forEach { (key, value) -> parameter("price_map[$key]", value) }
        parameter("page", page)
    }
    // endregion

    // region ride series
    override suspend fun getEldeZo(eldeZoId: String) =
        call<RideDetailsResponse>(HttpMethod.Get, "ride_series", eldeZoId)

    /**
     * There are two fetchEldeZo overloads. This one posts to a ride series' additional_dates path;
     * the one below pages through all ride series.
     */
    override suspend fun fetchEldeZo(eldeZoId: String, request: ApiEldeZoRequest) =
        call<EldeZoResponse>(HttpMethod.Post, "ride_series", eldeZoId, "additional_dates") { jsonBody(request) }

    override suspend fun fetchEldeZo(page: Int) =
        call<EldeZoPage>(HttpMethod.Get, "ride_series") { parameter("page", page) }
    // endregion

    // region bootstrap
    /**
     * The bootstrap is a Moshi model, as on the Retrofit side: its data is read with the app's Moshi.
     * Its Authorization header is optional (PassengerApi): without a token it goes out without one.
     */
    override suspend fun getBootstrap(): Result<ResponseBody2<ApiBootstrapResponse>, RequestError> =
        when (val result = call<JsonElement>(HttpMethod.Get, "bootstrap") {
            // Before sending, an Authorization header whose value contains the marker
            // "<unauthorized>" is removed. The bootstrap request then goes out with no such
            // header, rather than with that value.
            if (headers[HttpHeaders.Authorization]?.contains("<unauthorized>") == true) headers.remove(HttpHeaders.Authorization)
        }) {
            is Result.Failure -> result
            is Result.Success -> try {
                // The envelope's data is turned back into JSON text and parsed by Moshi. If the
                // data is JSON null, fromJson returns null and the !! throws into the catch below.
                // Only the data is kept, so no page meta is set on this result.
                Result.Success(ResponseBody2(bootstrapAdapter.fromJson(result.data.body.toString())!!))
            } catch (e: Exception) {
                // A Moshi parse failure ends as a GenericError, the same way an unreadable body
                // does in call.
                Result.Failure(RequestError.GenericError(e))
            }
        }

    /**
     * The adapter is built once per instance, at construction. getBootstrap can only run after
     * construction, so the property's later position in the class does not matter.
     */
    private val bootstrapAdapter = NetworkModule().createMoshi().adapter(ApiBootstrapResponse::class.java)
    // endregion

    // region user
    override suspend fun signUp() =
        call<UserData>(HttpMethod.Get, "user")

    /**
     * update and updateUser both PATCH the same user path. They differ only in the type of body
     * they serialize.
     */
    override suspend fun update(user: User) =
        call<UserData>(HttpMethod.Patch, "user") { jsonBody(user) }

    override suspend fun updateUser(profile: UserProfileModel) =
        call<UserData>(HttpMethod.Patch, "user") { jsonBody(profile) }

    override suspend fun logout() =
        call<Unit>(HttpMethod.Post, "user", "logout")

    override suspend fun deleteUser() =
        call<Unit>(HttpMethod.Delete, "user")
    // endregion

    // region purchases
    override suspend fun getPurchases(query: PurchaseQuery) =
        call<List<ApiPurchase>>(HttpMethod.Get, "purchases") { queryOf(query) }

    override suspend fun updatePaymentMethod(purchaseId: String, update: PaymentMethodUpdate) =
        call<ApiPurchase>(HttpMethod.Patch, "purchases", purchaseId, "payment_method") { jsonBody(update) }

    override suspend fun fetchPurchases(userId: String) =
        call<List<ApiPurchase>>(HttpMethod.Get, "purchases") { parameter("id", userId) }
    // endregion

    // region discounts and credits
    override suspend fun getDiscounts() =
        call<List<Discount>>(HttpMethod.Get, "personal_discounts")

    override suspend fun get() =
        call<List<ApiPaymentCredit>>(HttpMethod.Get, "service_credits")

    override suspend fun fetchDiscountTypes() =
        call<List<AvailableDiscount>>(HttpMethod.Get, "personal_discount_types")

    /**
     * Sends the same personal_discounts request as getDiscounts.
     */
    override suspend fun getPayment() = getDiscounts()
    // endregion

    override suspend fun fetchToken() =
        call<AuthToken>(HttpMethod.Post, "firebase_tokens")

    /**
     * This is the only call here that passes authenticated = false to the client's execute.
     */
    override suspend fun privacyPolicy() =
        call<PrivacyPolicyLink>(HttpMethod.Get, "client", "privacy_policy", authenticated = false)

    // region geocoding and stations
    override suspend fun createSession(request: GeocodingSessionRequest) =
        call<GeocodingSessionResponse>(HttpMethod.Post, "geocoding_sessions") { jsonBody(request) }

    override suspend fun checkSession(session: GeocodingSession) =
        call<GeocodingSessionResponse>(HttpMethod.Get, "geocoding_sessions", session.id)

    override suspend fun fetch(sessionId: String, request: GeocodingSearchRequest) =
        call<ApiSearchResults>(HttpMethod.Post, "geocoding_sessions", sessionId, "searches") { jsonBody(request) }

    override suspend fun getPlaceDetails(sessionId: String, request: PaymentsDataSource) =
        call<GetPrivacyPolicyAction>(HttpMethod.Post, "geocoding_sessions", sessionId, "place_details") { jsonBody(request) }

    override suspend fun fetchVenues() =
        call<List<api.models.ApiVenue>>(HttpMethod.Get, "venues")

    /**
     * queryOf turns each set field of the request into a query parameter, so a GET can carry the
     * request.
     */
    override suspend fun fetchStations(request: ApiStationsRequest) =
        call<List<TripDetailsResponse>>(HttpMethod.Get, "stations") { queryOf(request) }

    // The id is the station's public_transport_schedule_url (ScheduleViewModel hands it on): asked as it is.
    override suspend fun loadSchedules(id: String, timestamp: Timestamp) =
        call<List<Schedule?>>(HttpMethod.Get) { url(id); parameter("time", timestamp.toString()) }
    // endregion

    override suspend fun purchase(tipSessionUuid: String, request: TipRequest) =
        call<Unit>(HttpMethod.Post, "tip_sessions", tipSessionUuid, "purchase") { jsonBody(request) }

    /**
     * A 2xx response is read as the ApiBody of [T]; for [Unit] the body is not read. A body that
     * can't be read, of a success or of an error, is a generic error.
     */
    private suspend inline fun <reified T> call(
        method: HttpMethod,
        vararg path: String,
        authenticated: Boolean = true,
        noinline setup: HttpRequestBuilder.() -> Unit = {},
    ): Result<ResponseBody2<T>, RequestError> {
        return try {
            // The client receives the authenticated flag and the builder. A Failure it returns,
            // such as an HTTP error, passes through unchanged in the branch below.
            val result = client.execute(authenticated) {
                this.method = method
                // The fixed api/passenger segments come first, then the method's own path.
                // encodeSlash = true percent-encodes a slash inside an id, so the id cannot add
                // segments. For example, "rides", "current" becomes api/passenger/rides/current.
                url { appendPathSegments(listOf("api", "passenger") + path, encodeSlash = true) }
                // setup runs last, so anything it sets is applied over the method and path set
                // before it. loadSchedules uses this to replace the URL with its id.
                setup()
            }
            when (result) {
                is Result.Failure -> result
                is Result.Success -> Result.Success(result.data.toResponseBody<T>())
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops. Without this, the Exception catch
            // below would turn it into a GenericError.
            throw e
        } catch (e: Exception) {
            // Anything else thrown, including a body that fails to decode in toResponseBody,
            // becomes a GenericError.
            Result.Failure(RequestError.GenericError(e))
        }
    }

    private suspend inline fun <reified T> HttpResponse.toResponseBody(): ResponseBody2<T> {
        // For Unit the response is not read. The cast holds because T is Unit here.
        if (T::class == Unit::class) return ResponseBody2(Unit as T)
        val apiBody = body<ApiBody<T>>()
        // A missing meta gives null. A present meta is copied into the v1 Meta, keeping only page
        // and lastPage.
        return ResponseBody2(apiBody.data, apiBody.meta?.let { Meta(it.page, it.lastPage) })
    }

    private inline fun <reified T> HttpRequestBuilder.jsonBody(data: T) {
        contentType(ContentType.Application.Json)
        // The data is wrapped as ApiBody(data), so every JSON body sent has the envelope around
        // it.
        setBody(ApiBody(data))
    }

    /**
     * Each field of [value] that is set becomes a query parameter of the same name.
     */
    private inline fun <reified T> HttpRequestBuilder.queryOf(value: T) {
        (apiJson.encodeToJsonElement(value) as JsonObject).forEach { (name, element) ->
            if (element is JsonPrimitive && element !is JsonNull) parameter(name, element.content)
        }
    }

    /**
     * The JSON name of an enum constant.
     */
    private inline fun <reified T> serialName(value: T): String =
        apiJson.encodeToJsonElement(value).jsonPrimitive.content
}

/**
 * This is the body that estimate sends; product_id and passengers are its JSON keys.
 */
@Serializable
internal class FareEstimationRequest(
    @SerialName("product_id")
    val productId: String,
    val passengers: List<RideSummary>,
)

/**
 * requestPurchase builds this by position: selectedTip goes out as tip, selectedTotalPrice as
 * total_price, and isPurchaseAttemptFromBook as from_booking.
 */
@Serializable
internal class RidePurchaseRequest(
    @SerialName("passenger_selections")
    val passengerSelections: List<AutoUpgradeOption>,
    val tip: Int,
    @SerialName("total_price")
    val totalPrice: Int,
    @SerialName("payment_method_token")
    val paymentMethodToken: String?,
    @SerialName("from_booking")
    val fromBooking: Boolean,
)
