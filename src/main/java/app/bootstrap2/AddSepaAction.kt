/*
 * Sealed set of steps for adding a SEPA payment method: preparing the entered details, confirming
 * the setup intent, saving the activity result and showing an error.
 */
package app.bootstrap2

import android.content.Intent
import app.text.TextRef
import com.stripe.android.model.ConfirmSetupIntentParams

internal sealed class AddSepaAction {
    data class PrepareSepa(val name: String, val email: String, val iban: String) : AddSepaAction()
    data class ConfirmSepa(val params: ConfirmSetupIntentParams) : AddSepaAction()

    data class SaveSepa(val requestCode: Int, val data: Intent?) : AddSepaAction()
    data class ShowError(val message: TextRef) : AddSepaAction()
}
