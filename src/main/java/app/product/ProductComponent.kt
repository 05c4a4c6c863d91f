package app.product

import app.preferences.SelectedProductIdListener
import app.selectedproduct.GetSelectedProductAction
import app.selectedproduct.ProductSelectionInteractor
import app.selectedproduct.SaveSelectedProductAction

/**
 * The product-selection getters the booking component reads.
 */
interface ProductComponent {
    fun getSelectedProductAction(): GetSelectedProductAction

    fun getProductSelectionInteractor(): ProductSelectionInteractor

    fun getSaveSelectedProductAction(): SaveSelectedProductAction

    /** The stored selected product id, as the home screen's component reads it. */
    fun getProductSelectionRepository(): SelectedProductIdListener

    /** This component, for callers that read `instance.get()`. */
    fun get(): ProductComponent = this

    companion object Holder {
        /**
         * Must be assigned before the first read; otherwise lateinit throws.
         */
        lateinit var instance: ProductComponent

        fun get(): ProductComponent = instance

        /** The holder itself, for callers that read `holder.get()`. */
        val holder: Holder get() = this
    }
}
