package app.fcm

interface FcmProvider {

    val tokenState: FcmTokenStateRepository2

    val tokenSync: Lifecycle

    companion object Holder {
        /**
         * Must be assigned before the first read; otherwise lateinit throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: FcmProvider
    }
}
