/*
 * Sync action that makes the tracker fetch its configuration when executed.
 */
package marketing

import app.tracking.Tracker

internal class MarketingAdapterSync(
	private val marketingAdapter: Tracker
) : SuspendAction {

	override suspend fun execute() {
		marketingAdapter.fetchConfig()
	}
}
