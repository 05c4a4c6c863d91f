/*
 * Drives the login screen from a fresh launch. The privacy link must open the URL that the
 * server's client JSON names. A wrong captcha answer must leave the number without a PIN, and a
 * right one must bring the code entry and a PIN.
 */
package app

import launcher.Phone
import launcher.BackendTest
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.clientJson

/** The phone number login (its links, the client challenge, the captcha), from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class LoginTest : BackendTest() {

    @Test
    fun `the links open the client's pages, and a number that asks too often answers a captcha before its PIN goes out`() {
        // With 0, the very first Continue already meets the captcha.
        server.verifications.captchaAfter = 0
        val phone = Phone().launch()
        phone.tap("Privacy policy")
        assertEquals(server.catalogue.clientJson(URI(server.baseUrl))["privacy_policy_url"], phone.elsewhere.last().dataString)
        phone.type("Phone number", NUMBER).tap("Continue").type("Your answer", "0").tap("OK")
        assertTrue(phone.screen().toString(), phone.screen().contains("The answer is not correct"))
        assertNull(server.lastPin(NUMBER))

        phone.tap("OK").tap("Continue")
        // Reads the two numbers out of the question, so "How much is 3 + 4?" gives 3 and 4 and the
        // answer 7; the !! fails the test if no question shows.
        val (a, b) = Regex("How much is (\\d+) \\+ (\\d+)\\?").find(phone.screen().joinToString())!!.destructured
        phone.type("Your answer", "${a.toInt() + b.toInt()}").tap("OK").waitFor(1_000)
        assertTrue(phone.screen().toString(), phone.screen().any { "Enter the code" in it })
        assertNotNull(server.lastPin(NUMBER))
    }

    companion object {
        const val NUMBER = "+4915123456789"
    }
}
