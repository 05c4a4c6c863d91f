package notifications

import io.reactivex.rxjava3.core.Observable
import notifications2.Notification

/**
 * The notifications shown as banners on the main screen, one at a time.
 */
interface NotificationsProvider {

    /** Emits each notification to show. */
    val output: Observable<Notification>

    /** The user closed the notification's banner: it isn't shown again. */
    fun dismiss(notification: Notification)

    /** Fetches the notifications again. */
    fun refresh()

    val showNotification: Observable<Notification>
        get() = output

    /** Each time the main screen is resumed, the notifications are fetched again. */
    fun onResume() = refresh()
}
