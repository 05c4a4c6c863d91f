package app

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
import server.Rides

/** A tap on the ride's vehicle shows its details; the passenger asks the driver to call them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class VehicleDetailsTest : BackendTest() {

    @Test
    fun `the vehicle's details and a call request to its driver`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450151", "Ada", "Lovelace", "al@example.org")
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        ride.vehicle = Rides.Vehicle("B-DM 7", autonomous = false, model = "Mercedes eVito", fuelType = "Electric", operator = "Stellwerk Mobil")
        ride.driver = Rides.Driver("Konrad", "Zuse")

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Pickup in", 40_000)
        // The vehicle's marker, on its way to the pickup: a tap shows the vehicle and its driver.
        for (i in 1..100) if (StandInMap.shown.none { map -> map.markers.any { Math.abs(it.position.latitude - 52.5213) < 1e-6 } }) phone.waitFor(100)
        phone.tapMarker(52.5213, 13.3777).waitFor("B-DM 7")
        assertTrue(phone.screen().toString(), phone.screen().containsAll(listOf("Konrad Zuse", "Mercedes eVito", "Electric", "Stellwerk Mobil")))
        // The details list the vehicle's model, then its driver.
        assertEquals(listOf("Mercedes eVito", "Konrad Zuse"), phone.screen().dropWhile { it != "Mercedes eVito" }.take(2))

        phone.tap("Call the driver").tap("Call the driver").waitFor("Your driver will call you shortly.")
        assertTrue(phone.screen().toString(), "Your driver will call you shortly." in phone.screen())
        assertEquals(1, ride.callRequests)
        // The operator took the driver off the ride meanwhile: the backend refuses, and the screen says why.
        ride.driver = null
        phone.tap("Call the driver").tap("Call the driver").waitFor("No driver has been assigned to this ride yet.", 15_000)
        assertTrue(phone.screen().toString(), "No driver has been assigned to this ride yet." in phone.screen())
        assertEquals(1, ride.callRequests)
        // A driver known by the first name alone shows under that name.
        ride.driver = Rides.Driver("Konrad", null)
        ride.version++
        for (i in 1..150) if (phone.screen().none { it.startsWith("Konrad") && it != "Konrad Zuse" }) phone.waitFor(100)
        assertEquals(listOf("Mercedes eVito", "Konrad"), phone.screen().dropWhile { it != "Mercedes eVito" }.take(2))
    }
}
