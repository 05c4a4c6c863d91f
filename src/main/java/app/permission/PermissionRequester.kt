/*
 * Turns a callback-based permission request into a suspend call. The coroutine resumes with the
 * result when all permissions are granted. Otherwise it throws PermissionFailure carrying that
 * result.
 */
package app.permission

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import permissioncallback.PermissionListener
import permissionerror.PermissionFailure
import permissionrequest.PermissionRequest
import permissionrequest.PermissionResult

/**
 * Requests the given permissions and suspends until the first result arrives.
 */
suspend fun requestPermissions(activity: FragmentActivity, permissions: Array<String>): PermissionResult =
    suspendCoroutine { continuation ->
        // Only the first result resumes the coroutine.
        var resumed = false
        // The listener is attached before send() in the chain, so it is in place when the request
        // goes out.
        PermissionRequest.from(activity)
            .permissions(permissions.toList())
            .listener(object : PermissionListener {
                override fun onResult(result: PermissionResult) {
                    // Later callbacks are ignored, because resuming a continuation twice throws
                    // IllegalStateException.
                    if (resumed) return
                    resumed = true

                    if (result.allGranted()) {
                        continuation.resume(result)
                    } else {
                        continuation.resumeWithException(PermissionFailure(result))
                    }
                }
            })
            .send()
    }
