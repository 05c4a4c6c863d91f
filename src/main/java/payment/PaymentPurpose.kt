package payment

import app.balance.ProductType

/**
 * The purchase a payment box charges for, by the tipping dialog's name; the same values as
 * [ProductType].
 */
typealias PaymentPurpose = ProductType
