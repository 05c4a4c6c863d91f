/*
 * Lifecycle state of a purchase. The serializer below gives UNSUPPORTED as the fallback for
 * unlisted names.
 */
package api.models

import kotlinx.serialization.Serializable

/**
 * Unknown states read as UNSUPPORTED.
 */
@Serializable(ApiPurchaseStateSerializer::class)
enum class ApiPurchaseState {
    FAILED,
    PENDING,
    SUCCEEDED,
    FORFEITED,
    CANCELLED,
    NOT_INITIATED,
    RESERVED,
    UNSUPPORTED
}

object ApiPurchaseStateSerializer :
    FallbackEnumSerializer<ApiPurchaseState>(ApiPurchaseState.entries.toTypedArray(), ApiPurchaseState.UNSUPPORTED)
