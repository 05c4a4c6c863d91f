package paymentbox

/** The purchase kind a payment box charges for, by the booking sheet's name. */
typealias PaymentType = app.balance.ProductType
