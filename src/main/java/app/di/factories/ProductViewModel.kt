package app.di.factories

import kotlinx.coroutines.flow.Flow
import prebooking.TextInputView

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
}
