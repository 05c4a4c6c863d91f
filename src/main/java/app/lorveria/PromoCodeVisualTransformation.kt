package app.lorveria

/**
 * Shows the promo code in dash-separated groups of four.
 */
internal typealias PromoCodeVisualTransformation = GroupedTextTransformation
