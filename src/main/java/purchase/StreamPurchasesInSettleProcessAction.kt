package purchase

/**
 * Follows purchases whose settlement was started and emits them as they are updated;
 * [PurchaseDetailsLoader] is the implementation.
 */
typealias StreamPurchasesInSettleProcessAction = RideMode
