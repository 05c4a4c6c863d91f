package app.data

import app.preferences.SelectedProductIdListener

/**
 * Stored data the screens' components read.
 */
interface DataComponent {
    /** The stored id of the selected product. */
    val selectedProductIdListener: SelectedProductIdListener

    companion object {
        /**
         * Must be assigned before first read, otherwise access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: DataComponent

        fun get(): DataComponent = instance

        fun instance(): DataComponent = instance
    }
}
