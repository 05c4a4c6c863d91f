package app.payment6

/**
 * Starts the PayPal flow; [PayPalTokenizer] does it with the SDK.
 */
typealias StartPaypalFlowAction = PayPalTokenizeStep
