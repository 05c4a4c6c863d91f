package app

import launcher.Phone
import launcher.Start
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider

/** The registration wizard of a new user, from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
// Payments on with cash as the one ride payment method type, and ./start's privacy features (analytics tracking): all three steps show.
class RegistrationTest : BackendTest(catalogue = Catalogue(provider = provider)) {

    @Test
    fun `a new user fills the wizard and is registered, an invalid e-mail address is refused first`() {
        val phone = Phone().launch().logIn(server, NUMBER)
        assertTrue(phone.screen().containsAll(listOf("1", "2", "3", "Your details")))

        phone.type("First name", "Ada").type("Last name", "Lovelace").type("Email", "ada.example")
        phone.tap("I accept the terms of service").tap("Continue").waitFor(1_000)
        assertTrue(phone.screen().contains("Please enter a valid email address."))
        assertEquals(false, server.accounts.users().single().registered)

        phone.type("Email", "ada@example.org").tap("Continue").waitFor(2_000)
        assertTrue(phone.screen().contains("Payment method"))
        phone.tap("Skip for now").waitFor(1_000)
        assertTrue(phone.screen().contains("Permissions"))
        phone.tap("Usage data").tap("Next").waitFor(3_000)

        val user = server.accounts.users().single()
        assertTrue(user.registered)
        assertEquals(listOf("Ada", "Lovelace", "ada@example.org"), listOf(user.firstName, user.lastName, user.email?.address))
        assertEquals(true, user.analyticsTracking)
        // The start-up checks move on (to the onboarding slides).
        val screen = phone.screen()
        assertTrue(screen.toString(), screen.none { it == "Permissions" || it == "Your details" })
    }

    companion object {
        const val NUMBER = "+4915123456780"
        private val provider = Provider(features = setOf("payment") + Start.PRIVACY, ridePaymentMethodTypes = listOf("cash"))
    }
}
