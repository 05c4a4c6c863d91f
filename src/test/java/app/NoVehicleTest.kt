/*
 * Checks the screen a user sees when the backend ends a resumed ride's search without a vehicle. A
 * registered user already has a ride in "searching" status, and the server is set to end searches
 * as "no_vehicle_available". The app then logs in, shows the public-transport note with its
 * button, and Cancel removes both.
 */
package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The backend ends a resumed ride's search with no vehicle found: the note suggests public transport; OK dismisses it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class NoVehicleTest : BackendTest() {

    @Test
    fun `no vehicle found shows the public transport note and dismisses`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450111", "Ada", "Lovelace", "ada@example.org")
        // Set before the ride is added and the app logs in, so the search the app resumes ends
        // with this outcome.
        server.booking.searchEnds = "no_vehicle_available"
        server.rides.add(user, "searching", productId = "stellwerk-mitte", solutionFares = linkedMapOf("stellwerk-mitte-direct" to 610))
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        val note = "No vehicle is available for this ride. You can try public transport instead."
        // The long wait covers login, resuming the ride and the search ending.
        phone.waitFor(note, 40_000)
        assertTrue(phone.screen().toString(), "Open public transport app" in phone.screen())
        // Cancel is the note's dismissing button here. The 3 s wait lets the dialog close before
        // the check below.
        phone.tap("Cancel").waitFor(3_000)
        assertTrue(phone.screen().toString(), note !in phone.screen() && "Open public transport app" !in phone.screen())
    }
}
