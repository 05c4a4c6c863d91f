package app.feature

import app.selectedproduct.ProductSelectionEvents

/**
 * Objects that several features share.
 */
interface FeatureComponent {
    /** The one channel between the drawer's product row and the product selection. */
    val productSelectionEvents: ProductSelectionEvents

    companion object {
        /**
         * Must be assigned before first read, otherwise access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: FeatureComponent

        fun get(): FeatureComponent = instance

        fun instance(): FeatureComponent = instance
    }
}
