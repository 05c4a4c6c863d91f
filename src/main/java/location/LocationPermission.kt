package location

/**
 * The location component's permission-rationale writer.
 */
typealias LocationPermission = SuppressPermissionRationaleAction
