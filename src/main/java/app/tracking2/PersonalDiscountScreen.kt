/*
 * Embeds PersonalDiscountFragment in Compose and hands it a view model obtained through
 * ViewModelFactory. The parameter is typed as ViewModel, but the assignment casts it to
 * StateViewModel, so passing any other view model type throws ClassCastException.
 */
package app.tracking2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun PersonalDiscountScreen(
    viewModel: ViewModel =
        viewModel(
            StateViewModel::class,
            factory = ViewModelFactory,
        ),
) {
    AndroidFragment<PersonalDiscountFragment>(
        modifier = Modifier,
        fragmentState = rememberFragmentState(),
        ) { fragment ->
        fragment.viewModel = viewModel as StateViewModel
    }
}
