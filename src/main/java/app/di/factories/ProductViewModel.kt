package app.di.factories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import prebooking.TextInputView
import ride.creation.bottomsheet.ProductSelectionViewState

/**
 * Thin wrapper over productDelegate, and ButtonsViewModel and MapViewModel forward the same six
 * TextInputView members in the same way.
 */
class ProductViewModel(private val productDelegate: TextInputView) : TextInputView {
    override fun setTitle(productId: String) {
        productDelegate.setTitle(productId)
    }

    override fun setHint(productId: String) {
        productDelegate.setHint(productId)
    }

    override fun getText(): Flow<*> {
        return productDelegate.getText()
    }

    override fun getError(): Flow<*> {
        return productDelegate.getError()
    }

    override fun clear() {
        productDelegate.clear()
    }

    override fun getFocus(): Flow<*> {
        return productDelegate.getFocus()
    }

    // The product selection sheet's names for the same state and inputs.

    /** The product selection sheet's state: the products, the selected one and the current one. */
    internal val state: Flow<ProductSelectionViewState> =
        productDelegate.getText().filterIsInstance<ProductSelectionViewState>()

    fun onProductSelected(productId: String) = setTitle(productId)

    fun onProductConfirmed(productId: String) = setHint(productId)

    fun onProductSelectionCloseButtonClicked() = clear()
}
