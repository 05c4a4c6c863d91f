package app

import launcher.Phone
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The program starts as a phone starts it: the manifest's Application builds the graph and the launcher activity
 * routes by the start-up checks, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
// The catalogue that ./start serves.
class StartTest : BackendTest(launcher.Start.CATALOGUE) {

    @Test
    fun `without a token the app opens the phone number login`() {
        val screen = Phone().launch().waitFor(2_000).screen()
        assertTrue(screen.toString(), screen.any { PHONE_LOGIN in it })
    }

    companion object {
        const val PHONE_LOGIN = "Enter your phone number"
    }
}
