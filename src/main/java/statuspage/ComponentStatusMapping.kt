package statuspage

import notifications2.Notification.NotificationType
import rp.ComponentStatus

/** How an incident on a component in this status is shown. */
fun ComponentStatus.toNotificationType(): NotificationType = when (this) {
    ComponentStatus.OPERATIONAL -> NotificationType.INFO
    ComponentStatus.DEGRADED_PERFORMANCE, ComponentStatus.PARTIAL_OUTAGE -> NotificationType.WARNING
    ComponentStatus.MAJOR_OUTAGE -> NotificationType.ERROR
    ComponentStatus.UNDER_MAINTENANCE -> NotificationType.MAINTENANCE
}
