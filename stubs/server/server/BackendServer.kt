// Stand-in for the app's backend, the "Stellwerk" passenger API: a small server for the tests and the start
// command, not part of the app. It serves the /api/passenger/ endpoints the app calls, from in-memory state, on a
// loopback port, with the JSON of the app's Moshi adapters (com.dormeria.lib.api.v1.models): bodies in the
// {"data": ...} envelope (ApiBody), errors as {"api_errors": [{"message", "code"}]} (ApiErrorBody). Every request
// must carry the configured client's X-Client-Identifier and X-Client-Secret; user endpoints need an
// "Authorization: Bearer <token>" from POST request_tokens.
package server

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.time.Duration

const val DEFAULT_CLIENT_IDENTIFIER = "stellwerk-passenger-android"
const val DEFAULT_CLIENT_SECRET = "stand-in-client-secret"

class BackendServer(
    val clientIdentifier: String = DEFAULT_CLIENT_IDENTIFIER,
    val clientSecret: String = DEFAULT_CLIENT_SECRET,
    /** What GET client and GET bootstrap answer with; a test may replace it before the app starts. */
    @Volatile var catalogue: Catalogue = Catalogue(),
    /** Called for each PIN "sent by SMS"; [Accounts.lastPin] keeps the last one per number. */
    private val sms: (phoneNumber: String, pin: String) -> Unit = { _, _ -> },
) {
    val accounts = Accounts()
    val verifications = Verifications(clientSecret) { phoneNumber -> sms(phoneNumber, accounts.sendPin(phoneNumber)) }
    val paymentMethods = PaymentMethods()
    /** The lowest app version served ([AppVersions.minimum]). */
    val appVersions = AppVersions()
    val statusPage = StatusPage()
    /** The crash reports the app's Sentry SDK sent to [sentryDsn]. */
    val crashReports = CrashReports()
    val rides = Rides()
    /** The users' ride series on their rides. */
    val rideSeries = RideSeries(rides)
    /** The stations requests the app made (the stations are the catalogue's). */
    val stationRequests = StationRequests()
    /** The geocoding service's places and sessions. */
    val geocoding = Geocoding()
    /** Inquiries, fares, creating, booking and cancelling rides. */
    val booking = Booking(rides, paymentMethods)
    /** The ride change stream's tokens and entries (the Realtime Database's REST form at [baseUrl]). */
    val rideChanges = RideChanges(accounts, rides)
    /** The users' purchases, from their rides. */
    val purchases = Purchases(rides, paymentMethods)
    /** Cancellation vouchers (fees) and the checks of a cancellation. */
    val cancellations = Cancellations()
    /** The criteria rides are rated on and the ratings. */
    val ratings = Ratings()
    /** A booked ride's payment method and passengers. */
    val rideEdits = RideEdits(rides, paymentMethods, booking)
    /** The users' credit balances and personal discounts. */
    val credits = Credits(paymentMethods)
    /** Redeemed promo codes (their credit and discounts go to [credits]). */
    val promotions = Promotions(credits)
    /** The users' ticketing vouchers. */
    val ticketing = Ticketing(paymentMethods, credits)
    /** Stripe's setup intents and the payment methods they attach (Stripe's servers). */
    val stripe = StripeApi()
    /** SelvaTec's customers and hosted pages for adding a payment method. */
    val selvaTec = SelvaTec(paymentMethods)
    /** Braintree's PayPal accounts (client tokens, PayPal's page, nonces). */
    val braintree = Braintree()
    /** The users' notification settings. */
    val notificationSettings = NotificationSettings()
    /** The users' push devices (their tokens). */
    val devices = Devices()
    private var http: HttpServer? = null
    private var front: ClockFront? = null

    /** How far the Date header of each answer is from the real time (see ClockFront); zero: the real one. */
    var clockOffset: Duration
        get() = front?.offset ?: Duration.ZERO
        set(value) {
            (front ?: error("server not started")).offset = value
        }
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val baseUrl: String
        get() = "http://127.0.0.1:${(front ?: error("server not started")).port}/"

    /** A Sentry DSN whose ingest server is this one's [crashReports] (project 1). */
    val sentryDsn: String
        get() = baseUrl.replace("http://", "http://public@") + "sentry/1"

    /** Starts serving on 127.0.0.1:[port] (0: any free port; the port of its ClockFront) and returns the bound port. */
    fun start(port: Int = 0): Int {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.createContext("/sentry/") { exchange ->
            try {
                crashReports.handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        http = server
        front = ClockFront(server.address.port, port)
        return front!!.port
    }

    fun stop() {
        front?.stop()
        front = null
        http?.stop(0)
        http = null
    }

    /** The last PIN sent to [phoneNumber], as the phone's SMS inbox would show it. */
    fun lastPin(phoneNumber: String): String? = accounts.lastPin(phoneNumber)

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            synchronized(accounts) { route(Request(exchange)) }
        } catch (e: ApiException) {
            e.status to mapOf("api_errors" to listOf(mapOf("message" to e.message, "code" to e.code)))
        }
        val bytes = body?.let { json.serializeNulls().toJson(it).toByteArray() }
        // Exactly this type: the app's ApiErrorParser reads error bodies only when it matches.
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun route(request: Request): Pair<Int, Any?> {
        // The status page is another service: its client sends no app credentials
        if (request.method + " " + request.path == "GET /api/v2/incidents/unresolved.json") return 200 to statusPage.unresolvedJson()
        // The Realtime Database (the ride change stream) is another service: no app credentials either
        if (request.method == "GET" && request.path.startsWith("/user/")) return rideChanges.read(request.path, request.query("auth"), purchases, rideSeries, ticketing)
        if (request.header("X-Client-Identifier") != clientIdentifier || request.header("X-Client-Secret") != clientSecret) {
            throw ApiException(403, "client_unknown", "Unknown client or wrong client secret")
        }
        // App version outdated
        appVersions.check(request.method, request.path, request.header("X-Client-Version"))
        val base = URI(baseUrl)
        return when (request.method + " " + request.path.removeSuffix("/")) {
            "GET /api/passenger/client" -> 200 to data(catalogue.clientJson(base))
            "GET /api/passenger/bootstrap" -> {
                // Without a token the app still bootstraps; a token that is sent must be valid.
                if (request.header("Authorization") != null) request.user()
                200 to data(catalogue.bootstrapJson(base))
            }
            "POST /api/passenger/phone_verification_requests" -> {
                val fields = request.data()
                val phoneNumber = fields.phoneNumber("phone_number")
                fields.optBoolean("us_data_transfer_accepted")
                201 to data(verifications.request(phoneNumber))
            }
            "POST /api/passenger/client_challenges/${request.pathId()}/solution" -> {
                val fields = request.data()
                verifications.solveChallenge(request.pathId(), fields.string("solution"), fields.string("nonce"))
                204 to null
            }
            "POST /api/passenger/captchas/${request.pathId()}/solution" -> {
                verifications.solveCaptcha(request.pathId(), request.data().string("solution"))
                204 to null
            }
            "POST /api/passenger/request_tokens" -> {
                val fields = request.data()
                val phoneNumber = fields.phoneNumber("phone_number")
                accounts.usePin(phoneNumber, fields.string("code"))
                val (token, user) = accounts.login(phoneNumber)
                201 to data(mapOf("id" to token.id, "type" to "request_token", "token" to token.token, "user_id" to user.id))
            }
            // With SelvaTec as the provider's payment service, the user writes to SelvaTec's support
            "GET /api/passenger/user" -> 200 to data(request.user().let { it.json() + ("selvatec_support_details" to selvaTec.supportDetails(it, catalogue.provider.psp)) })
            "DELETE /api/passenger/user" -> { accounts.delete(request.user()); 204 to null }
            "PATCH /api/passenger/user" -> 200 to data(request.user().update(request.data()).json())
            "POST /api/passenger/user/flags" -> 200 to data(request.user().updateFlags(request.data()).json())
            "PATCH /api/passenger/user/phone_number" -> {
                val user = request.user()
                val fields = request.data()
                val phoneNumber = fields.phoneNumber("phone_number")
                accounts.usePin(phoneNumber, fields.string("code"))
                accounts.changePhoneNumber(user, phoneNumber)
                200 to data(user.json())
            }
            "PATCH /api/passenger/user/language" -> {
                val user = request.user()
                user.language = request.header("Accept-Language")
                    ?: throw ApiException(422, "parameter_invalid", "Accept-Language is missing")
                204 to null
            }
            "POST /api/passenger/user/marketing_approval" -> 201 to data(request.user().decideMarketing(true))
            "POST /api/passenger/user/marketing_rejection" -> 201 to data(request.user().decideMarketing(false))
            // Notification settings
            "GET /api/passenger/notification_settings/available" -> { request.user(); 200 to data(notificationSettings.available(catalogue.provider)) }
            "GET /api/passenger/notification_settings/defaults" -> { request.user(); 200 to data(notificationSettings.defaults(catalogue.provider)) }
            "GET /api/passenger/notification_settings" -> 200 to data(notificationSettings.of(request.user(), catalogue.provider))
            "PATCH /api/passenger/notification_settings/${request.pathId()}" ->
                200 to data(notificationSettings.update(request.user(), catalogue.provider, request.pathId(), request.data()))
            "POST /api/passenger/user/referral" -> { redeemReferral(accounts, request.user(), request.data().string("referral_code")); 204 to null }
            // Registration
            "GET /api/passenger/payment_methods" -> 200 to data(paymentMethods.of(request.user()))
            "GET /api/passenger/client/privacy_policy" -> 200 to data(mapOf("url" to base.resolve(catalogue.client.privacyPolicyUrl).toString()))
            // Banners
            "GET /api/passenger/ride_series/${request.pathId()}" -> 200 to data(rideSeries.json(request.user(), request.pathId()))
            // The bookings list's series, each series
            "GET /api/passenger/ride_series" -> 200 to mapOf("data" to mapOf("items" to rideSeries.list(request.user())), "meta" to mapOf("page" to 1, "last_page" to true))
            "POST /api/passenger/ride_series/${request.pathId()}/additional_dates" -> 201 to data(rideSeries.create(request.user(), request.pathId(), request.data()))
            // Logout
            "POST /api/passenger/user/logout" -> {
                request.user()
                accounts.endToken(request.header("Authorization")!!.removePrefix("Bearer "))
                204 to null
            }
            // Start: failed payments, current ride
            "GET /api/passenger/rides" -> {
                // Page 0 is the first page, as page 1 (the search's recent rides ask for page 0).
                val page = request.query("page")?.toIntOrNull()?.takeIf { it != 0 } ?: 1
                val (list, lastPage) = rides.byStatus(request.user(), request.query("status") ?: request.query("filter")
                    ?: throw ApiException(422, "parameter_invalid", "status is missing"), page)
                200 to mapOf("data" to list, "meta" to mapOf("page" to page, "last_page" to lastPage))
            }
            "GET /api/passenger/rides/current" -> 200 to data(rides.current(request.user()))
            // Home map: the selected product's stations
            "GET /api/passenger/stations" -> {
                request.user()
                200 to data(stationRequests.answer(catalogue, request::query))
            }
            // The products' points of interest
            "GET /api/passenger/venues" -> {
                request.user()
                200 to data(venues(catalogue))
            }
            // Station details: the public transport leaving a station (its public_transport_schedule_url)
            "GET /api/passenger/stations/${request.pathId()}/schedules" -> {
                request.user()
                200 to data(stationSchedules(catalogue.products.flatMap { it.stations } + rides.stations(), request.pathId(), request.query("time")))
            }
            // Search: geocoding sessions, place search and details
            "POST /api/passenger/geocoding_sessions" -> 201 to data(geocoding.open(catalogue, request.also { it.user() }.data()))
            "GET /api/passenger/geocoding_sessions/${request.pathId()}" -> 200 to data(geocoding.check(request.also { it.user() }.pathId()))
            "POST /api/passenger/geocoding_sessions/${request.pathId()}/searches" ->
                200 to data(geocoding.search(catalogue, request.also { it.user() }.pathId(), request.data()))
            "POST /api/passenger/geocoding_sessions/${request.pathId()}/place_details" ->
                200 to data(geocoding.details(catalogue, request.also { it.user() }.pathId(), request.data()))
            // Booking (inquiry and fare estimate, cancel)
            "POST /api/passenger/ride_inquiries" -> { request.user(); 200 to data(booking.inquire(catalogue, request.data())) }
            "POST /api/passenger/inquiries" -> 200 to data(booking.inquirePassengers(request.user(), catalogue, request.data()))
            "POST /api/passenger/fare_estimations" -> { request.user(); 200 to data(booking.estimate(catalogue, request.data())) }
            "POST /api/passenger/rides" -> 201 to data(booking.create(request.user(), catalogue, request.data()).json())
            "GET /api/passenger/rides/${request.pathId()}" -> 200 to data(booking.ride(request.user(), request.pathId()).json())
            "POST /api/passenger/rides/${request.pathId()}/booking" -> 200 to data(booking.book(request.user(), catalogue, request.pathId(), request.data()).json())
            "POST /api/passenger/rides/${request.pathId()}/vehicle/hardware/door_state_change_request" -> {
                rides.changeDoor(request.user(), request.pathId(), request.data().string("desired_state"))
                204 to null
            }
            // Tipping the driver of a dropped-off ride
            "POST /api/passenger/tip_sessions/${request.pathId()}/purchase" -> {
                rides.tip(request.user(), request.pathId(), catalogue.provider, paymentMethods, request.data())
                204 to null
            }
            // The driver calls the passenger back
            "POST /api/passenger/rides/${request.pathId()}/call_request" -> { rides.requestCall(request.user(), request.pathId()); 204 to null }
            "POST /api/passenger/rides/${request.pathId()}/cancellation" -> {
                val (user, fields) = request.user() to request.data()
                200 to data(cancellations.cancel(catalogue, booking.ride(user, request.pathId()), fields) { booking.cancel(user, request.pathId(), fields) }.json())
            }
            "POST /api/passenger/rides/${request.pathId()}/cancellation_voucher" ->
                200 to data(cancellations.voucher(booking.ride(request.user(), request.pathId()), request.data()))
            // Rating a ride
            "GET /api/passenger/rides/${request.pathId()}/rating_criteria" -> 200 to data(ratings.criteria(booking.ride(request.user(), request.pathId())))
            "POST /api/passenger/rides/${request.pathId()}/rating" -> {
                ratings.rate(booking.ride(request.user(), request.pathId()), request.data())
                201 to null
            }
            "PATCH /api/passenger/rides/${request.pathId()}" -> 200 to data(rideEdits.changePaymentMethod(request.user(), request.pathId(), request.data()).json())
            "POST /api/passenger/rides/${request.pathId()}/purchase" -> 200 to data(rideEdits.purchase(request.user(), catalogue, request.pathId(), request.data()).json())
            // Service credits, personal discounts
            "GET /api/passenger/service_credits" -> 200 to data(credits.balancesJson(request.user()))
            "POST /api/passenger/service_credits" -> 201 to data(credits.buy(request.user(), catalogue.provider, request.data()))
            "GET /api/passenger/personal_discount_types" -> { request.user(); 200 to data(catalogue.provider.discountTypes.map { it.json() }) }
            "GET /api/passenger/personal_discounts" -> 200 to data(credits.discounts(request.user()))
            "POST /api/passenger/personal_discounts" -> 201 to data(credits.buyDiscount(request.user(), catalogue.provider, request.data()))
            // Booking: the ride change stream's sign-in
            // Payments overview, promo codes
            "DELETE /api/passenger/payment_methods/${request.pathId()}" -> { paymentMethods.remove(request.user(), request.pathId()); 204 to null }
            "GET /api/passenger/redeemed_promo_codes" -> 200 to data(promotions.redeemedOf(request.user()))
            "POST /api/passenger/redeemed_promo_codes" ->
                201 to data(promotions.redeem(request.user(), catalogue.promoCodes, request.data().string("code")))
            "POST /api/passenger/firebase_tokens" -> 201 to data(rideChanges.token(request.user()))
            // Purchases history, settling a failed purchase
            "GET /api/passenger/purchases" -> 200 to purchases.list(request.user(), base, request::query)
            "PATCH /api/passenger/purchases/${request.pathId()}/payment_method" -> 200 to data(purchases.settle(request.user(), request.pathId(), base, request.data()))
            // Adding a card or a SEPA debit through Stripe
            "POST /api/passenger/payment_methods/setup_intent" -> 201 to data(stripe.open(request.user()))
            "POST /api/passenger/payment_methods" -> 201 to data(paymentMethods.create(request.user(), stripe, braintree, request.data()))
            // PayPal through Braintree (its client token), adding a payment method on SelvaTec's hosted page
            "POST /api/passenger/selvatec/paypal_client_token" -> 201 to data(braintree.clientToken(request.user()))
            "POST /api/passenger/selvatec/payment_method" -> 201 to data(selvaTec.open(request.user(), base, request.data()))
            // The user's SelvaTec customer account
            "POST /api/passenger/selvatec/customer" -> 201 to data(selvaTec.createCustomer(request.user(), base, request.data()))
            // Registering the phone's push token
            "POST /api/passenger/devices" -> 201 to data(devices.register(request.user(), request.data()))
            "GET /api/passenger/ticketing/shop_config" -> { request.user(); 200 to data(mapOf("attributes" to catalogue.ticketShopOptions.map { it.json() })) }
            "GET /api/passenger/ticketing/products" -> { request.user(); 200 to data(ticketing.products(catalogue)) }
            "POST /api/passenger/ticketing/purchase_interactions/${request.path.split('/').getOrElse(5) { "" }}/purchase" -> {
                val (user, fields) = request.user() to request.data()
                val voucher = ticketing.buy(user, catalogue, request.path.split('/')[5], base, fields)
                // A ticket bought from a ride's status (the shop's event slug, the ride, comes as the payment token) is the ride's ticket.
                rides.byId(user, fields.optString("payment_token") ?: "")?.apply { ticketInfo = mapOf("url" to (voucher["ticket"] as Map<*, *>)["webview_url"]); version++ }
                201 to data(voucher)
            }
            "GET /api/passenger/ticketing/vouchers" -> 200 to ticketing.list(request.user(), request.query("filter"), base)
            "POST /api/passenger/ticketing/vouchers/${request.path.split('/').getOrElse(5) { "" }}/cancellation" ->
                200 to data(ticketing.cancel(request.user(), request.path.split('/')[5], base))
            "POST /api/passenger/ticketing/vouchers/${request.path.split('/').getOrElse(5) { "" }}/renewal" ->
                200 to data(ticketing.renew(request.user(), request.path.split('/')[5], catalogue, base, request.data()))
            else -> throw ApiException(404, "not_found", "No route for ${request.method} ${request.path}")
        }
    }

    private fun data(value: Any?) = mapOf("data" to value)

    private inner class Request(exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        val path: String = exchange.requestURI.path
        private val query: String = exchange.requestURI.rawQuery.orEmpty()
        private val headers = exchange.requestHeaders
        private val body = exchange.requestBody.readBytes().decodeToString()

        fun header(name: String): String? = headers.getFirst(name)

        /** The decoded value of the query parameter [name], if the URL has it. */
        fun query(name: String): String? = query.split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == name }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }

        /** The id in a path like /api/passenger/captchas/{id}/solution: its fourth segment. */
        fun pathId(): String = path.split('/').getOrElse(4) { "" }

        /** The user whose token the Authorization header carries; 401 without a valid one. */
        fun user(): User {
            val token = header("Authorization")?.removePrefix("Bearer ")
            val user = token?.let { accounts.userFor(it) }
                ?: throw ApiException(401, "unauthorized", "Missing or invalid access token")
            // A registered user who hasn't accepted the current terms may only bootstrap and read or change the user.
            if (user.registered && !user.termsAccepted && !path.startsWith("/api/passenger/user") && !path.startsWith("/api/passenger/bootstrap")) {
                throw ApiException(422, "user_did_not_accept_current_terms", "Please accept the current terms of service")
            }
            return user
        }

        /** The object inside the request's {"data": ...} envelope. */
        fun data(): Fields {
            val parsed = try {
                json.fromJson(body)
            } catch (e: JsonEncodingException) {
                null
            } catch (e: JsonDataException) {
                null
            } catch (e: java.io.EOFException) {
                null
            }
            val envelope = parsed as? Map<*, *> ?: throw ApiException(400, "json_invalid", "The body is not a JSON object")
            return Fields(envelope).fields("data")
        }
    }
}

