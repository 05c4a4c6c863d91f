package payment

/** The payment component (app.payment6.AppComponent) under the name this package's callers use. */
typealias PaymentComponent = app.payment6.AppComponent
