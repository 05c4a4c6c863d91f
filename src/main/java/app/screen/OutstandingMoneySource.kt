/*
 * Fetches the total outstanding money as a Success or Failure result.
 */
package app.screen

import app.balance.Money

interface OutstandingMoneySource {

    /**
     * Fetch the total outstanding money amount.
     */
    suspend fun fetchOutstandingMoney(): OutstandingMoneyResult

    /**
     * Failure carries no error detail; Success wraps the summed Money.
     */
    sealed class OutstandingMoneyResult {
        data object Failure : OutstandingMoneyResult()

        data class Success(val outstandingMoney: Money) : OutstandingMoneyResult()
    }
}
