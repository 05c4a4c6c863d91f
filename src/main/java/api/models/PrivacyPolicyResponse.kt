package api.models

import kotlinx.serialization.Serializable

/**
 * text is the address concessionary fare applications go to.
 */
@Serializable
data class PrivacyPolicyResponse(
    val text: String? = null,
)
