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
import server.Provider

/** The drawer's referrals, with the provider's referral programme on: the own code to share, a friend's to redeem. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ReferralsTest : BackendTest(catalogue = Catalogue(provider = Provider(referralsDescription = "Both of you ride for 5 EUR less"))) {

    @Test
    fun `referrals show the own code to share and redeem a friend's code, not the own one`() {
        introSeenAndLocationGranted()
        val friend = server.accounts.addRegisteredUser("+4915123450903", "Cy", "Friend", null).apply { referralCode = "CY-5"; remainingReferrals = 2 }
        val user = server.accounts.addRegisteredUser("+4915123450904", "Dee", "Tester", "dee@example.org").apply { referralCode = "DEE-5"; remainingReferrals = 3 }
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000)
        phone.tap("Invite friends").waitFor("DEE-5", 20_000).tap("Share code")
        assertTrue(phone.elsewhere.toString(), phone.elsewhere.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Use my code DEE-5"))
        // The own code is refused (a 422, which the API error handler hands to the support dialog); a friend's is
        // redeemed and uses up one of the friend's invites.
        phone.type("Referral code", "DEE-5").tap("Redeem").waitFor("Dismiss", 20_000)
        assertTrue(phone.screen().toString(), "DEE-5 is not another user's referral code." in phone.screen())
        phone.tap("Dismiss")
        phone.type("Referral code", "CY-5").tap("Redeem").waitFor("Your code has been redeemed.", 20_000)
        assertTrue(phone.screen().toString(), "Your code has been redeemed." in phone.screen() && "Redeem" !in phone.screen())
        assertEquals(1, friend.remainingReferrals)
    }
}
