package app.bootstrap2

import android.content.Intent
import androidx.fragment.app.Fragment
import app.mapping.BaseViewModel
import app.text.TextRef
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Kotlin copy of PaymentViewModel.java: the contract the SEPA screen observes, events, states and
 * user actions, with the names the add-SEPA fragment reads them by.
 */
abstract class PaymentViewModel : BaseViewModel() {

    abstract val savedEvent: Observable<Unit>

    abstract val loadingState: Single<TextRef>

    abstract val submitState: Single<String>

    abstract val idleState: Single<String>

    abstract val savedState: Single<String>

    abstract val preparingEvent: Observable<Boolean>

    abstract val saveEvent: Observable<suspend (Fragment) -> Unit>

    abstract val confirmEvent: Observable<TextRef>

    abstract val cancelEvent: Observable<Boolean>

    abstract val errorMessage: Observable<Boolean>

    abstract fun setEmail(iban: String)

    abstract fun setPhone(name: String)

    abstract fun onConfirm()

    abstract fun onError(email: String)

    abstract fun onActivityResult(requestCode: Int, intent: Intent?)

    /** Whether the fields can be edited. */
    val formEnabled: Observable<Boolean> get() = preparingEvent

    val name: Single<String> get() = submitState

    val email: Single<String> get() = idleState

    val iban: Single<String> get() = savedState

    val mandateText: Single<TextRef> get() = loadingState

    val submitEnabled: Observable<Boolean> get() = cancelEvent

    val loading: Observable<Boolean> get() = errorMessage

    val fragmentActions: Observable<suspend (Fragment) -> Unit> get() = saveEvent

    val closeEvent: Observable<Unit> get() = savedEvent

    fun onNameChanged(name: String) = setPhone(name)

    fun onEmailChanged(email: String) = onError(email)

    fun onIbanChanged(iban: String) = setEmail(iban)

    companion object {
        /** Same value as the base class code; onActivityResult receives the code to check against it. */
        const val REQUEST_CODE = BaseViewModel.BASE_REQUEST_CODE
    }
}

/** The error messages, under the name the add-SEPA fragment reads; SepaPresenter keeps its own private errors stream. */
internal val PaymentViewModel.errors: Observable<TextRef> get() = confirmEvent
