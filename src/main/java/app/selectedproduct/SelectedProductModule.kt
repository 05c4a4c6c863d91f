package app.selectedproduct

class SelectedProductModule {
    /**
     * Wraps the given action in a SelectedProductPresenterImpl and returns it as the presenter
     * interface.
     */
    fun createSelectedProduct(getSelectedProductAction: GetSelectedProductAction): SelectedProductPresenter =
        SelectedProductPresenterImpl(getSelectedProductAction)
}
