package app.calrivik

/**
 * What the ticket shop's configuration step can ask of the screen's view model.
 */
interface CalriVikActions {
    fun onBackClicked()
}
