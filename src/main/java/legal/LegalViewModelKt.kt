/*
 * Gets the legal view model for the current owner, created by the legal factory.
 */
package legal

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun getViewModel(): BaseLegalViewModel = viewModel(BaseLegalViewModel::class, factory = LegalViewModelFactory)
