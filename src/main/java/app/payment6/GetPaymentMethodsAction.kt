package app.payment6

/** The payment methods loader under the name the payment component hands it out by. */
typealias GetPaymentMethodsAction = ResultProvider
