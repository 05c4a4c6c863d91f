/*
 * Configures the catalogue with a client support phone, a relative support website path, two
 * provider links and a product showing the support number. After login it opens the drawer's
 * Support screen and checks the listed entries. It then taps four of them in turn and checks the
 * four intents the app sends out.
 */
package app

import android.content.Intent
import launcher.BackendTest
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.ClientInfo
import server.Product
import server.Provider

/** The drawer's support screen from the client's support data, the product's and the provider's links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class SupportTest : BackendTest(
    catalogue = Catalogue(
        client = ClientInfo(supportPhoneNumber = "+49 30 1234567", supportWebsiteUrl = "support/mitte"),
        provider = Provider(customUrls = listOf("FAQ" to "https://stellwerk.example/faq", "Lost and found" to "https://stellwerk.example/lost")),
        products = listOf(Product(features = setOf("show_support_number"))),
    ),
) {

    @Test
    fun `support lists the phone, e-mail, region page and the provider's links, which dial, write and open`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450902", "Bob", "Kahn", "bob@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000)
        phone.tap("Support").waitFor("FAQ", 20_000)
        // The e-mail address and "Stellwerk Mitte" are not set in this test's catalogue, so they
        // come from data the test does not configure.
        assertTrue(phone.screen().toString(), phone.screen().containsAll(listOf("Stellwerk Mitte", "+49 30 1234567", "support@stellwerk.example", "Lost and found")))
        // The region entry is labelled server.baseUrl plus the relative path, so the relative
        // support URL is resolved against the backend's base URL.
        phone.tap("+49 30 1234567").tap("support@stellwerk.example").tap(server.baseUrl + "support/mitte").tap("FAQ")
        // The destructuring relies on tap order: the first four intents in phone.elsewhere must be
        // dial, mail, region and FAQ.
        val (dial, mail, region, faq) = phone.elsewhere
        // schemeSpecificPart gives the number with its spaces, and "tel:" is prefixed back before
        // comparing.
        assertEquals(Intent.ACTION_DIAL to "tel:+49 30 1234567", dial.action to "tel:" + dial.data?.schemeSpecificPart)
        // The mail intent is a chooser wrapping the send intent, whose EXTRA_EMAIL holds the
        // address.
        assertEquals(listOf("support@stellwerk.example"), mail.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        assertEquals(listOf(server.baseUrl + "support/mitte", "https://stellwerk.example/faq"), listOf(region.dataString, faq.dataString))
    }
}
