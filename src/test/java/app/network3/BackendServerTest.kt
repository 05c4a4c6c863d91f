package app.network3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dormeria.lib.api.v1.models.ApiBody
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationRequest
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.BackendServer

/**
 * The backend stand-in answers the app's own HTTP client (its client headers) with JSON that the app's
 * Moshi adapters and error parser read.
 */
@RunWith(RobolectricTestRunner::class)
class BackendServerTest {
    private val server = BackendServer().apply { start() }

    @After
    fun stopServer() = server.stop()

    @Test
    fun phoneVerificationSendsAPinAndAnInvalidNumberGivesAnApiError() {
        val config = ClientConfig(server.baseUrl, server.clientIdentifier, server.clientSecret, "1.0")
        val client = HttpClientFactory(cacheEnabled = false)
            .createHttpClient(config.createHeader(), Locale.GERMANY, emptySet(), ApplicationProvider.getApplicationContext<Context>())
        val retrofit = Retrofit.Builder().baseUrl(config.baseUrl).client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
        val requestType = Types.newParameterizedType(ApiBody::class.java, ApiPhoneVerificationRequest::class.java)
        val responseType = Types.newParameterizedType(ApiBody::class.java, ApiPhoneVerificationResponse::class.java)
        val toJson: Converter<ApiBody<ApiPhoneVerificationRequest>, RequestBody> =
            retrofit.requestBodyConverter(requestType, arrayOf(), arrayOf())
        val fromJson: Converter<ResponseBody, ApiBody<ApiPhoneVerificationResponse>> = retrofit.responseBodyConverter(responseType, arrayOf())

        val sent = client.post(config.baseUrl, toJson.convert(ApiBody(ApiPhoneVerificationRequest("+4915112345678", true)))!!)
        assertEquals(201, sent.code)
        val answer = fromJson.convert(sent.body)!!.data!!
        assertEquals("+4915112345678", answer.phoneNumber)
        assertNull(answer.captcha)
        assertEquals(6, server.lastPin("+4915112345678")!!.length)

        val refused = client.post(config.baseUrl, toJson.convert(ApiBody(ApiPhoneVerificationRequest("0151", null)))!!)
        assertEquals(422, refused.code)
        assertEquals(listOf("phone_number_invalid"), ApiErrorParser(retrofit).parse(refused.body).map { it.code })
        assertNull(server.lastPin("0151"))
    }

    private fun OkHttpClient.post(baseUrl: String, body: RequestBody) =
        newCall(Request.Builder().url(baseUrl + "api/passenger/phone_verification_requests").post(body).build()).execute()
}
