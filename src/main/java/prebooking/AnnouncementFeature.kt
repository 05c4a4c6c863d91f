/*
 * Turns ride state into announcements. Whenever the knot's state is an active ride whose booking
 * state is a ProductProvider, that product's announcements are converted with toAnnouncements and
 * emitted as a change. The reducer turns the change into a show action and leaves the state as it
 * is. An action watcher then hands the notifications to the NotificationSender. All three handlers
 * sit on one prime delegate typed with Any for changes and actions, so the private sealed types
 * can pass through it.
 */
package prebooking

import app.booking.model.ProductProvider
import app.booking.model.PermissionState as RideState
import app.state.BookingFlow
import com.dormeria.lib.api.v1.models.ApiAnnouncement
import extensions.flatMapMaybe2
import io.reactivex.rxjava3.core.Observable
import notifications2.Notification
import notifications2.NotificationSender
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect
import de.halfbit.knot3.EventsBuilder

class AnnouncementFeature(
    private val notificationSender: NotificationSender,
) : BookingFlow<RideState> {

    override fun register(knot: CompositeKnot<RideState>) {
        // Any is used for both change and action types, which lets this feature's private change
        // and action classes share the composite knot with other features.
        knot.registerPrime<Any, Any> {
            registerPrimeHandlers(
                knot = knot,
                feature = this@AnnouncementFeature,
                registry = this,
            )
        }
    }

    private fun registerPrimeHandlers(
        knot: CompositeKnot<RideState>,
        feature: AnnouncementFeature,
        registry: DelegateBuilder<RideState, Any, Any>,
    ) {
        registry.events { registerEventHandlers(knot, this) }
        registry.changes { registerChangeHandlers(this) }
        registry.actions { registerActionHandlers(feature, this) }
    }

    private fun registerEventHandlers(knot: CompositeKnot<RideState>, events: EventsBuilder<Any>) {
        // The source is built on the knot's live state stream, so announcements follow every later
        // state update rather than a single read.
        events.source { announcementsStream(knot) }
    }

    /**
     * Steps whose notifications are null are dropped by flatMapMaybe2, so they produce no
     * announcement.
     */
    private fun announcementsStream(knot: CompositeKnot<RideState>): Observable<AnnouncementChange> =
        knot
            .state
            .ofType(RideState.ActiveRideState::class.java)
            .map(::toAnnouncementStep)
            .ofType(ProductProvider::class.java)
            .flatMapMaybe2(::getStepNotifications)
            .distinct()
            .map(::toNewAnnouncement)

    /**
     * Only booking states that are ProductProvider pass the ofType step after this map; any other
     * booking state yields no announcement.
     */
    private fun toAnnouncementStep(state: RideState.ActiveRideState) =
        state.bookingState

    private fun getStepNotifications(step: ProductProvider) =
        step.product.announcements

    /**
     * Runs once per distinct list: distinct() upstream drops any list equal to one already seen in
     * the subscription, so a list that comes back after a different one is not announced again.
     */
    private fun toNewAnnouncement(notifications: List<ApiAnnouncement>): AnnouncementChange =
        AnnouncementChange.NewAnnouncement(notifications = toAnnouncements(notifications))

    private fun registerChangeHandlers(changes: DelegateBuilder.ChangesBuilder<RideState, Any, Any>) {
        // Keeps the current state unchanged and only attaches a ShowAnnouncement action that
        // carries the converted notifications.
        changes.reduce(AnnouncementChange.NewAnnouncement::class) { change ->
            Effect.WithAction(this, AnnouncementAction.ShowAnnouncement(notifications = change.notifications))
        }
    }

    private fun registerActionHandlers(feature: AnnouncementFeature, actions: ActionsBuilder<Any, Any>) {
        actions.watch<AnnouncementAction.ShowAnnouncement>(feature::dismissAnnouncement)
    }

    /**
     * Sends every notification in the action through a single sendAll call.
     */
    private fun dismissAnnouncement(action: AnnouncementAction.ShowAnnouncement) {
        notificationSender.sendAll(action.notifications)
    }

    private sealed class AnnouncementAction {

        data class ShowAnnouncement(
            val notifications: List<Notification>,
        ) : AnnouncementAction()
    }

    /**
     * Emitted only by the event source and consumed only by the reducer registered in
     * registerChangeHandlers.
     */
    private sealed class AnnouncementChange {

        data class NewAnnouncement(
            val notifications: List<Notification>,
        ) : AnnouncementChange()
    }
}
