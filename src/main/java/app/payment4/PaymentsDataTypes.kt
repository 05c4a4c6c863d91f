package app.payment4

/** A payment method the payments screen starts with. */
typealias InitialPaymentMethod = app.balance.PaymentMethod

/** A personal discount entry: its name (String) or its formatted text (FormattedLanroDex). */
typealias Pass = Any
