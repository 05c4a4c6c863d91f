package app.payment5

import app.payment6.PaymentItemSource

/**
 * The SelvaTec account entry of the payment screen's data.
 */
typealias SelvaTecAccount = PaymentItemSource.SelvaTecAccountItem
