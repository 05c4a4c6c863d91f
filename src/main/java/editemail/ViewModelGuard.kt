@file:JvmName("ViewModelGuard")

package editemail

internal fun EditEmailFragment.requireViewModel(): EditEmailViewModel =
  checkNotNull(viewModel) { "ViewModel is not initialized" }
