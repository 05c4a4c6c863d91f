package app.productselection

import app.selectedproduct.SaveSelectedProductAction

/**
 * The product selection getter the bookings component reads.
 */
interface ProductSelectionComponent {
    fun getSaveSelectedProductAction(): SaveSelectedProductAction

    companion object {
        /**
         * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ProductSelectionComponent

        fun get(): ProductSelectionComponent = instance
    }
}
