/*
 * Hosts PermissionRationaleFragment in Compose and, through the update callback, gives it the view
 * model created by ViewModelFactory.
 */
package brarevex

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun PermissionRationaleScreen(
  viewModel: ViewModel = viewModel<LocationPermissionViewModel>(factory = ViewModelFactory)
) {
  AndroidFragment<PermissionRationaleFragment>(
    modifier = Modifier
  ) { fragment ->
    bindFragmentToViewModel(viewModel, fragment)
  }
}

private fun bindFragmentToViewModel(
  viewModel: ViewModel,
  fragment: PermissionRationaleFragment
) {
  // Passing any other ViewModel type throws ClassCastException here.
  fragment.viewModel = viewModel as LocationPermissionViewModel
}
