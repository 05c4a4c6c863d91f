package app

import launcher.Phone
import launcher.SecurityProvider
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * At start the app asks Play services to update the security provider, once; when Play services itself is too
 * old (the stand-in answers SERVICE_VERSION_UPDATE_REQUIRED), Google's dialog offers its update in the Play store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class SecurityProviderTest : BackendTest() {

    @Test
    fun `an outdated Play services gets its update dialog`() {
        SecurityProvider.failure = 2
        val phone = Phone().launch().waitFor("Update Google Play services", 30_000)
        assertEquals(1, SecurityProvider.requests)

        phone.tap("Update")
        val store = phone.elsewhere.last()
        assertTrue(store.toString(), "com.google.android.gms" in store.dataString.orEmpty())
    }
}
