/*
 * Exposes the token state repository and the token sync Lifecycle through a lateinit companion
 * instance that must be set before use.
 */
package app.fcm

interface FcmProvider {

    val tokenState: FcmTokenStateRepository2

    val tokenSync: Lifecycle

    /**
     * Started with the main activity.
     */
    fun getTokenSyncTask(): Lifecycle = tokenSync

    companion object Holder {
        lateinit var instance: FcmProvider
    }
}
