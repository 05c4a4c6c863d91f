package callbacks

import app.async.callbacks.SuspendJob
import app.inbox.PreferenceStore

/**
 * Tells whether the message center should still demonstrate the slide: true while the store is
 * enabled.
 */
class MarketingUserSetter(private val store: PreferenceStore) : SuspendJob {
    override suspend fun execute(): Boolean = store.isEnabled()
}
