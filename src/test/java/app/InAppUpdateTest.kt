/*
 * Checks that the app asks the Play store for updates only after a login. The fake manager is
 * primed with an available update before launch and stays closed while the login screen shows.
 * After the login, the test polls until the immediate flow is visible.
 */
package app

import launcher.Phone
import launcher.PlayStore
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Play store's in-app update check at start (Play Core's fake update manager stands in for the store). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class InAppUpdateTest : BackendTest() {

    @Test
    fun `an urgent update in the Play store starts the immediate update flow once a user is in`() {
        val store = PlayStore.manager(RuntimeEnvironment.getApplication())
        store.setUpdateAvailable(2)
        store.setUpdatePriority(4)
        val user = server.accounts.addRegisteredUser("+4915123450011", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch()
        assertFalse("no check before the login", store.isImmediateFlowVisible)
        phone.logIn(server, user.phoneNumber)
        // Each wait is skipped once the flow shows, so at most 100 waits of 200 pass before the
        // assert.
        for (i in 0 until 100) if (!store.isImmediateFlowVisible) phone.waitFor(200)
        assertTrue(phone.screen().toString(), store.isImmediateFlowVisible)
    }
}
