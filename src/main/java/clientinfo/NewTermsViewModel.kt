/*
 * Loads the legal URLs once when created and stores acceptance when asked, exposing a state plus
 * two one-shot streams. A successful fetch replaces the Initial state with clickable content.
 * Fetch errors and failed updates emit messages on secondaryFlow, and a successful update emits on
 * primaryFlow.
 */
package clientinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.toLoggedStateFlow
import app.resources.AppResourceIds
import app.result.Result as ActionResult
import app.text.TextRef
import app.user.UpdateUserFlagsAction
import app.user.UserFlags
import clientinfo.GetClientInfoUrlsAction.FetchResult
import clientinfo.GetClientInfoUrlsAction.FetchResult.FetchError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewTermsViewModel internal constructor(
    private val getClientInfoUrlsAction: GetClientInfoUrlsAction,
    private val updateUserFlagsAction: UpdateUserFlagsAction,
) : ViewModel(), ViewModelContract {
    /**
     * These shared flows have no replay, so a message emitted while nothing collects is dropped
     * rather than kept for a later collector.
     */
    private val mutableEvents = MutableSharedFlow<TextRef>()
    override val secondaryFlow: Flow<TextRef> = mutableEvents

    private val mutableClicks = MutableSharedFlow<Unit>()
    override val primaryFlow: Flow<Unit> = mutableClicks

    private val mutableState: MutableStateFlow<NewTermsViewState> =
        toLoggedStateFlow(NewTermsViewState.Initial, viewModelScope, tag = "NewTermsViewModel")
    override val state: StateFlow<NewTermsViewState> = mutableState

    /**
     * The fetch runs once per view model instance in viewModelScope, so it is cancelled when the
     * view model is cleared.
     */
    init {
        viewModelScope.launch {
            when (val fetchResult = getClientInfoUrlsAction.fetch()) {
                FetchError.Connectivity -> mutableEvents.emit(TextRef.ofResource(AppResourceIds.errorNoConnection))
                is FetchError.Generic -> mutableEvents.emit(fetchResult.message ?: TextRef.ofResource(AppResourceIds.errorGeneric))
                is FetchResult.Success -> {
                    mutableState.update {
                        NewTermsViewState.ClickableContent(
                            fetchResult.termsOfServiceUrl,
                            fetchResult.privacyPolicyUrl,
                            fetchResult.imprintUrl,
                        )
                    }
                }
                // An interrupted fetch leaves the state Initial and shows no message.
                FetchError.Interrupted -> Unit // do nothing
            }
        }
    }

    /**
     * Each call launches its own update, and a Failure emits the generic error instead of closing
     * the dialog.
     */
    override fun acceptTerms() {
        viewModelScope.launch {
            when (updateUserFlagsAction.update(UserFlags(termsAccepted = true))) {
                is ActionResult.Success -> mutableClicks.emit(Unit)
                is ActionResult.Failure -> mutableEvents.emit(TextRef.ofResource(AppResourceIds.errorGeneric))
            }
        }
    }
}
