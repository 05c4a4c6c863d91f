package notifications

import f30.o_2
import g40.b_2
import incidents.IncidentProvider
import notifications2.DismissedStore
import notifications2.Notification
import notifications2.NotificationSink
import kotlinx.coroutines.Job
import app.eldezo.notification.UrlResolver
import state.attachMachineLogger
import t10.n_2
import t10.v_2
import t10.w_2

class NotificationCenter(
    private val incidentProvider: IncidentProvider,
    private val notificationProvider: NotificationSink,
    private val dismissedNotificationsRepository: DismissedStore,
    private val delegateEldeZoNotifier: UrlResolver,
) : NotificationCenterApi, UrlResolver {

    /**
     * Initial lasts until the first Notifications change. Ready holds every notification received
     * so far, the ones dismissed this session and the one currently shown.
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

    /**
     * Incoming events. Dismissals and refreshes enter through dismiss() and refresh().
     */
    private sealed class Change {
        data object FetchNotifications : Change()
        data class Notifications(val notifications: Set<Notification>) : Change()
        data class DismissNotification(val notification: Notification) : Change()
    }

    private val subject: b_2<Notification> = b_2.y0()
    override val output: o_2<Notification> = subject
        get

    private val store = n_2.a<State, Change, Action> {
        attachMachineLogger(this, "GlobalNotifications")
        e {
            c(State.Initial)
        }
        c {
            e { change ->
                when (this) {
                    State.Initial -> when (change) {
                        Change.FetchNotifications -> d(
                            this,
                            Action.Fetch
                        )

                        is Change.Notifications -> {
                            val allNotifications = change.notifications
                                .toSet()
                            val newState = State.Ready(
                                allNotifications = allNotifications
                            )

                            // Incoming sets are already filtered through withoutDismissed and
                            // nothing is dismissed in memory yet, so the first element can be
                            // shown unchecked.
                            when {
                                allNotifications.isNotEmpty() -> {
                                    val firstNotificationToShow =
                                        allNotifications.first()

                                    d(
                                        newState.copy(
                                            currentlyShowingNotification = firstNotificationToShow
                                        ),
                                        Action.ShowNotification(firstNotificationToShow)
                                    )
                                }

                                else -> a(newState)
                            }
                        }

                        is Change.DismissNotification -> {
                            f(this, change)
                        }
                    }

                    is State.Ready -> when (change) {
                        Change.FetchNotifications -> d(
                            this,
                            Action.Fetch
                        )

                        is Change.Notifications -> {
                            // A set union, so a notification received twice is kept once. It keeps
                            // insertion order, so earlier arrivals come first.
                            val allNotifications = this.allNotifications.plus(change.notifications)
                            // While one notification is showing, new ones are only queued. The
                            // next is picked when the current one is dismissed.
                            if (currentlyShowingNotification == null) {
                                val firstNotificationToShow =
                                    allNotifications.firstUndismissedNotification(dismissedNotifications)
                                val newState = copy(
                                    allNotifications = allNotifications,
                                    currentlyShowingNotification = firstNotificationToShow
                                )
                                if (firstNotificationToShow != null) d(
                                    newState,
                                    Action.ShowNotification(firstNotificationToShow)
                                )
                                else a(
                                    newState
                                )
                            } else {
                                a(
                                    copy(
                                        allNotifications = allNotifications
                                    )
                                )
                            }
                        }

                        is Change.DismissNotification -> {
                            // Every dismissal, recurring or not, is remembered in memory, so a
                            // dismissed recurring notification stays hidden for the lifetime of
                            // this instance.
                            val dismissedNotificationsWithAdded =
                                dismissedNotifications.plus(change.notification)
                            val firstUndismissedNotification =
                                allNotifications.firstUndismissedNotification(
                                    dismissedNotificationsWithAdded
                                )
                            // Recurring notifications are not remembered as dismissed.
                            val storeAction = change.notification.takeUnless { it.isRecurring }
                                ?.let { Action.StoreDismissedNotificationId(it.id) }
                            // When nothing undismissed remains, the shown notification becomes
                            // null and no ShowNotification action is passed. For recurring ones
                            // the store action is null as well.
                            d(
                                copy(
                                    currentlyShowingNotification = firstUndismissedNotification,
                                    dismissedNotifications = dismissedNotificationsWithAdded
                                ),
                                firstUndismissedNotification?.let {
                                    Action.ShowNotification(
                                        notification = it
                                    )
                                }
                            ).a(storeAction)
                        }
                    }
                }
            }
        }
        a {
            a(v_2(Action.Fetch::class.java) {
                p0 {
                    // Dismissed ids are read from the repository when the results are mapped, not
                    // when the fetch starts.
                    incidentProvider.incidentNotifications().i { incidents ->
                        Change.Notifications(
                            notifications = incidents
                                .withoutDismissed()
                                .toSet()
                        )
                    }
                }
            })
            b(w_2(Action.StoreDismissedNotificationId::class.java) {
                dismissedNotificationsRepository.storeDismissedNotificationId(it.notificationId)
            })
            // Pushes to the same subject that backs output.
            b(w_2(Action.ShowNotification::class.java) { subject.onNext(it.notification) })
        }
        d {
            b {
                notificationProvider.notifications()
                    .Q { notifications ->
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
        store.e().accept(Change.DismissNotification(notification))
    }

    override fun refresh() {
        store.e().accept(Change.FetchNotifications)
    }

    // Recurring notifications are kept even when they were dismissed before.
    private fun List<Notification>.withoutDismissed(): List<Notification> {
        // dismissedNotificationIds() is called once per non-recurring notification, not once per
        // list.
        return filter { notification ->
            if (notification.isRecurring.not()) {
                notification.id !in dismissedNotificationsRepository.dismissedNotificationIds()
            } else true
        }
    }

    /**
     * Follows the set's iteration order. For example, with all = {A, B, C} and dismissed = {A},
     * this returns B. Returns null when every element is dismissed.
     */
    private fun Set<Notification>.firstUndismissedNotification(
        dismissedNotifications: Set<Notification>,
    ) = find { notification ->
        notification !in dismissedNotifications
    }
}
