/*
 * Totals what rides with failed payments still owe by turning each ride's item state into Money
 * and adding them up; any exception becomes Failure.
 */
package app.screen

import api.models.Ride
import app.balance.Money
import logging.LogLevel
import logging.Logger

/**
 * Sums up the outstanding money of all rides with failed payments.
 */
class OutstandingMoneyFetcher(
    private val getRidesWithFailedPayments: SuspendAwareCallback<List<Ride>>,
) : OutstandingMoneySource {
    override suspend fun fetchOutstandingMoney()
        : OutstandingMoneySource.OutstandingMoneyResult =
        try {
            // Rides without an item state are dropped; reduce throws on an empty list, and the
            // catch turns that into Failure.
            val outstandingMoney = getRidesWithFailedPayments.execute()
                .mapNotNull(Ride::itemState)
                .map {
                    // A missing amount counts as zero and takes the price's currency, so no amount
                    // on a EUR price gives Money(0, "EUR").
                    val value = it.amount()?.value() ?: 0
                    val currencyCode = it.amount()?.currencyCode()
                        ?: it.price().currencyCode()
                    val amount = Money(value, currencyCode)
                    amount
                }
                .reduce { acc, money -> acc.add(money) }

            OutstandingMoneySource.OutstandingMoneyResult.Success(outstandingMoney)
        } catch (e: Exception) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                Logger.error(this, "Can't get outstanding money amout ", e)
            }
            OutstandingMoneySource.OutstandingMoneyResult.Failure
        }
}
