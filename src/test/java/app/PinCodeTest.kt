package app

import launcher.Phone
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SMS PIN after the phone number login, from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PinCodeTest : BackendTest() {

    @Test
    fun `a national number logs in with the PIN of the last SMS, after a resend the first PIN is refused`() {
        val phone = Phone().launch()
        phone.type("Phone number", "0151 23456789").tap("Continue").waitFor(1_000)
        val first = server.lastPin(NUMBER)!!
        phone.waitFor(15_000).tap("Send a new code")
        val second = server.lastPin(NUMBER)!!
        assertTrue(phone.type("Code", first).waitFor(1_000).screen().contains("The code is not correct. Please check the SMS and try again."))
        phone.tap("OK").tap("Dismiss").type("Code", second).waitFor(2_000)

        val user = server.accounts.users().single()
        assertEquals(NUMBER, user.phoneNumber)
        val screen = phone.screen()
        assertTrue(screen.toString(), screen.none { "Enter the code" in it || StartTest.PHONE_LOGIN in it })
        // The refusal's support dialog was shown once: the app's icon tapped again doesn't show it again.
        val again = phone.launch().waitFor(3_000).screen()
        assertTrue(again.toString(), again.none { "The code is not correct" in it })
    }

    companion object {
        const val NUMBER = "+4915123456789"
    }
}
