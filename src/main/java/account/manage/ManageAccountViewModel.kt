/*
 * Holds account screen state, fills it from the user data stream and runs account deletion.
 * Internal RegistrationState lives in a logged state flow. uiState maps each state to a
 * RegistrationViewState and drops repeats. It starts from the mapped initial state, so the first
 * value shows loading. A deletion failure clears loading and sends the error message through
 * events as a one-off TextRef.
 */
package account.manage

import androidx.lifecycle.viewModelScope
import app.contract.StateFactoryHolder
import app.contract.values
import app.flow.toLoggedStateFlow
import app.res.ids.StringIds
import app.result.Result
import app.text.TextRef
import app.userdiscount.ProducerFunction
import app.userdiscount.ResultMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

class ManageAccountViewModel(
  getUserDataAction: ProducerFunction,
  private val deleteAndLogoutUserAction: ResultMapper,
) : BaseViewModel() {

  /**
   * Starts loading until the first user data emission arrives.
   */
  private val mutableState = RegistrationState(loading = true).toLoggedStateFlow(viewModelScope, "ManageAccount")

  override val uiState: StateFlow<RegistrationViewState> =
    mutableState.map(::toUiState).distinctUntilChanged()
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), toUiState(mutableState.value))

  private val eventFlow = StateFactoryHolder.factory.create()

  override val events: Flow<TextRef> = eventFlow.provideSource().values()

  init {
    viewModelScope.launch {
      // Every emission replaces profile, permission, discount and concession email fields and
      // clears loading; collection lasts as long as the view model scope.
      getUserDataAction().collect {
        mutableState.update { state ->
          state.withUserProfile(it.userProfile).copy(
            permissionCenterEnabled = it.permissionCenterEnabled,
            appliedDiscounts = it.appliedDiscounts,
            applyForConcessionaryFareEmail = it.concessionEmail,
            loading = false
          )
        }
      }
    }
  }

  override fun handleDeleteResult() {
    viewModelScope.launch {
      // A successful deletion changes no state here.
      when (val deleteResult = deleteAndLogoutUserAction()) {
        is Result.Success -> {}
        is Result.Failure -> {
          mutableState.update {
            it.copy(loading = false)
          }
          eventFlow.emit(deleteResult.error.message)
        }
      }
    }
  }

  private fun toUiState(state: RegistrationState) =
    RegistrationViewState(
      fullName = state.fullName,
      customerId = state.customerId?.let { TextRef.ofResource(StringIds.labelPassword, it) },
      phoneNumber = state.phoneNumber,
      emailText = state.email?.let { TextRef.ofString(it.address) } ?: TextRef.ofResource(StringIds.messageError),
      concessionaryFare = state.toDiscountInfo(),
      showEmailConfirmationText = state.email?.confirmed == false,
      showPermissionCenter = state.permissionCenterEnabled,
      loading = state.loading
    )
}