/** An answer with an error status and the one error of its api_errors list. */
class ApiException(val status: Int, val code: String, message: String) : Exception(message)

/** Typed reads from a JSON object of a request, each failing with a 422 that names the key. */
class Fields(private val map: Map<*, *>) {
    fun string(key: String): String = optString(key) ?: throw invalid(key, "is missing")

    fun optString(key: String): String? = when (val value = map[key]) {
        null, is String -> value as String?
        else -> throw invalid(key, "must be a string")
    }

    fun int(key: String): Int = when (val value = map[key]) {
        null -> throw invalid(key, "is missing")
        is Double -> value.toInt().takeIf { it.toDouble() == value } ?: throw invalid(key, "must be a whole number")
        else -> throw invalid(key, "must be a number")
    }

    fun optBoolean(key: String): Boolean? = when (val value = map[key]) {
        null, is Boolean -> value as Boolean?
        else -> throw invalid(key, "must be true or false")
    }

    fun optDouble(key: String): Double? = when (val value = map[key]) {
        null, is Double -> value as Double?
        else -> throw invalid(key, "must be a number")
    }

    fun list(key: String): List<*> = when (val value = map[key]) {
        null -> emptyList<Any>()
        is List<*> -> value
        else -> throw invalid(key, "must be a list")
    }

