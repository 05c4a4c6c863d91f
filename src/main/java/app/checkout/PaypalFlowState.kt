/*
 * Models each step of the PayPal add-method flow as a sealed set of states, so exhaustive when
 * branches must cover every step. Only Idle, RunningPaypalFlow and Success are Parcelable, so only
 * they can be saved. The token and method data default to null and are overridden by the states
 * that carry them.
 */
package app.checkout

import android.os.Parcelable
import app.text.TextRef
import kotlinx.parcelize.Parcelize

sealed interface PaypalFlowState {
    val clientToken: String? get() = null
    val addPaypalMethodData: AddPaypalMethodData? get() = null

    @Parcelize
    data class Idle constructor(
        val errorMessage: TextRef?,
        override val clientToken: String?,
        override val addPaypalMethodData: AddPaypalMethodData?,
    ) : PaypalFlowState, Parcelable

    data object GettingClientToken : PaypalFlowState

    @Parcelize
    data class RunningPaypalFlow constructor(
        override val clientToken: String,
    ) : PaypalFlowState, Parcelable

    data class CompletingPaypalFlow constructor(
        override val clientToken: String,
    ) : PaypalFlowState

    data class AddingPaypalMethod constructor(
        override val clientToken: String,
        override val addPaypalMethodData: AddPaypalMethodData,
    ) : PaypalFlowState

    @Parcelize
    data object Success : PaypalFlowState, Parcelable
}
