package app

import android.content.Intent
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D2: the ride status screen shares the booked ride. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ShareRideTest : BackendTest() {

    @Before
    fun phoneReady() {
        introSeenAndLocationGranted()
    }

    @Test
    fun `D2 the booked ride is shared as text through the chooser`() {
        val user = server.accounts.addRegisteredUser("+4915123450141", "Ada", "Lovelace", "al@example.org")
        server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
            .bookedSolutionId = "stellwerk-mitte-direct"

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Pickup in", 40_000)
        phone.tap("Share").waitFor(1_000)
        val chooser = phone.elsewhere.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("ride from Brandenburger Tor to Hauptbahnhof"))
    }
}
