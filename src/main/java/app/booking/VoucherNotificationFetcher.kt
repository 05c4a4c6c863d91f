/*
 * Builds at most one informational notification about a ticketing voucher, with an action that
 * opens the user tickets destination. A notification is returned only when three conditions hold:
 * a session value with vouchers exists, the local date is the eighth of the month, and push or
 * in-app notifications are switched off. Otherwise the result is null.
 */
package app.booking

import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.destination.UserTickets
import app.format.DateTimeSnapshot
import app.notification.ChannelStatus
import app.resources.AppResourceIds
import app.core.StringIds
import app.text.TextRef
import notifications2.Notification

class VoucherNotificationFetcher(
    private val bootstrapRepository: SessionRepository,
    private val iokiNotificationManager: ChannelStatus,
    private val timeProvider: DateTimeSnapshot
) : SuspendFetcher {

    /**
     * Only the day of month is compared, so this is true for the whole eighth day, for example 8
     * March at 23:59.
     */
    private fun isEighthOfMonth(): Boolean = timeProvider.localDateTime.dayOfMonth == 8

    override suspend fun fetch(): Notification? {


        return bootstrapRepository.fetchSessionValue()?.let { bootStrap ->
            bootStrap.ticketingVouchers?.let { vouchers ->
                if (isEighthOfMonth() && (!iokiNotificationManager.isPushEnabled() || !iokiNotificationManager.isInAppEnabled())) {

                    // Only the first voucher is used, and an empty voucher list gives null.
                    vouchers.firstOrNull()?.let { voucher ->

                        val productName = voucher.product?.name ?: TextRef.ofResource(AppResourceIds.defaultProductName)

                        val title = TextRef.ofResource(StringIds.voucherNotificationTitle, productName)

                        val message = TextRef.ofResource(StringIds.voucherNotificationMessage, productName)

                        Notification(
                            id = voucher.id,
                            type = Notification.NotificationType.INFO,
                            title = title,
                            message = message,
                            isRecurring = false,
                            secondaryAction = Notification.Action.OpenDestination(
                                UserTickets
                            )
                        )
                    }
                } else null
            }
        }
    }

}
