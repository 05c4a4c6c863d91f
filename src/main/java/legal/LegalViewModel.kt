/*
 * Loads the legal document URLs once, when the view model is created, and publishes them as state.
 * The state starts as loading with null URLs. The single load replaces it with either the fetched
 * URLs or null URLs, and loading ends either way. On failure, the error message is also sent
 * through the events source that the screen receives.
 */
package legal

import androidx.lifecycle.viewModelScope
import app.contract.StateFactoryHolder
import app.legaldata.LegalDataAction
import app.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LegalViewModel(private val getLegalDataAction: LegalDataAction) : BaseLegalViewModel() {
    /**
     * This initial state is what collectors see until the load completes.
     */
    private val mutableState = MutableStateFlow(
        State(
            termsOfServiceUrl = null,
            privacyPolicyUrl = null,
            isLoading = true
        )
    )
    override val state: StateFlow<State> = mutableState
    private val tracker = StateFactoryHolder.factory.create()
    override val events = tracker.provideSource()

    init {
        // Runs in viewModelScope, so the load is cancelled if the view model is cleared first.
        viewModelScope.launch {
            when (val result = getLegalDataAction()) {
                is Result.Success -> {
                    mutableState.value =
                        State(
                            termsOfServiceUrl = result.data.termsOfServiceUrl,
                            privacyPolicyUrl = result.data.privacyPolicyUrl,
                            isLoading = false
                        )
                }
                is Result.Failure -> {
                    // On failure loading ends with null URLs, and the error message is emitted
                    // as an event.
                    mutableState.value =
                        State(
                            termsOfServiceUrl = null,
                            privacyPolicyUrl = null,
                            isLoading = false
                        )
                    val textRef = result.error.message
                    tracker.emit(textRef)
                }
            }
        }
    }
}
