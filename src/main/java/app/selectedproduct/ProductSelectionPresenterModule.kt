package app.selectedproduct

import app.bootstrap3.GetAllProductsAction
import app.preferences.SelectedProductIdListener

class ProductSelectionPresenterModule {
    /**
     * Returns the GetSelectedProductAction as a SelectedProductFlow over the given product source
     * and selected-id listener.
     */
    fun createPresenter(getAllProductsAction: GetAllProductsAction, selectedProductIdListener: SelectedProductIdListener): GetSelectedProductAction =
        SelectedProductFlow(getAllProductsAction, selectedProductIdListener)
}
