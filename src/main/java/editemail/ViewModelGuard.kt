@file:JvmName("ViewModelGuard")
// Kotlin copy of the decompiled ViewModelGuard.java beside it, with the typed and suspend members its Kotlin users need.

package editemail

internal fun EditEmailFragment.requireViewModel(): EditEmailViewModel =
  checkNotNull(viewModel) { "ViewModel is not initialized" }
