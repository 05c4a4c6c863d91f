package app.booking

import notifications2.Notification

/**
 * Kotlin form of SuspendFetcher.java (the decompiled suspend invoke): fetches the notification to
 * show, or null when there is none.
 */
interface SuspendFetcher {
    suspend fun fetch(): Notification?
}
