/*
 * Purchase outcomes: a success with an untyped value, an unknown error with optional text and
 * codes, or a connectivity loss.
 */
package app.payment6

import app.text.TextRef

sealed class PurchaseResult {
    data class Success(val value: Any?) : PurchaseResult()
    data class UnknownError(val message: TextRef?, val errorCodes: List<Any?>) : PurchaseResult()
    data object ConnectivityError : PurchaseResult()
}
