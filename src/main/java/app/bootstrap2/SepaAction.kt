/*
 * Lists every input the SEPA flow reduces: the loaded overview, edits to the form fields, the
 * prepare and save requests with their success results, and errors.
 */
package app.bootstrap2

import android.content.Intent
import app.text.TextRef
import com.stripe.android.model.ConfirmSetupIntentParams

internal sealed class SepaAction {

    data class Loaded(
        val result: StepsOverview,
    ) : SepaAction() {
        val steps: StepsOverview get() = result
    }

    data class Name(val name: String) : SepaAction()

    data class Email(val email: String) : SepaAction()

    data class Iban(val iban: String) : SepaAction()

    data object PrepareSepa : SepaAction() {
        /**
         * PrepareSuccess and SaveSuccess are nested only for naming; they extend SepaAction
         * directly, not the action that encloses them.
         */
        data class PrepareSuccess(val result: ConfirmSetupIntentParams) : SepaAction()
    }

    data class SaveSepa(
        val requestCode: Int,
        val data: Intent?,
    ) : SepaAction() {
        data object SaveSuccess : SepaAction()
    }

    data class Error(val message: TextRef?) : SepaAction()
}
