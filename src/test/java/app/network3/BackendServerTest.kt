/*
 * Builds two API clients against one server, both of which read the same mutable token, so the
 * token won through the Retrofit-based service also authorises the Ktor-based one. The first test
 * runs the phone login to its end and compares the bootstrap read by both clients. The second
 * checks how server errors arrive as ApiResult failures.
 */
package app.network3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.TokenProvider
import app.api.BaseService
import app.net.ApiConfig
import app.net.ServiceModule
import app.network2.ApiResult
import app.result.Result
import app.environment.Environment
import phone.verification.ChallengeSolver
import phone.verification.Executor
import app.network2.PassengerService
import auth.AuthHeaderProvider
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationRequest
import com.dormeria.lib.api.v1.models.ApiRequestTokenRequest
import java.util.Locale
import kotlinx.coroutines.runBlocking
import network.TimeOffsetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import time.ReferenceTime

/**
 * The app's PassengerService, built from its own network modules as the app graph builds it, talks
 * to the backend stand-in: phone login (the client challenge solved by the app's ChallengeSolver), then the bootstrap; and reads the stand-in's API errors.
 * The Ktor BaseService, built as the app graph builds it, reads the bootstrap with the same token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendServerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started server, which
     * stopServer stops afterwards.
     */
    private val server = BackendServer().apply { start() }
    private var token = "<unauthorized>"

    private val service: PassengerService = run {
        val config = ClientConfig(server.baseUrl, server.clientIdentifier, server.clientSecret, "1.0")
        val network = NetworkModule()
        val client = HttpClientFactory(cacheEnabled = false)
            .createHttpClient(config.createHeader(), Locale.GERMANY, emptySet(), ApplicationProvider.getApplicationContext<Context>())
        val retrofit = network.createRetrofit(client, config.baseUrl, network.createMoshiConverterFactory(network.createMoshi()))
        val api = ApiModule()
        // The lambda builds "Bearer <token>" on each call, so reassigning token takes effect
        // without rebuilding the service.
        ServiceFactory2().createApiService(AuthHeaderProvider { "Bearer $token" }, api.createIokiApi(retrofit), api.createErrorParser(retrofit), emptySet())
    }

    /**
     * Uses the same base URL, client credentials and locale as service; the time-offset callback
     * discards the reference time it is given.
     */
    private val baseService: BaseService = ServiceModule().createService(
        baseUrl = server.baseUrl,
        requestHeaders = ApiConfig(server.baseUrl, server.clientIdentifier, server.clientSecret, "1.0").newRequestHeader(Locale.GERMANY),
        interceptors = emptySet(),
        accessTokenProvider = object : TokenProvider { override fun getAccessToken() = token },
        timeOffsetProvider = object : TimeOffsetProvider { override fun onReferenceTime(referenceTime: ReferenceTime) = Unit },
    )

    @After
    fun stopServer() = server.stop()

    @Test
    fun loginWithThePinThenTheBootstrapComesFromTheServer() = runBlocking {
        val phone = "+4915112345678"
        // Casting to Success makes the test fail if the server answered with anything else.
        val verification = (service.requestPhoneVerification(ApiPhoneVerificationRequest(phone, true)) as ApiResult.Success).data
        // Requesting verification alone issues no PIN.
        assertEquals(null, server.lastPin(phone))
        // The PIN goes out once the app's ChallengeSolver proves that it knows the client secret.
        val challenge = verification.clientChallenge!!
        val environment = Environment("test", server.baseUrl, server.clientIdentifier, server.clientSecret, "127.0.0.1", server.baseUrl)
        // Solving with the wrong secret "other" fails, and that failed attempt still leaves the
        // same challenge solvable with the right secret on the next line.
        assertEquals(Executor.Result.Failure, ChallengeSolver(service, Environment("test", server.baseUrl, server.clientIdentifier, "other", "", "")).execute(challenge.id, challenge.challenge))
        assertEquals(Executor.Result.Success, ChallengeSolver(service, environment).execute(challenge.id, challenge.challenge))
        // The PIN exists only now; the !! would throw if the server had issued none.
        val login = service.requestToken(ApiRequestTokenRequest(phone, server.lastPin(phone)!!)) as ApiResult.Success
        token = login.data.token

        // The bootstrap read with the new token carries the server's catalogue: the same provider
        // name, and the product ids in the same order.
        val bootstrap = (service.fetchNotificationDefaults() as ApiResult.Success).data
        assertEquals(server.catalogue.provider.name, bootstrap.provider.name)
        assertEquals(server.catalogue.products.map { it.id }, bootstrap.products.map { it.id })

        val ktorBootstrap = (baseService.getBootstrap() as Result.Success).data.body
        // Equality of the whole objects means that both clients decode the same response into
        // equal values.
        assertEquals(bootstrap, ktorBootstrap)
    }

    @Test
    fun anInvalidNumberOrAWrongPinGivesTheServersErrorCode() = runBlocking {
        val invalid = service.requestPhoneVerification(ApiPhoneVerificationRequest("0151", null))
        // The number is rejected as an HTTP failure whose error list holds exactly one code.
        assertEquals(listOf("phone_number_invalid"), (invalid as ApiResult.ApiFailure.HttpFailure).errors.map { it.code })
        // A valid number is registered first, so that the token request below fails on its PIN,
        // not on the number.
        service.requestPhoneVerification(ApiPhoneVerificationRequest("+4915112345678", null))
        val wrongPin = service.requestToken(ApiRequestTokenRequest("+4915112345678", "000000x"))
        // A PIN that the server never issued is answered with status 422.
        assertEquals(422, (wrongPin as ApiResult.ApiFailure.HttpFailure).httpStatusCode)
    }
}
