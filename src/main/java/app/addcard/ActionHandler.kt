package app.addcard

import app.result.Result
import app.text.TextRef
import com.stripe.android.model.CardParams

/**
 * Kotlin copy of ActionHandler.java, so implementers get the suspend call: creates the card's setup
 * and yields the confirmation the fragment runs, or the message of the failure.
 */
interface ActionHandler {
    suspend fun handleAction(params: CardParams): CardSetupResult
}

/** A created card setup: the confirmation to run on the fragment, or the failure's message. */
typealias CardSetupResult = Result<suspend (AddCreditCardFragment) -> Unit, TextRef?>
