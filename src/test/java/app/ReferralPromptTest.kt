/*
 * Runs one Robolectric test with the provider's referrals description set, for a user who has a
 * referral code and three referrals left. It plans a ride, opens the option after "Depart now",
 * and adds a second passenger. It then checks that the prompt shows the description and the user's
 * code, and that the didShowReferralPrompt preference is set. Closing the prompt must lead back to
 * the passenger step with the code gone.
 */
package app

import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.planRide
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider

/** With the provider's referral programme on, adding a second passenger to the ride prompts to invite friends, once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ReferralPromptTest : BackendTest(catalogue = Catalogue(provider = Provider(referralsDescription = "Invite friends: both of you ride for 5 EUR less"))) {

    @Test
    fun `a second passenger brings up the referral prompt`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450112", "Alan", "Kay", "alan@example.org")
        // The prompt must show this code, so the test can find it on screen below.
        user.referralCode = "ALAN-K-5"
        user.remainingReferrals = 3
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor")
        val options = phone.screen()
        // Taps the text that follows "Depart now" in screen order, the first ride option, without
        // naming it; "1 passenger" then opens the passenger step.
        phone.tap(options[options.indexOf("Depart now") + 1]).waitFor("1 passenger", 20_000).tap("1 passenger")
        // The extra 2 s let the passenger step settle before Add passenger is tapped.
        phone.waitFor("Add passenger", 20_000).waitFor(2_000)
        // The second passenger of the ride: with referrals on and the prompt not yet shown, it opens.
        phone.tap("Add passenger").waitFor("Cancel", 10_000).tap("Add")
        phone.waitFor("Close", 20_000).waitFor(3_000)
        // The shared preference flag records that the prompt was shown, the mark behind showing it
        // only once.
        assertTrue(phone.screen().toString(), PreferencesHolder.getSharedPreferences().getBoolean("didShowReferralPrompt", false))
        assertTrue(phone.screen().toString(), phone.screen().any { "Invite friends: both of you ride for 5 EUR less" in it } && "ALAN-K-5" in phone.screen())
        phone.tap("Close").waitFor("Add passenger", 20_000)
        // After Close, the code is gone and the passenger step is back.
        assertTrue(phone.screen().toString(), "ALAN-K-5" !in phone.screen() && "Add passenger" in phone.screen())
    }
}
