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

/** The warning when the server's Date header is further from the device's clock than the code allows (3 minutes). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ClockDriftTest : BackendTest() {

    @Test
    fun `a server clock 2 minutes off is let be, 10 minutes off brings the date settings dialog`() {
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
