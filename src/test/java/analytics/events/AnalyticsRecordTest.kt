/*
 * Checks how AnalyticsRecord builds its event name and direct flag for a prefixed event and for a
 * raw one.
 */
package analytics.events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsRecordTest {
    @Test
    fun prefixedEventsGainThePrefixAndRawEventsKeepTheirName() {
        val prefixed = AnalyticsRecord(AccountAnalyticsToggleOff.INSTANCE, emptyList())
        // The expected name carries the prefix, and such records are not direct.
        assertEquals("A_menu_account_perm_analytics_toggle_off", prefixed.eventName)
        assertFalse(prefixed.isDirectEvent)

        val raw = AnalyticsRecord(StartState.INSTANCE, emptyList())
        // A raw event keeps its bare name and is marked direct.
        assertEquals("startState", raw.eventName)
        assertTrue(raw.isDirectEvent)
    }
}
