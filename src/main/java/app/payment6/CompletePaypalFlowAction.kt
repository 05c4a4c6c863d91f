package app.payment6

/**
 * Completes the PayPal flow from its browser-switch result; [PaypalTokenizer] does it with the SDK.
 */
typealias CompletePaypalFlowAction = BrowserSwitcher
