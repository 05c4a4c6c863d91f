package app.editname

/**
 * The fragment that hosts the edit-name view model, under the name the screen embeds it by.
 */
typealias EditNameHostViewModel = EditNameFragment

internal fun EditNameFragment.setViewModel(viewModel: EditNameViewModel) {
    this.viewModel = viewModel
}

/**
 * Throws IllegalStateException when the fragment has no view model yet, instead of returning null.
 */
internal fun EditNameFragment.requireViewModel(): EditNameViewModel =
    checkNotNull(viewModel) { "ViewModel is not initialized" }
