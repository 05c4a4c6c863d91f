/*
 * Hosts the search fragment inside Compose and gives the destination's parameters to both the view
 * model factory and the fragment's argument bundle. Once the fragment is created, it is handed the
 * same view model.
 */
package app.search.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.destination.SearchDestination
import ride.creation.search.DefaultSearchViewModel
import ride.creation.search.SearchViewModelFactory

@Composable
fun SearchScreen(
    destination: SearchDestination,
    viewModel: ViewModel = viewModel(
        DefaultSearchViewModel::class,
        factory = SearchViewModelFactory(destination.parameters),
    ),
) {
    // The fragment gets the same parameters under this key as the factory above, so both start
    // from one input.
    val args = bundleOf(
        "ARG_PARAMETERS" to destination.parameters
    )
    AndroidFragment<SearchFragment>(
        Modifier,
        rememberFragmentState(),
        args,
    ) { fragment ->
        bindSearchViewModel(viewModel, fragment)
    }
}

private fun bindSearchViewModel(viewModel: ViewModel, fragment: SearchFragment) {
    // A caller that overrides viewModel must pass a DefaultSearchViewModel, or this cast throws
    // ClassCastException.
    fragment.viewModel = viewModel as DefaultSearchViewModel
}
