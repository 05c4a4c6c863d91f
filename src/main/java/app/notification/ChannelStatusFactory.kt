/*
 * Builds the ChannelStatus that reads notification settings through the given Context.
 */
package app.notification

import android.content.Context

class ChannelStatusFactory {
    fun createChannelStatus(context: Context): ChannelStatus {
        return NotificationChannelChecker(context)
    }
}
