package app.ui.event

data class ViewState(
    val sections: List<Section>,
    val selectionMode: SelectionMode?,
    val isLoading: Boolean,
) {
    /**
     * Typed to StaticItem, so no other UiSelectableMenuItem kind can be offered.
     */
    data class SelectionMode(
        val items: List<UiSelectableMenuItem.StaticItem>,
    )
}
