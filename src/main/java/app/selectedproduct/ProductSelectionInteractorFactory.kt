/*
 * Builds a ProductSelectionInteractor by passing its five dependencies straight to
 * ProductSelectionInteractorImpl, so callers only see the interface type.
 */
package app.selectedproduct

import app.bootstrap.SessionRepository
import app.bootstrap3.GetAllProductsAction
import app.preferences.SelectedProductIdListener

class ProductSelectionInteractorFactory {
    /**
     * Keeps no state, and each call returns a new interactor instance.
     */
    fun createInteractor(
        getAllProductsAction: GetAllProductsAction,
        selectedProductIdListener: SelectedProductIdListener,
        saveSelectedProductAction: SaveSelectedProductAction,
        productSelectionEventObserver: ProductSelectionEventObserver,
        bootstrapRepository: SessionRepository
    ): ProductSelectionInteractor {
        return ProductSelectionInteractorImpl(getAllProductsAction, selectedProductIdListener, saveSelectedProductAction, productSelectionEventObserver, bootstrapRepository)
    }
}
