package api.models

/**
 * A purchase list filtered by status asks for purchases in that state.
 */
typealias PurchaseStatus = ApiPurchaseState
