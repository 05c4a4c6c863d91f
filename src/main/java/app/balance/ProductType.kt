package app.balance

/**
 * What a payment is for; each product type has its own set of accepted payment methods.
 */
enum class ProductType {
    RIDE,
    TIP,
    SERVICE_CREDITS,
    PERSONAL_DISCOUNT,
    FAILED_PAYMENTS,
    TICKETING_PRODUCT,
}
