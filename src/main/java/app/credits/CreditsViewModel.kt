/*
 * Loads the offered credit packages once when the view model is created and keeps the purchase
 * screen's BuyCreditsState in a state flow that uiState maps to a ViewState. Package selection and
 * purchases replace the Loaded state with modified copies. Purchase outcomes and errors go into
 * one shared event flow, which is split into the purchaseResults and errors streams. Selection and
 * purchase work on a Loaded state, so they depend on the initial load having succeeded with at
 * least one package.
 */
package app.credits

import androidx.lifecycle.viewModelScope
import app.balance.PaymentMethod
import app.contract.stateIn as shareEvents
import app.flow.toLoggedStateFlow
import app.payment6.FormatMoneyAction
import app.payment6.PurchaseResult
import app.payment6.PurchaseServiceCreditsAction
import app.result.Result
import app.resources.AppResourceIds
import app.text.TextRef
import app.text.TextRef.CREATOR.toResourceTextRef
import bootstrap2.CreditOptionsSource
import com.dormeria.lib.api.v1.models.ApiOfferedCreditPackage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class CreditsViewModel(
        loadCreditPackagesAction: CreditOptionsSource,
        formatMoneyAction: FormatMoneyAction,
        private val purchaseServiceCreditsAction: PurchaseServiceCreditsAction
) : BuyCreditsViewModel(){



    private val mutableState: MutableStateFlow<BuyCreditsState> =
        BuyCreditsState.Init.toLoggedStateFlow(viewModelScope, "Credits")

    /**
     * The initial value is mapped directly from the current state, so uiState has a value before
     * the mapping collector runs. Eagerly starts that collection as soon as the view model exists.
     */
    override val uiState: StateFlow<ViewState> = mutableState.map {
        BuyCreditsStateMapper.toViewState(it, formatMoneyAction)
    }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            BuyCreditsStateMapper.toViewState(
                    mutableState.value,
                    formatMoneyAction
            )
    )

    /**
     * With default settings there is no replay, so an event reaches only the collectors that are
     * active when it is emitted.
     */
    private val eventChannel = MutableSharedFlow<BuyCreditsEvent>()

    init {
        viewModelScope.launch {

            // On Failure only an error event is sent, and the state stays Init.
            when (val r = loadCreditPackagesAction()) {
                is Result.Success -> if (r.data.isNotEmpty()) {
                    // Packages are sorted by ascending cost, and the cheapest one is preselected.
                    // For example, costs 5, 2 and 9 become 2, 5, 9, with the cost-2 package
                    // selected.
                    val sortedList = r.data.sortedBy { it.cost.amount }
                    mutableState.value =
                        BuyCreditsState.Loaded(sortedList, sortedList.first(), false)
                } else {
                    // An empty list is reported both as the Empty state and as an error event.
                    mutableState.value = BuyCreditsState.Empty
                    eventChannel.emit(BuyCreditsEvent.Error(NO_PACKAGES.toResourceTextRef()))
                }

                is Result.Failure ->
                    eventChannel.emit(
                        BuyCreditsEvent.Error(r.error.message)
                    )
            }
        }
    }

    override val purchaseResults: Flow<TextRef> =
        eventChannel.filter { it is BuyCreditsEvent.CreditAdded }
            .map {
                // Every CreditAdded event maps to the same fixed text.
                CREDIT_ADDED.toResourceTextRef()
            }.shareEvents(viewModelScope)

    override val errors: Flow<TextRef> =
        eventChannel.filter { it is BuyCreditsEvent.Error }
            .map {
                (it as BuyCreditsEvent.Error).message
            }.shareEvents(viewModelScope)

    override fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        mutableState.observeState { state ->
            purchaseWithMethod(paymentMethod, state)
        }
    }

    override fun selectPackage(newSelection: ApiOfferedCreditPackage) {
        mutableState.observeState { state ->
            selectPackageInState(newSelection, state)
        }
    }

    private fun purchaseWithMethod(paymentMethod: PaymentMethod, state: BuyCreditsState.Loaded) {
        // isPurchasing is set before the coroutine starts, so the UI reflects it immediately.
        mutableState.value = state.copy(isPurchasing = true)
        viewModelScope.launch {
            // await suspends until the purchase completes. The selected package's cost amount and
            // coin value are passed as the two amounts.
            val result = purchaseServiceCreditsAction(
                    servicesAmountSum = state.selected.cost.amount,
                    selectedCoins = state.selected.value.amount,
                    paymentMethod = paymentMethod
            ).await()
            when (result) {
                is PurchaseResult.Success -> {
                    // Each branch copies the snapshot taken when the purchase started, with
                    // isPurchasing reset to false.
                    mutableState.value = state.copy(isPurchasing = false)
                    eventChannel.emit(BuyCreditsEvent.CreditAdded)
                }

                is PurchaseResult.UnknownError -> {
                    mutableState.value = state.copy(isPurchasing = false)
                    eventChannel.emit(
                        BuyCreditsEvent.Error(
                            (result.message ?: AppResourceIds.UNKNOWN_ERROR.toResourceTextRef())
                        )
                    )
                }

                PurchaseResult.ConnectivityError -> {
                    mutableState.value = state.copy(isPurchasing = false)
                    eventChannel.emit(
                        BuyCreditsEvent.Error(
                            (AppResourceIds.CONNECTIVITY_ERROR.toResourceTextRef())
                        )
                    )
                }
            }
        }
    }
    private fun selectPackageInState(
            aocp: ApiOfferedCreditPackage,
            state: BuyCreditsState.Loaded
    ) {
        // Only the selection changes. The package list and isPurchasing are kept from the given
        // state.
        mutableState.value = state.copy(selected = aocp)
    }

}
