/*
 * Opens the Permission center for a new number and goes to Ride updates. There it taps SMS and
 * checks that the server stored both SMS and e-mail on every setting in Start.NOTIFICATIONS.
 */
package app

import launcher.openPrivacy
import launcher.BackendTest
import launcher.Phone
import launcher.Start
import server.Catalogue
import server.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notification settings (Permission center > Ride updates) against the stand-in, whose provider notifies by SMS and e-mail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class NotificationSettingsTest : BackendTest(Catalogue(provider = Provider(features = setOf("marketing_automation"), notificationSettings = Start.NOTIFICATIONS))) {

    @Test
    fun `turning SMS on saves it to each of the user's notification settings`() {
        openPrivacy(server, "+4915123451802").tap("Ride updates").waitFor("SMS", 20_000).tap("SMS").waitFor(3_000)
        // No user handle comes back from openPrivacy, so the user is found by number. single fails
        // if none or several match.
        val user = server.accounts.users().single { it.phoneNumber == "+4915123451802" }
        // One ["sms", "email"] entry is expected per element of Start.NOTIFICATIONS, in the same
        // order. So the single SMS tap must reach each setting.
        assertEquals(Start.NOTIFICATIONS.map { listOf("sms", "email") }, server.notificationSettings.of(user, server.catalogue.provider).map { it["channels"] })
    }
}
