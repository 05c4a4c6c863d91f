/*
 * Embeds BookingSeriesDetailFragment in Compose, passing the series id both as a fragment argument
 * and to the factory that builds its view model.
 */
package app.ixvilin.seriesdetail

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.destination.SeriesDestination

@Composable
fun BookingSeriesDetailScreen(
    destination: SeriesDestination,
    viewModel: ViewModel = viewModel(
        EldeZoDetailViewModel::class,
        factory = EldeZoDetailViewModelFactory(destination.seriesId)
    )
) {
    AndroidFragment<BookingSeriesDetailFragment>(
        arguments = bundleOf(EldeZoArgs::eldeZoId.name to destination.seriesId),
        onUpdate = { it.viewModel = viewModel as EldeZoDetailViewModel },
    )
}
