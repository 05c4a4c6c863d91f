package app.payment6

/** The payment method types source under the name the payment component hands it out by. */
typealias GetPaymentMethodTypesAction = ProductSource
