package app.checkout

import androidx.fragment.app.FragmentActivity
import app.text.TextRef

/**
 * The changes of the PayPal flow store.
 */
sealed interface PaypalEvent {
    /** The screen hands its activity to the flow (on start and on retry). */
    data class HostAttached(val hostActivity: FragmentActivity) : PaypalEvent

    data class ClientTokenReceived(val hostActivity: FragmentActivity, val clientToken: String) : PaypalEvent

    /** The browser switch came back with the account's data. */
    data class MethodDataReceived(val addPaypalMethodData: AddPaypalMethodData) : PaypalEvent

    /** No browser switch result yet: the flow is still running. */
    data object NoBrowserResult : PaypalEvent

    data object MethodAdded : PaypalEvent

    data class Failed(val errorMessage: TextRef) : PaypalEvent
}
