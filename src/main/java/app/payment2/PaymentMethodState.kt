/*
 * Payment method states: loading, ready with items and a selected one, not chargeable, or none
 * available.
 */
package app.payment2

import app.payment3.PaymentInfo

sealed interface PaymentMethodState {

    data object Loading : PaymentMethodState

    data class Ready(val items: List<PaymentInfo>, val selectedItem: PaymentInfo) : PaymentMethodState

    data object NotChargeable : PaymentMethodState
    data object NoPaymentMethodsAvailable : PaymentMethodState
}
