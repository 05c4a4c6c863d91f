/*
 * Checks under Robolectric that an app at version 1.0 is stopped once the backend's minimum is
 * raised to 1.2. Sending a phone number brings up the update dialog and no PIN is issued for that
 * number. The dialog's e-mail button then hands off an intent addressed to the client's support
 * address.
 */
package app

import android.content.Intent
import launcher.Phone
import launcher.BackendTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The backend no longer serves the app's version (1.0): its 406 answer brings up the update-required dialog (no
 * update in the Play store stand-in) with the client's support e-mail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class AppOutdatedTest : BackendTest() {

    @Test
    fun `an app below the lowest supported version shows the update dialog, whose e-mail button writes to support`() {
        server.appVersions.minimum = "1.2"
        val phone = Phone().launch()
        phone.type("Phone number", NUMBER).tap("Continue").waitFor("Update required", 30_000)
        assertTrue(phone.screen().toString(), phone.screen().any { "This app version (1.0) is no longer supported" in it })
        assertNull("the outdated app's request was refused", server.lastPin(NUMBER))

        phone.tap("Send email")
        // The last started intent may wrap the mail in a chooser; its inner EXTRA_INTENT is used
        // when present, else the intent itself.
        val mail = phone.elsewhere.last().let { it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: it }
        assertArrayEquals(arrayOf(server.catalogue.client.supportEmail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("App version 1.0 outdated", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    companion object {
        const val NUMBER = "+4915123456789"
    }
}
