/*
 * Legal screen state: nullable document URLs and whether loading is still in progress.
 */
package legal

data class State(
    val termsOfServiceUrl: String?,
    val privacyPolicyUrl: String?,
    val isLoading: Boolean
)
