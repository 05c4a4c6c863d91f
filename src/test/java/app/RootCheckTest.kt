package app

import launcher.Phone
import launcher.StockSystem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import launcher.BackendTest

/** On a rooted phone (the stand-in system says so) the main screen warns once; the warning doesn't come back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RootCheckTest : BackendTest() {

    @Test
    fun `a rooted phone gets the warning once`() {
        StockSystem.rooted = true
        val phone = Phone().launch().waitFor("Rooted device", 30_000)
        assertTrue(phone.screen().toString(), phone.screen().any { "appears to be rooted" in it })

        phone.tap("OK").waitFor(2_000)
        assertFalse(phone.screen().toString(), "Rooted device" in phone.screen())
        assertTrue(phone.screen().toString(), "Enter your phone number" in phone.screen())
    }
}
