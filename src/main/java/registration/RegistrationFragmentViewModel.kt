package registration

/**
 * The fragment's view model once RegistrationScreen has assigned it; throws before that.
 */
internal fun RegistrationFragment.requireViewModel(): RegistrationViewModel =
    checkNotNull(viewModel) { "ViewModel not set" }
