package app.ui.event

import androidx.lifecycle.ViewModel
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The payments overview's view model as its screen drives it, under the name the implementation
 * extends.
 */
abstract class EditNameHostViewModel : ViewModel() {
    abstract val state: StateFlow<ViewState>

    abstract val events: Flow<TextRef>

    abstract fun loadCredits()

    abstract fun loadDiscounts()

    abstract fun showCreditOptions()

    abstract fun clearSelection()

    abstract fun showPaymentMethods()

    abstract fun removePaymentMethod(id: String)
}
