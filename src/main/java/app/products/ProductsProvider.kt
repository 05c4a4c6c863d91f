package app.products

/**
 * The product-selection getters under the name the help screen's factory reads them by.
 */
typealias ProductsProvider = app.product.ProductComponent
