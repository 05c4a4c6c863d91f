package app

import app.prefs.PreferencesHolder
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
import server.Catalogue
import server.Provider

/** The drawer's ticket shop coachmark, shown once, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class CoachmarkTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("tickets")))) {

    private val prefs get() = PreferencesHolder.getSharedPreferences()

    @Test
    fun `the tickets coachmark shows in the drawer until the user confirms it, then never again`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450012", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)

        // The drawer loads its content, then asks for its coachmarks each time it closes.
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("My tickets", 30_000).back().waitFor(1_000)
        phone.tap("Menu").waitFor(TITLE, 10_000)
        assertTrue(phone.screen().toString(), TITLE in phone.screen())
        phone.tap("Got it")
        assertEquals(setOf("CalriVik"), prefs.getStringSet("coachmark_is_{navigation_drawer}_seen", null))

        phone.back().waitFor(1_000).tap("Menu").waitFor(2_000)
        assertFalse(phone.screen().toString(), TITLE in phone.screen())
    }

    companion object {
        const val TITLE = "New: ticket shop"
    }
}
