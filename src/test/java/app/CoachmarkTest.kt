/*
 * Checks coachmarks in two steps. First it builds a manager directly from one two-key chain with
 * an in-memory persistence and follows its state. Then it runs the app, where the drawer shows its
 * shop coachmark once and a stored preference keeps it hidden afterwards.
 */
package app

import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider
import app.coachmark.ChainId
import app.coachmark.CoachmarkManagerFactory
import app.coachmark.KeyChain
import app.coachmark.CoachmarkPersistence
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The drawer's ticket shop coachmark, shown once, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class CoachmarkTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("tickets")))) {

    /**
     * A getter, so each use fetches the preferences at that moment rather than when the test
     * object is built.
     */
    private val prefs get() = PreferencesHolder.getSharedPreferences()

    @Test
    fun `the tickets coachmark shows in the drawer until the user confirms it, then never again`() {
        // A chain's keys are shown first to last, and only its last key marks it seen.
        val seen = mutableListOf<ChainId>()
        // The persistence object records marked chains in the local list, so the test can inspect
        // what the manager saved.
        val controller = CoachmarkManagerFactory(listOf(object : KeyChain(listOf("a", "b")) {})).create(object : CoachmarkPersistence {
            // Returns only the ids not yet in seen, so a chain drops out once it is marked.
            override fun filterSeenChains(chainIds: List<ChainId>) = chainIds - seen
            override fun markChainSeen(chain: ChainId) { seen += chain }
        })
        controller.reload(emptyList())
        // Takes the current value of the state flow; blocking is needed because the test body is
        // not a coroutine.
        val shown = { runBlocking { controller.state.first() } }
        assertEquals("a", shown())
        controller.advance()
        // After one advance the second key shows and nothing is marked yet, so seen has size 0.
        assertEquals(listOf("b", 0), listOf(shown(), seen.size))
        controller.advance()
        // The second advance ends the chain: no key shows and the chain is marked once, under an
        // id joining its keys with an underscore.
        assertEquals(listOf(null, listOf(ChainId("a_b"))), listOf(shown(), seen))

        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450012", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)

        // The drawer loads its content, then asks for its coachmarks each time it closes.
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("My tickets", 30_000).back().waitFor(1_000)
        // The coachmark is expected on this second opening, after the first opening and close.
        phone.tap("Menu").waitFor(TITLE, 10_000)
        assertTrue(phone.screen().toString(), TITLE in phone.screen())
        phone.tap("Got it")
        // Confirming stores the chain's id in a string set under this preference key, compared as
        // it stands.
        assertEquals(setOf("CalriVik"), prefs.getStringSet("coachmark_is_{navigation_drawer}_seen", null))

        phone.back().waitFor(1_000).tap("Menu").waitFor(2_000)
        // With the chain stored as seen, reopening the drawer no longer brings the title.
        assertFalse(phone.screen().toString(), TITLE in phone.screen())
    }

    companion object {
        const val TITLE = "New: ticket shop"
    }
}
