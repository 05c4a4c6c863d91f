// Kotlin copy of the decompiled PlaybackStateUtils.java beside it: the same four checks as extensions (the form
// UserDataLoader calls them in), read from the v1 bootstrap the session repository delivers.
@file:JvmName("PlaybackStateUtils")

package app.userdiscount

import com.dormeria.lib.api.v1.models.ApiBootstrapResponse

/**
 * The address concessionary fare applications go to: the client's support email. Null and blank
 * text both give null, so callers get either null or non-blank text.
 */
fun ApiBootstrapResponse?.getNonBlankText(): String? =
    this?.client?.supportEmail?.takeUnless { it.isBlank() }

/**
 * Concessionary fares can be applied for. A null bootstrap gives false.
 */
fun ApiBootstrapResponse?.isPlaying(): Boolean =
    this?.provider?.features?.supportsApplyForConcessionaryFare ?: false

/**
 * Personal (non-purchasable) discounts apply. A null bootstrap gives false.
 */
fun ApiBootstrapResponse?.isPaused(): Boolean =
    this?.provider?.features?.concessionaryFaresEnabled ?: false

/**
 * The permission center (the marketing channel permissions) is on. A null bootstrap gives false.
 */
fun ApiBootstrapResponse?.isLive(): Boolean =
    this?.provider?.features?.marketingAutomation ?: false
