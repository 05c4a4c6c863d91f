/*
 * Global access point: instance is lateinit, so get() throws until it is assigned.
 */
package app.eldezo.notification

interface NotificationsHolder {

    fun getNotifications(): UrlResolver

    companion object {
        lateinit var instance: NotificationsHolder

        fun get(): NotificationsHolder = instance
    }
}
