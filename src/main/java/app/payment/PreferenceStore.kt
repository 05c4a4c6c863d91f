package app.payment

import app.balance.PaymentMethod

/**
 * Kotlin form of PreferenceStore.java (the build compiles this file and leaves the .java out), so
 * the Kotlin store overrides typed members: loads a payment method from the given collection and
 * saves one.
 */
interface PreferenceStore {
    fun loadRecords(paymentMethods: Collection<PaymentMethod>, allowEmpty: Boolean): PaymentMethod?

    fun saveRecord(paymentMethod: PaymentMethod?)
}