    fun optFields(key: String): Fields? = when (val value = map[key]) {
        null -> null
        is Map<*, *> -> Fields(value)
        else -> throw invalid(key, "must be an object")
    }

    fun fields(key: String): Fields = optFields(key) ?: throw invalid(key, "is missing")

    /** A phone number in international form (E.164), as the app sends it after formatting. */
    fun phoneNumber(key: String): String = string(key).also {
        if (!Regex("\\+[1-9][0-9]{6,14}").matches(it)) {
            throw ApiException(422, "phone_number_invalid", "$it is not a valid phone number")
        }
    }

    private fun invalid(key: String, problem: String) = ApiException(422, "parameter_invalid", "$key $problem")
}

/** Starts the stand-in by hand: `server.BackendServerKt [PORT]`; the client comes from the app's setting. */
fun main(args: Array<String>) {
    val server = BackendServer(
        clientIdentifier = System.getProperty("environment.clientIdentifier") ?: DEFAULT_CLIENT_IDENTIFIER,
        clientSecret = System.getProperty("environment.clientSecret") ?: DEFAULT_CLIENT_SECRET,
        sms = { phoneNumber, pin -> println("SMS to $phoneNumber: your code is $pin") },
    )
    server.start(args.firstOrNull()?.toInt() ?: 0)
    println("Backend stand-in at ${server.baseUrl} for client ${server.clientIdentifier} / ${server.clientSecret}")
}
