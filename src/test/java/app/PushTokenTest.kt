package app

import app.prefs.PreferencesHolder
import com.dormeria.lib.fcm.service.FcmMessagingService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import launcher.BackendTest
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import marketingsdk.MarketingSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone's push token goes to the backend after login and after a new token; push messages reach the listeners. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PushTokenTest : BackendTest() {

    @Test
    fun `a refused token (406) isn't retried, a new token is registered, a message isn't forwarded while marketing is off`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450181", "Grace", "Hopper", "grace@example.org")
        server.devices.accepting = false
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Now", 30_000)
        // The lambda reads the preference anew on each call, so the loops below see what the app
        // writes in the meantime.
        val state = { PreferencesHolder.getSharedPreferences().getString("fcmTokenState", null) }
        // Polls at most 20 times at 500 ms each, about 10 s, and skips the wait once the state
        // reads "error".
        repeat(20) { if (state() != "error") phone.waitFor(500) }
        assertEquals("error", state())
        // The extra 3 s leaves time for any further attempt, so the count of exactly 1 shows that
        // none came.
        phone.waitFor(3_000)
        assertEquals(1, server.devices.refused)

        server.devices.accepting = true
        val token = FirebaseMessaging.getInstance().token.result
        val service = Robolectric.setupService(FcmMessagingService::class.java)
        service.onNewToken(token)
        // The same bounded polling, this time waiting for "registered".
        repeat(20) { if (state() != "registered") phone.waitFor(500) }
        assertEquals(listOf(token), server.devices.tokens(user.id))

        service.onMessageReceived(RemoteMessage())
        // Gives any forwarding a second to happen before the empty check.
        phone.waitFor(1_000)
        assertTrue(MarketingSdk.receivedMessages.isEmpty())
    }
}
