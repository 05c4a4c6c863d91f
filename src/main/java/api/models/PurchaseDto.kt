package api.models

/**
 * A purchase as the purchase observer delivers it: the same JSON as ApiPurchase.
 */
typealias PurchaseDto = ApiPurchase
