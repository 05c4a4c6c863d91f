package ride.details

import app.presentation.deps.RideDetailsData

/**
 * Kotlin copy of UiStateMapper.java (kept beside it), as the top-level functions
 * RideDetailsViewModel calls. Init maps to Loading or Empty by its loading flag; Ready keeps only
 * the items and the cancellable flag.
 */
internal fun toUiState(state: PaymentSelectionState): RideDetailsState =
    when (state) {
        is PaymentSelectionState.Init -> if (state.loading) RideDetailsState.Loading else RideDetailsState.Empty
        is PaymentSelectionState.Ready -> RideDetailsState.Ready(state.items, state.isCancellable)
    }

internal fun toReadyState(data: RideDetailsData): PaymentSelectionState.Ready =
    PaymentSelectionState.Ready(
        items = data.items,
        isCancellable = data.isCancellable,
        fareBreakdown = data.fareBreakdown,
        paymentMethodData = data.paymentMethodData,
        rideVersion = data.rideVersion,
    )
