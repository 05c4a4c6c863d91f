/*
 * Maps the API channel values SMS, EMAIL and UNSUPPORTED onto the NotificationFeature constants of
 * the same names.
 */
package app.notification.data

import com.dormeria.lib.api.v1.models.ApiNotificationChannel as Channel

fun Channel.toChannel() = when (this) {
    Channel.SMS -> NotificationFeature.SMS
    Channel.EMAIL -> NotificationFeature.EMAIL
    Channel.UNSUPPORTED -> NotificationFeature.UNSUPPORTED
}
