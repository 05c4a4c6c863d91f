package app

import android.provider.Settings
import java.time.Duration
import launcher.Phone
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.format.DefaultTimeOffsetProvider
import app.format.SystemTimeProvider
import app.format.DateHeaderOffsetInterceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Request

/** The warning when the server's Date header is further from the device's clock than the code allows (3 minutes). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ClockDriftTest : BackendTest() {

    @Test
    fun `a server clock 2 minutes off is let be, 10 minutes off brings the date settings dialog`() {
        // An answer with a malformed Date header still reaches the caller and leaves the offset as it was.
        val offset = DefaultTimeOffsetProvider(SystemTimeProvider())
        val client = OkHttpClient.Builder().addInterceptor(DateHeaderOffsetInterceptor(offset)).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .header("Date", "yesterday").body("".toResponseBody()).build()
        }.build()
        assertEquals(200, client.newCall(Request.Builder().url("http://localhost/").build()).execute().code)
        assertEquals(Duration.ZERO, offset.getSession().blockingFirst())

        server.clockOffset = Duration.ofMinutes(2)
        val phone = Phone().launch().waitFor(2_000)
        assertTrue(phone.screen().toString(), StartTest.PHONE_LOGIN in phone.screen())
        assertFalse(phone.screen().toString(), "Check date and time" in phone.screen())

        // The next answer (to the phone number's verification request) is dated 10 minutes ahead.
        server.clockOffset = Duration.ofMinutes(10)
        phone.type("Phone number", "+4915123450081").tap("Continue").waitFor("Check date and time", 10_000)
        assertTrue(phone.screen().toString(), "The date and time of your device seem to be wrong. Please turn on automatic date and time." in phone.screen())
        phone.tap("Settings")
        assertEquals(Settings.ACTION_DATE_SETTINGS, phone.elsewhere.last().action)
    }
}
