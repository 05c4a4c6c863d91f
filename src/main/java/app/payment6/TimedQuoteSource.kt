package app.payment6

import app.balance.PaymentMethod
import io.reactivex.rxjava3.core.Single
import java.time.Instant

/**
 * Kotlin copy of the decompiled TimedQuoteSource.java (the build compiles this file in its place):
 * the purchase of a personal discount card with a payment method, valid from the given instant.
 */
interface TimedQuoteSource {

    /**
     * Unlike MethodQuoter, the quote here also depends on the card and its start time.
     */
    fun quoteAt(cardId: String, paymentMethod: PaymentMethod, validFrom: Instant): Single<PurchaseResult>
}

/** The name PersonalDiscountPurchase implements it under. */
typealias PurchasePersonalDiscountAction = TimedQuoteSource
