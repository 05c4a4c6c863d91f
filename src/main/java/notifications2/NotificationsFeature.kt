package notifications2

/**
 * Interface for all notifications features needed elsewhere by other features.
 */
interface NotificationsFeature {
    val notificationStream: NotificationSender

    /**
     * Holds the singleton instance; it has to be set before it is read.
     */
    companion object {
        /**
         * Reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var instance: NotificationsFeature

        fun get(): NotificationsFeature = instance

        /** The holder itself, for callers that read `HOLDER.get()`. */
        val HOLDER get() = this
    }
}
