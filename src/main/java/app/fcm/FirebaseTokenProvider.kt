/*
 * Wraps Firebase's asynchronous token lookup in an RxJava Single. Each subscription asks
 * FirebaseMessaging for the token, and the completion listener emits it, or emits an error if the
 * task failed or gave null.
 */
package app.fcm

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class FirebaseTokenProvider(private val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()) :
    FlowSource {

    override fun getFlow(): Single<String> {
        return Single.create { emitter -> attachTokenListener(emitter) }
    }

    private fun attachTokenListener(emitter: SingleEmitter<String>) {
        firebaseMessaging.token.addOnCompleteListener { emitTokenResult(emitter, it) }
    }

    private fun emitTokenResult(emitter: SingleEmitter<String>, task: Task<String>) {
        // Emits nothing once the subscriber has disposed.
        if (emitter.isDisposed) {
            return
        }
        try {
            // task.result throws when the task failed, so the catch turns that into onError as
            // well.
            val token = task.result
            if (!task.isSuccessful || token == null) {
                throw IllegalStateException("Failed getting FCM token", task.exception)
            }
            emitter.onSuccess(token)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
