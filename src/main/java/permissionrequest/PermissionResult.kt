package permissionrequest

/**
 * How a permission request ended: [denied] holds every refused permission, [permanentlyDenied] those of them
 * for which the system shows no rationale any more (the user chose not to be asked again).
 */
class PermissionResult(
    val granted: List<String>,
    val denied: List<String>,
    val permanentlyDenied: List<String>,
) {
    fun allGranted(): Boolean = denied.isEmpty()
}
