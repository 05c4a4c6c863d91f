package permissionerror

import permission.PermissionDeniedException
import permissionrequest.PermissionResult

/**
 * The failure a request ends with when not every permission was granted.
 */
class PermissionFailure(result: PermissionResult) : PermissionDeniedException(result.denied, result.permanentlyDenied)
