package app.payment

import app.payment6.PaymentComponentProvider

/**
 * The payment component holder, as the cancel-ride and app factories name it.
 */
typealias PaymentComponent = PaymentComponentProvider
