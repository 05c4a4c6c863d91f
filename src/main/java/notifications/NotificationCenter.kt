/*
 * Runs a knot state machine that shows one notification at a time and emits it on output. Batches
 * from the notification sink and from incident fetches become Notifications changes after
 * notifications with persisted dismissed ids are filtered out. The reducer merges each batch,
 * picks a notification to show, and records dismissals made through dismiss. Its actions fetch
 * incident notifications, persist dismissed ids and push the chosen notification into the subject.
 * State is Initial until the first batch arrives; a dismissal in Initial is passed to unexpected.
 */
package notifications

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import incidents.IncidentProvider
import notifications2.DismissedStore
import notifications2.Notification
import notifications2.NotificationSink
import kotlinx.coroutines.Job
import app.eldezo.notification.UrlResolver
import app.state.attachMachineLogger
import de.halfbit.knot3.Effect
import de.halfbit.knot3.knot

class NotificationCenter(
    private val incidentProvider: IncidentProvider,
    private val notificationProvider: NotificationSink,
    private val dismissedNotificationsRepository: DismissedStore,
    private val delegateEldeZoNotifier: UrlResolver,
) : NotificationCenterApi, UrlResolver {

    /**
     * Ready keeps the notification on screen, the notifications dismissed while this instance
     * runs, and every notification received so far, compared by equality rather than by id.
     */
    private sealed class State {
        data object Initial : State()
        data class Ready(
            val currentlyShowingNotification: Notification? = null,
            val dismissedNotifications: Set<Notification> = emptySet(),
            val allNotifications: Set<Notification> = emptySet()
        ) : State()
    }

    private sealed class Action {
        data object Fetch : Action()
        data class ShowNotification(val notification: Notification) : Action()
        data class StoreDismissedNotificationId(val notificationId: String) : Action()
    }

    private sealed class Change {
        data object FetchNotifications : Change()
        data class Notifications(val notifications: Set<Notification>) : Change()
        data class DismissNotification(val notification: Notification) : Change()
    }

    private val subject: PublishSubject<Notification> = PublishSubject.create()
    /**
     * Values arrive only through the ShowNotification action, and as a PublishSubject it gives a
     * subscriber only what is emitted after it subscribes.
     */
    override val output: Observable<Notification> = subject
        get

    private val store = knot<State, Change, Action> {
        attachMachineLogger("GlobalNotifications")
        state {
            initial = State.Initial
        }
        changes {
            reduce { change ->
                when (this) {
                    State.Initial -> when (change) {
                        // A fetch leaves the state unchanged; its result returns later as a
                        // Notifications change.
                        Change.FetchNotifications -> Effect.WithAction(
                            this,
                            Action.Fetch
                        )

                        is Change.Notifications -> {
                            // Becoming Ready drops nothing earlier, because Initial holds no
                            // notifications or dismissals to merge.
                            val allNotifications = change.notifications
                                .toSet()
                            val newState = State.Ready(
                                allNotifications = allNotifications
                            )

                            when {
                                // Example: a first batch {A, B} gives Ready with all {A, B},
                                // showing A, and emits ShowNotification(A); an empty batch gives
                                // Ready showing nothing.
                                allNotifications.isNotEmpty() -> {
                                    val firstNotificationToShow =
                                        allNotifications.first()

                                    Effect.WithAction(
                                        newState.copy(
                                            currentlyShowingNotification = firstNotificationToShow
                                        ),
                                        Action.ShowNotification(firstNotificationToShow)
                                    )
                                }

                                else -> Effect.WithAction(newState)
                            }
                        }

                        is Change.DismissNotification -> {
                            unexpected(change)
                        }
                    }

                    is State.Ready -> when (change) {
                        Change.FetchNotifications -> Effect.WithAction(
                            this,
                            Action.Fetch
                        )

                        is Change.Notifications -> {
                            // Set union, so a notification equal to one already held is not added
                            // twice.
                            val allNotifications = this.allNotifications.plus(change.notifications)
                            // A new notification is chosen only when nothing is showing; otherwise
                            // the batch waits in allNotifications until the current one is
                            // dismissed.
                            if (currentlyShowingNotification == null) {
                                // Example: all {A, B} with dismissed {A} and nothing showing gives
                                // B; if every notification is dismissed the result is null and no
                                // ShowNotification is emitted.
                                val firstNotificationToShow =
                                    allNotifications.firstUndismissedNotification(dismissedNotifications)
                                val newState = copy(
                                    allNotifications = allNotifications,
                                    currentlyShowingNotification = firstNotificationToShow
                                )
                                if (firstNotificationToShow != null) Effect.WithAction(
                                    newState,
                                    Action.ShowNotification(firstNotificationToShow)
                                )
                                else Effect.WithAction(
                                    newState
                                )
                            } else {
                                Effect.WithAction(
                                    copy(
                                        allNotifications = allNotifications
                                    )
                                )
                            }
                        }

                        is Change.DismissNotification -> {
                            // Example: all {A, B, C}, showing A, dismiss A gives dismissed {A} and
                            // shows B; dismissing the last undismissed one sets showing to null.
                            val dismissedNotificationsWithAdded =
                                dismissedNotifications.plus(change.notification)
                            val firstUndismissedNotification =
                                allNotifications.firstUndismissedNotification(
                                    dismissedNotificationsWithAdded
                                )
                            // Recurring notifications are not remembered as dismissed.
                            val storeAction = change.notification.takeUnless { it.isRecurring }
                                ?.let { Action.StoreDismissedNotificationId(it.id) }
                            // The ShowNotification action is null when nothing is left to show,
                            // and storeAction is null for recurring notifications.
                            Effect.WithAction(
                                copy(
                                    currentlyShowingNotification = firstUndismissedNotification,
                                    dismissedNotifications = dismissedNotificationsWithAdded
                                ),
                                firstUndismissedNotification?.let {
                                    Action.ShowNotification(
                                        notification = it
                                    )
                                }
                            ) + storeAction
                        }
                    }
                }
            }
        }
        actions {
            perform<Action.Fetch> {
                // switchMapMaybe drops a fetch still in progress when a newer Fetch arrives, and a
                // Maybe that completes empty produces no change.
                switchMapMaybe {
                    incidentProvider.incidentNotifications().map { incidents ->
                        Change.Notifications(
                            notifications = incidents
                                .withoutDismissed()
                                .toSet()
                        )
                    }
                }
            }
            // Persists the id so later batches from the sink and from fetches are filtered before
            // they reach the reducer.
            watch<Action.StoreDismissedNotificationId> {
                dismissedNotificationsRepository.storeDismissedNotificationId(it.notificationId)
            }
            // This is the only place output receives a value.
            watch<Action.ShowNotification> { subject.onNext(it.notification) }
        }
        events {
            source {
                // Each batch from the sink is filtered against the stored ids and merged by the
                // same Notifications case as fetched incidents.
                notificationProvider.notifications()
                    .map { notifications ->
                        Change.Notifications(
                            notifications = notifications
                                .withoutDismissed()
                                .toSet()
                        )
                    }
            }
        }
    }

    override fun resolve(eldeZoId: String): Job = delegateEldeZoNotifier.resolve(eldeZoId)

    override fun dismiss(notification: Notification) {
        // Queued into the knot; the reducer advances to the next undismissed notification.
        store.change.accept(Change.DismissNotification(notification))
    }

    override fun refresh() {
        // Triggers the Fetch action through the reducer rather than calling the incident provider
        // directly.
        store.change.accept(Change.FetchNotifications)
    }

    // Recurring notifications are kept even when they were dismissed before.
    private fun List<Notification>.withoutDismissed(): List<Notification> {
        return filter { notification ->
            if (notification.isRecurring.not()) {
                // The stored ids are read once for each non-recurring notification, so an id
                // stored after a batch is filtered affects only later batches.
                notification.id !in dismissedNotificationsRepository.dismissedNotificationIds()
            } else true
        }
    }

    /**
     * Returns the first notification in the set's iteration order that is not in the given set, or
     * null when the set is empty or fully dismissed.
     */
    private fun Set<Notification>.firstUndismissedNotification(
        dismissedNotifications: Set<Notification>,
    ) = find { notification ->
        notification !in dismissedNotifications
    }
}
