package payment

import app.balance.ProductType

/**
 * The kind of purchase a payment box is shown for; the same values as [ProductType].
 */
typealias PaymentSegment = ProductType
