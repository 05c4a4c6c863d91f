/*
 * Holds the host activity and client token for trying to complete a PayPal flow.
 */
package app.checkout

import androidx.fragment.app.FragmentActivity

internal data class TryCompletePaypalFlow(val hostActivity: FragmentActivity, val clientToken: String)
