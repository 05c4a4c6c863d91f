package app

import java.net.URI
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.clientJson

/** New terms of service that a registered user hasn't accepted: the stand-in's terms error, the dialog, accepting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class NewTermsTest : BackendTest() {

    @Test
    fun `the terms error opens the new terms dialog, whose links open the client's pages and whose button accepts them`() {
        introSeenAndLocationGranted() // the slides were shown before
        val user = server.accounts.addRegisteredUser("+4915123450061", "Grace", "Hopper", "grace@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("When do you want to leave?", 30_000)

        // Meanwhile new terms are out: the stand-in answers the terms error to the next authorized call (the user's rides).
        synchronized(server.accounts) { user.termsAccepted = false }
        phone.tap("Menu").waitFor("My rides", 30_000).tap("My rides").waitFor("Updated terms", 30_000)
        assertTrue(phone.screen().toString(), "Updated terms" in phone.screen())

        phone.tap("Terms of service")
        assertEquals(server.catalogue.clientJson(URI(server.baseUrl))["terms_of_service_url"], phone.elsewhere.last().dataString)
        // The dialog's one button accepts the terms: the user's flags are sent.
        phone.tap("Accept").waitFor(2_000)
        assertTrue(user.termsAccepted)
        assertFalse(phone.screen().toString(), "Updated terms" in phone.screen())
    }
}
