package app.payment

/** The name the ride screen gives ContentRenderer (PageFactory passes a ContentRenderer there). */
typealias FormatPaymentMethodAction = app.payment6.ContentRenderer
