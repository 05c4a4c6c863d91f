/*
 * Maps an API purchase to the domain Purchase. toPurchase copies the fields and takes the date
 * from paidAt, or else createdAt. It delegates the charge list to buildCharges, which combines the
 * successful payments with any nonzero discount.
 */
package app.purchase

import api.models.Amount
import api.models.ApiPurchase
import api.models.ApiPurchaseState
import logging.LogLevel
import logging.Logger
import app.payment.toDomain
import app.payment.toPaymentRecord

/**
 * Receipt URLs are taken from every payment whatever its transaction state, whereas the charges
 * keep only successful payments.
 */
fun ApiPurchase.toPurchase(): Purchase {
    return Purchase(
        purchaseId = id,
        rideId = rideId,
        title = title,
        description = description,
        amount = amount.toPaymentRecord(),
        state = state.toPurchaseState(),
        date = paidAt ?: createdAt,
        payments = buildCharges(this),
        invoiceUrl = invoice?.url,
        receiptUrls = payments.collectIds(),
    )
}

/**
 * A FAILED purchase shows no charges at all. Otherwise successful payments come first and a
 * nonzero discount comes last, and NoCharge is added only when both are absent. For example, one
 * successful payment with a discount of 0 yields just that payment.
 */
private fun buildCharges(purchase: ApiPurchase): List<Purchase.Charge> {
    return when (purchase.state) {
        ApiPurchaseState.FAILED -> emptyList()
        else -> buildList {
            addAll(purchase.chargedPayments())
            when (val amount = purchase.discount.toDiscount()) {
                null -> when {
                    isEmpty() -> add(Purchase.Charge.NoCharge)
                }

                else -> add(amount)
            }
        }
    }
}

private fun ApiPurchaseState.toPurchaseState(): Purchase.PurchaseState {
    return when (this) {
        ApiPurchaseState.FAILED -> Purchase.PurchaseState.FAILED
        ApiPurchaseState.PENDING -> Purchase.PurchaseState.PENDING
        ApiPurchaseState.SUCCEEDED -> Purchase.PurchaseState.SUCCEEDED
        ApiPurchaseState.FORFEITED -> Purchase.PurchaseState.FORFEITED
        ApiPurchaseState.CANCELLED -> Purchase.PurchaseState.CANCELLED
        ApiPurchaseState.NOT_INITIATED -> Purchase.PurchaseState.NOT_INITIATED
        ApiPurchaseState.RESERVED -> Purchase.PurchaseState.RESERVED
        // UNSUPPORTED still maps to a value, and a warning is logged only when WARN logging is
        // enabled.
        ApiPurchaseState.UNSUPPORTED -> Purchase.PurchaseState.UNSUPPORTED.also {
            when {
                Logger.isEnabled(LogLevel.WARN) -> Logger.warn(
                    this,
                    "UNSUPPORTED ApiPurchaseState is received: $this",
                    null,
                )
            }
        }
    }
}

private fun Amount.toDiscount(): Purchase.Charge.Discount? {
    return when (value) {
        0 -> null
        else -> Purchase.Charge.Discount(
            amount = toPaymentRecord(),
        )
    }
}

private fun List<ApiPurchase.Payment>.collectIds(): List<String> {
    return mapNotNull { it.transaction.receipt?.url }
}

private fun ApiPurchase.chargedPayments(): List<Purchase.Charge.Charged> {
    return payments
        .filter { it.transaction.state == ApiPurchase.Transaction.State.SUCCEEDED }
        .mapNotNull { charge ->
            charge.transaction.paymentMethod?.toDomain()?.let { method ->
                Purchase.Charge.Charged(
                    amount = charge.amount.toPaymentRecord(),
                    paymentMethod = method,
                )
            }
        }
}
