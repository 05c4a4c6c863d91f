package app

import launcher.Phone
import launcher.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/** B1, B2: the phone number login and the SMS PIN, from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class LoginTest {

    @Test
    fun `a wrong PIN is refused and the PIN from the SMS logs a new user in to registration`() {
        val phone = Phone().launch()
        phone.type("Phone number", NUMBER).tap("Continue")
        val pin = server.lastPin(NUMBER)!!
        val wrong = pin.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        assertTrue(phone.type("Code", wrong).waitFor(1_000).screen().contains("The code is not correct. Please check the SMS and try again."))
        phone.tap("OK").type("Code", pin).waitFor(2_000)

        val user = server.accounts.users().single()
        assertEquals(NUMBER, user.phoneNumber)
        val screen = phone.screen()
        assertTrue(screen.toString(), screen.none { "Enter the code" in it || StartTest.PHONE_LOGIN in it })
    }

    companion object {
        const val NUMBER = "+4915123456789"

        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
