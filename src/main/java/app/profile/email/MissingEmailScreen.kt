/*
 * Hosts MissingEmailFragment in Compose and hands it a view model, by default one built by
 * MissingEmailViewModelFactory.
 */
package app.profile.email

import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun MissingEmailScreen(
    viewModel: ViewModel = viewModel<MissingEmailViewModel>(
        factory =
        MissingEmailViewModelFactory,
    ),
) {
    // Any view model that is not a MissingEmailViewModel fails this cast.
    AndroidFragment<MissingEmailFragment> { it.viewModel = viewModel as MissingEmailViewModel }
}
