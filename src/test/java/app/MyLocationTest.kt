package app

import launcher.LocationOn
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.StandInMap
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C1: at home, "My location" moves the booking map's camera to where the phone is (the fused provider's location). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class MyLocationTest : BackendTest() {

    @Test
    fun `C1 my location moves the map's camera to the phone's location`() {
        introSeenAndLocationGranted()
        LocationOn.locate(52.5212, 13.4105) // in Stellwerk Mitte's service area
        val user = server.accounts.addRegisteredUser("+4915123451202", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("When do you want to leave?", 30_000)
        assertTrue(phone.screen().toString(), phone.screen().none { "Google Play services" in it })

        // At the time step the booking's viewport follows the user's location: the map's camera goes there.
        phone.tap("My location")
        val map = StandInMap.shown.last()
        repeat(50) { if (map.camera.target.latitude != 52.5212) phone.waitFor(200) }
        assertEquals(map.cameras.toString(), 52.5212, map.camera.target.latitude, 1e-9)
        assertEquals(13.4105, map.camera.target.longitude, 1e-9)
        assertEquals(13f, map.camera.zoom)
    }
}
