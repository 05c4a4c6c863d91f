package permission

/**
 * Thrown when a permission request ends with some permissions refused: [denied] names every refused one,
 * [permanentlyDenied] those of them that the system won't ask for again.
 */
open class PermissionDeniedException(
    private val denied: List<String>,
    private val permanentlyDenied: List<String>,
) : Exception("Permissions denied: $denied") {

    fun denied(): List<String> = denied

    fun permanentlyDenied(): List<String> = permanentlyDenied
}
