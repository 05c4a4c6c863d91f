/*
 * Gives global access to a NotificationCenterApi through a lateinit instance set before use.
 */
package notifications

interface NotificationCenterHolder {

    val notificationCenter: NotificationCenterApi

    companion object Holder {
        lateinit var instance: NotificationCenterHolder
    }

}
