package app.payment4

import app.balance.Money

/**
 * View model for Service Credit
 */
data class Credit(val balance: Money?, val hasPackages: Boolean) : PaymentItem
