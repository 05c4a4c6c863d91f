package app

import launcher.Phone
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The one-step registration wizard of the default catalogue (no payment, no analytics tracking). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class OneStepRegistrationTest : BackendTest() {

    @Test
    fun `with only the details step, Continue registers the user and the start-up checks move on`() {
        val phone = Phone().launch().logIn(server, "+4915123456781")
        phone.type("First name", "Ada").type("Last name", "Lovelace").type("Email", "ada@example.org")
        phone.tap("I accept the terms of service").tap("Continue").waitFor(2_000)

        assertTrue(server.accounts.users().single().registered)
        // The stored profile now says registered: the intro slides follow.
        val screen = phone.screen()
        assertTrue(screen.toString(), "Your details" !in screen && "How it works" in screen)
    }
}
