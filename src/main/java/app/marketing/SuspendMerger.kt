// Kotlin copy of the decompiled SuspendMerger.java beside it, with the typed and suspend members its Kotlin users need.
package app.marketing

import app.marketing.settings.MarketingChannel
import app.notifications2.NotificationTarget

/**
 * Stores one channel change, given the channel list before ([left]) and after ([right]) it.
 */
interface SuspendMerger<R> {
    suspend fun merge(left: List<MarketingChannel>, right: List<MarketingChannel>, key: NotificationTarget, data: Boolean): R
}
