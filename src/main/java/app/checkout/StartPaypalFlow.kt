/*
 * Holds the host activity and client token that start a PayPal flow.
 */
package app.checkout

import androidx.fragment.app.FragmentActivity

internal data class StartPaypalFlow(
    val hostActivity: FragmentActivity,
    val clientToken: String,
)
