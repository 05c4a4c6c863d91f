package app.payment6

/** The payment method list reload under the name the SelvaTec view model takes it by. */
typealias RefreshPaymentMethodsAction = app.payments.RefreshPaymentMethods
