/*
 * Checks the privacy settings for a provider with the marketing_automation, newsletter and
 * receipts features. A new number opens the Permission center and taps the Newsletter switch. The
 * test checks the server user's e-mail flags, then reopens the settings and checks that the switch
 * shows on.
 */
package app

import android.widget.CompoundButton
import androidx.core.view.allViews
import launcher.BackendTest
import launcher.Phone
import launcher.openPrivacy
import server.Catalogue
import server.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The privacy settings (Menu > Account > Permission center) against the stand-in, whose provider sends newsletters and receipts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PrivacySettingsTest : BackendTest(Catalogue(provider = Provider(features = setOf("marketing_automation", "newsletter", "receipts")))) {

    @Test
    fun `the newsletter switch is saved to the user and shows on when the settings open again`() {
        val phone = openPrivacy(server, "+4915123451801").tap("Newsletter").waitFor(3_000)
        // The user is looked up by number; email!! fails if the user has no e-mail record.
        val email = server.accounts.users().single { it.phoneNumber == "+4915123451801" }.email!!
        // Only the newsletter flag turns true. receipt stays null, unset by this tap.
        assertEquals(true to null, email.newsletter to email.receipt)
        // Going back and reopening makes the settings load again. The extra 2 s gives the switch
        // time to show the stored value.
        phone.back().waitFor("Permission center", 20_000).tap("Permission center").waitFor("Newsletter", 20_000).waitFor(2_000)
        // Searches every view for the one CompoundButton labelled Newsletter. single fails if
        // there is none or more than one.
        assertTrue(phone.activity.window.decorView.allViews.filterIsInstance<CompoundButton>().single { it.text == "Newsletter" }.isChecked)
    }
}

