package app

import android.widget.CompoundButton
import androidx.core.view.allViews
import launcher.BackendTest
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import server.BackendServer
import server.Catalogue
import server.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** H6: the privacy settings (Menu > Account > Permission center) against the stand-in, whose provider sends newsletters and receipts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PrivacySettingsTest : BackendTest(Catalogue(provider = Provider(features = setOf("marketing_automation", "newsletter", "receipts")))) {

    @Test
    fun `H6 the newsletter switch is saved to the user and shows on when the settings open again`() {
        val phone = openPrivacy(server, "+4915123451801").tap("Newsletter").waitFor(3_000)
        val email = server.accounts.users().single { it.phoneNumber == "+4915123451801" }.email!!
        assertEquals(true to null, email.newsletter to email.receipt)
        phone.back().waitFor("Permission center", 20_000).tap("Permission center").waitFor("Newsletter", 20_000).waitFor(2_000)
        assertTrue(phone.activity.window.decorView.allViews.filterIsInstance<CompoundButton>().single { it.text == "Newsletter" }.isChecked)
    }
}

/** Logs a registered user Ada Lovelace with [phoneNumber], who decided on marketing before, in and opens Menu > Account > Permission center. */
internal fun openPrivacy(server: BackendServer, phoneNumber: String): Phone {
    introSeenAndLocationGranted()
    server.accounts.addRegisteredUser(phoneNumber, "Ada", "Lovelace", "ada@example.org").allowMarketing = false
    return Phone().launch().logIn(server, phoneNumber).waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000)
        .tap("Account").waitFor("Permission center", 20_000).tap("Permission center").waitFor("How your data is used and protected.", 20_000)
}
