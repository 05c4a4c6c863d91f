/*
 * Converts API products into Product, taking the avatar from the product or else its provider, and
 * merges product bounds into one box.
 */
package app.booking.model

import app.convert.toBounds
import app.geo.BoundingBox
import app.geo.plus
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.ApiProvider

// The dark mode avatar falls back to the light mode one when it is missing.
private fun ApiProduct.productAvatar() = avatar?.versions?.small?.url?.let {
    Product.Avatar(lightModeUrl = it, darkModeUrl = avatarDarkmode?.versions?.small?.url ?: it)
}

/**
 * Same fallback as the product avatar; null when the provider has no small light mode url.
 */
private fun ApiProvider.providerAvatar() = avatar?.versions?.small?.url?.let {
    Product.Avatar(lightModeUrl = it, darkModeUrl = avatarDarkmode?.versions?.small?.url ?: it)
}

/**
 * Returns null when no product has bounds; otherwise folds the boxes with plus, so three boxes a,
 * b, c give (a + b) + c.
 */
fun List<Product>.mergeBoundingBoxes(): BoundingBox? = mapNotNull { it.boundingBox }
    .takeIf { it.isNotEmpty() }?.reduce { acc, boundingBox -> acc + boundingBox }

/**
 * The product avatar wins; the provider avatar is used only when the product has no small light
 * mode url. A missing description becomes empty.
 */
fun ApiProduct.toProduct(provider: ApiProvider?): Product = Product(
    id = id,
    name = name,
    description = description.orEmpty(),
    avatar = productAvatar() ?: provider?.providerAvatar(),
    drtArea = drtArea,
    intermodalArea = intermodalArea,
    boundingBox = boundingBox?.toBounds(),
)
