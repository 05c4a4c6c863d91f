package calrivik

/**
 * The text a shop ticket shows under its price: other payment options exist.
 */
val AdditionalPaymentOptionsTextRes: Int = R.string.additional_payment_options
