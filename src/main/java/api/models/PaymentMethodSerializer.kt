package api.models

/**
 * "cash", "psp_provided", "stripe" ...; an unknown method reads as UNSUPPORTED.
 */
object PaymentMethodSerializer :
    FallbackEnumSerializer<PaymentMethod>(PaymentMethod.entries.toTypedArray(), PaymentMethod.UNSUPPORTED)
