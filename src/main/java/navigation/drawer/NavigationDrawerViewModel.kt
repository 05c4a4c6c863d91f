/*
 * Drives a navigation drawer. At construction it loads the drawer data and turns each successful
 * result into a ready state, which uiState republishes as DrawerContentState; a failed load
 * becomes a generic error message event instead. Message and close events share one event flow,
 * and dismissEvents passes on only the close events. Logout and product selection are handed to
 * injected actions.
 */
package navigation.drawer

import androidx.lifecycle.viewModelScope
import api.flags.NavigationDrawerLoader
import app.flow.toLoggedStateFlow
import optional.orNull
import app.resources.AppResourceIds
import app.result.Result
import app.selectedproduct.ProductSelectionEventSender
import app.text.TextRef
import app.user.LogoutUserAction
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class NavigationDrawerViewModel(
    private val environmentText: Optional<String>,
    private val logoutUserAction: LogoutUserAction,
    private val productSelectionEventSender: ProductSelectionEventSender,
    loadNavigationDrawerInitialDataAction: NavigationDrawerLoader
) : SingleFlight() {

    /**
     * Starts at Init until the first successful load replaces it; the loader's success handler is
     * its only writer.
     */
    private val viewModelState: MutableStateFlow<DrawerStartState> =
        DrawerStartState.Init.toLoggedStateFlow(viewModelScope, "NavigationDrawerViewModel")
    /**
     * Eagerly started, seeded with the Init mapping so the UI always has a value before the load
     * completes.
     */
    override val uiState: StateFlow<DrawerContentState> = viewModelState.map { it.toUiState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, viewModelState.value.toUiState)

    /**
     * No replay or buffer, so an event emitted while nobody collects is dropped.
     */
    private val eventChannel = MutableSharedFlow<Any>()

    // Message events are collected here but not exposed through the base class
    private val screenEvents: Flow<TextRef> = eventChannel.filterIsInstance<MessageEvent>().map { it.text }
    /**
     * Maps each CloseEvent to Unit and ignores message events.
     */
    override val dismissEvents: Flow<Unit> = eventChannel.filterIsInstance<CloseEvent>().map { }

    init {
        viewModelScope.launch {
            // Each emission is handled in order, so a later success overwrites the earlier ready
            // state.
            loadNavigationDrawerInitialDataAction.load().collect { drawerStartState ->
                when (drawerStartState) {
                    is Result.Failure -> eventChannel.emit(MessageEvent(TextRef.ofResource(AppResourceIds.genericError)))
                    is Result.Success -> {
                        with(drawerStartState.data) {
                            // Each field is copied from the loaded data; an empty environmentText
                            // Optional becomes null.
                            viewModelState.value =
                                DrawerStartState.StartReady(
                                    firstName = username.firstName,
                                    lastName = username.lastName,
                                    menuItem = features,
                                    locationInfo = selectedProduct,
                                    selectProductAction = products,
                                    avatar = avatar,
                                    imprintUrl = imprintUrl,
                                    environmentText = environmentText.orNull()
                                )
                        }
                    }
                }
            }
        }
    }

    override fun logout() {
        logoutUserAction()
    }

    override fun sendProductSelection() {
        // Launched because send suspends, while this method returns at once.
        viewModelScope.launch { productSelectionEventSender.send() }
    }

    override fun sendCloseEvent() {
        // Launched so the emit, which may suspend until collectors take the event, does not block
        // the caller.
        viewModelScope.launch { eventChannel.emit(CloseEvent) }
    }

}

/**
 * Property form of toUiState(), so the map above can read it.toUiState.
 */
private val DrawerStartState.toUiState: DrawerContentState
    get() = toUiState()
