package app.payment4

/** A payment method the payments screen starts with. */
typealias InitialPaymentMethod = app.balance.PaymentMethod

/** A pass, by its id. */
typealias Pass = String
