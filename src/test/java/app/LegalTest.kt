/*
 * Logs a registered user in, opens the drawer and its legal entry, taps both documents and checks
 * which pages the app sent outside.
 */
package app

import launcher.BackendTest
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The drawer's legal entry and the client's legal links, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class LegalTest : BackendTest() {

    @Test
    fun `the legal entry opens the terms of service and the privacy policy`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450901", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000)
        phone.tap("Legal").waitFor("Terms of service", 20_000).tap("Terms of service").tap("Privacy policy")
        // Both taps must have opened exactly these two pages in this order; stripping the server's
        // base URL leaves the path, so the base URL plus legal/terms compares as legal/terms.
        assertEquals(listOf("legal/terms", "legal/privacy"), phone.elsewhere.map { it.dataString!!.removePrefix(server.baseUrl) })
    }
}
