package permissioncallback

import permissionrequest.PermissionResult

/**
 * Told how a permission request ended.
 */
interface PermissionListener {
    fun onResult(result: PermissionResult)
}
