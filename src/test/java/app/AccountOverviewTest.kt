/*
 * Opens the account screen for an account with a given phone number and checks that the screen's
 * text holds the profile fields.
 */
package app

import launcher.BackendTest
import launcher.Phone
import launcher.openAccount
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account screen, from the drawer, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class AccountOverviewTest : BackendTest() {

    @Test
    fun `the account screen shows the user's name, customer number, phone number and e-mail`() {
        val phone = openAccount(server, "+4915123451701")
        // single fails unless exactly one account has this number, which keeps the id read below
        // unambiguous.
        val user = server.accounts.users().single { it.phoneNumber == "+4915123451701" }
        // The customer number is the user id's first eight characters in upper case, e.g. id
        // abcd1234xy gives ABCD1234; the screen dump is the failure message.
        assertTrue(phone.screen().toString(), phone.screen().containsAll(listOf("Ada Lovelace",
            "Customer number: " + user.id.take(8).uppercase(), "+49 1512 3451701", "ada@example.org")))
    }
}

