/*
 * Sets a provider that requires an e-mail and a user without one, then logs in and checks the
 * prompt that follows. The Save button is enabled only for a valid address, and saving stores it
 * on the server's user. The app then moves on to the intro slides.
 */
package app

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import launcher.Phone
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Provider

/** The missing e-mail prompt that the start-up checks show a registered user, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class MissingEmailTest : BackendTest() {

    @Test
    fun `a provider that requires an e-mail asks for it, the app refuses an invalid one and saves a valid one`() {
        server.catalogue = server.catalogue.copy(provider = Provider(features = setOf("user_email_required")))
        val user = server.accounts.addRegisteredUser("+4915123450004", "Ada", "Lovelace", emailAddress = null)
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        assertTrue(phone.screen().toString(), "Add your email address" in phone.screen())

        // type returns the same phone, so each check reads the button after its own input; an
        // address without a top-level domain leaves Save disabled.
        assertFalse(saveButton(phone.type("Email", "ada@example")).isEnabled)
        assertTrue(saveButton(phone.type("Email", "ada@example.org")).isEnabled)
        phone.tap("Save").waitFor(1_000)
        assertEquals("ada@example.org", user.email?.address)
        // The next start-up check: the intro slides.
        assertTrue(phone.screen().toString(), "How it works" in phone.screen())
    }

    private fun saveButton(phone: Phone): Button {
        // Walks the view tree depth first in child order and returns the first Button whose text
        // is Save; other buttons and leaf views give null, so the search goes on.
        fun find(view: View): Button? = when (view) {
            is Button -> view.takeIf { it.text.toString() == "Save" }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(phone.activity.window.decorView) ?: error("no Save button")
    }
}
