package app.tracking2

import androidx.lifecycle.ViewModel
import app.balance.PaymentMethod
import app.text.TextRef
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin copy of StateViewModel.java (its decompiled form): the view model overrides these flows as
 * properties, which the Java form can't declare.
 */
abstract class StateViewModel : ViewModel() {
    abstract val eventFlow: Flow<TextRef>
    abstract val routeState: Flow<Unit>
    abstract val trackingState: Flow<Unit>
    abstract val uiState: StateFlow<PersonalDiscountDetailsState>

    abstract fun clearError()

    abstract fun select(item: PersonalDiscountItem?)

    abstract fun setLastUpdated(selectedDate: Instant)

    abstract fun submit(paymentMethod: PaymentMethod)
}
