package app.ixvilin.seriesdetail

import app.text.TextRef

/**
 * State of the series detail screen: Loading until the first series arrives, Idle once the series
 * was cancelled (the fragment then navigates up).
 */
sealed interface SeriesDetailViewState {
    data object Loading : SeriesDetailViewState
    data object Idle : SeriesDetailViewState

    /**
     * title holds the series' dates, subtitle its route. While another ride is current,
     * showsSnackbarOnRideClick is set and a ride tap only shows a snackbar.
     */
    data class Content(
        val title: TextRef,
        val subtitle: TextRef,
        val rides: List<RideItem>,
        val showsSnackbarOnRideClick: Boolean,
        val cancelEnabled: Boolean,
    ) : SeriesDetailViewState
}
