package prebooking

import app.booking.model.ProductProvider
import app.booking.RideState
import app.state.BookingFlow
import extensions.mapNotNull
import io.reactivex.rxjava3.core.Observable
import notifications2.Notification
import notifications2.NotificationSender

/**
 * Maps each active ride's product notifications into one announcement change, then sends that
 * whole list in one call.
 */
class AnnouncementFeature(
    private val notificationSender: NotificationSender,
) : BookingFlow {

    override fun register(knot: t10.b_2) {
        knot.g {
            registerPrimeHandlers(
                knot = knot,
                feature = this@AnnouncementFeature,
                registry = this,
            )
        }
    }

    private fun registerPrimeHandlers(
        knot: t10.b_2,
        feature: AnnouncementFeature,
        registry: t10.s_2,
    ) {
        registry.c { registerEventHandlers(knot, this) }
        registry.b { registerChangeHandlers(this) }
        registry.a { registerActionHandlers(feature, this) }
    }

    private fun registerEventHandlers(knot: t10.b_2, events: t10.j_2) {
        events.b { announcementsStream(knot) }
    }

    /**
     * Steps whose notifications are null are dropped by mapNotNull, so they produce no
     * announcement.
     */
    private fun announcementsStream(knot: t10.b_2): Observable<AnnouncementChange> =
        knot
            .state
            .W(RideState.ActiveRideState::class.java)
            .Q(::toAnnouncementStep)
            .W(ProductProvider::class.java)
            .mapNotNull(::getStepNotifications)
            .o()
            .Q(::toNewAnnouncement)

    private fun toAnnouncementStep(state: RideState.ActiveRideState) =
        state.bookingState

    private fun getStepNotifications(step: ProductProvider) =
        step.product.notifications

    /**
     * An empty list still reaches this mapping, because only null lists are filtered out earlier.
     */
    private fun toNewAnnouncement(notifications: List<Notification>): AnnouncementChange =
        AnnouncementChange.NewAnnouncement(notifications = AnnouncementMapper.toAnnouncements(notifications))

    private fun registerChangeHandlers(changes: t10.s_2.a_2) {
        // The action carries the mapped list as is, so one change leads to one sendAll call.
        changes.c(AnnouncementChange.NewAnnouncement::class) { change ->
            changes.b(this, AnnouncementAction.ShowAnnouncement(notifications = change.notifications))
        }
    }

    private fun registerActionHandlers(feature: AnnouncementFeature, actions: t10.a_2) {
        actions.b(t10.w_2(AnnouncementAction.ShowAnnouncement::class.java, feature::dismissAnnouncement))
    }

    /**
     * Sends every notification in the list together, in a single sendAll call.
     */
    private fun dismissAnnouncement(action: AnnouncementAction.ShowAnnouncement) {
        notificationSender.sendAll(action.notifications)
    }

    private sealed class AnnouncementAction {

        data class ShowAnnouncement(
            val notifications: List<Notification>,
        ) : AnnouncementAction()
    }

    private sealed class AnnouncementChange {

        data class NewAnnouncement(
            val notifications: List<Notification>,
        ) : AnnouncementChange()
    }
}
