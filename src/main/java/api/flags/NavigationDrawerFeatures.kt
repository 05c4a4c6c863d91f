/*
 * Bundles the inbox consent state with on/off switches for the drawer's optional entries.
 */
package api.flags

import marketing.ChannelStateSource

data class NavigationDrawerFeatures(
    val inbox: ChannelStateSource.ConsentState,
    val paymentOptionEnabled: Boolean,
    val promoCodesEnabled: Boolean,
    val referralsEnabled: Boolean,
    val supportEnabled: Boolean,
    val ticketingEnabled: Boolean,
)
