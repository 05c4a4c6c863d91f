/*
 * Opens the account screen for a new user and confirms deletion in its dialog. It then checks that
 * the app returns to the phone login and that no account with that number remains on the server.
 */
package app

import launcher.openAccount
import launcher.BackendTest
import launcher.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Deleting the account from the account screen, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class DeleteAccountTest : BackendTest() {

    @Test
    fun `delete account asks first, then the account is gone and the app is back at the login`() {
        val phone = openAccount(server, "+4915123451705").tap("Delete account").waitFor("Delete account?", 10_000)
        phone.tap("Delete").waitFor(StartTest.PHONE_LOGIN, 30_000)
        assertTrue(phone.screen().toString(), StartTest.PHONE_LOGIN in phone.screen())
        // Checked by phone number, since the account is created inside openAccount.
        assertTrue(server.accounts.users().none { it.phoneNumber == "+4915123451705" })
    }
}
