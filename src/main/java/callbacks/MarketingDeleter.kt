package callbacks

import app.async.callbacks.SuspendTask
import app.inbox.PreferenceStore

/**
 * Records that the slide was demonstrated by clearing the store.
 */
class MarketingDeleter(private val store: PreferenceStore) : SuspendTask {
    override suspend fun execute() = store.clear()
}
