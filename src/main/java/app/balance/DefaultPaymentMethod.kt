package app.balance

/**
 * The method every user can pay with without setting one up.
 */
fun defaultPaymentMethod(): PaymentMethod = PaymentMethod.Cash
