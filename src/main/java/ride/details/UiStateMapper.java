/*
 * Maps between payment selection state and ride details UI state. toUiState turns a selection
 * state into a RideDetailsState, and toUiModel builds a Ready selection state from
 * RideDetailsData, each through a private helper.
 */
package ride.details;

import app.presentation.deps.RideDetailsData;

import kotlin.NoWhenBranchMatchedException;

public abstract class UiStateMapper {

    public static final RideDetailsState toUiState(PaymentSelectionState state) {
        return mapState(state);
    }

    public static final PaymentSelectionState.Ready toUiModel(RideDetailsData data) {
        return mapModel(data);
    }

    private static final RideDetailsState mapState(PaymentSelectionState state) {
        if (state instanceof PaymentSelectionState.Init) {
            // An Init state maps by its loading flag: true gives Loading and false gives Empty.
            return ((PaymentSelectionState.Init) state).getLoading() ? RideDetailsState.Loading.INSTANCE : RideDetailsState.Empty.INSTANCE;
        }
        if (state instanceof PaymentSelectionState.Ready) {
            PaymentSelectionState.Ready s = (PaymentSelectionState.Ready) state;
            // The UI state keeps only items and the cancellable flag; version, fare breakdown and
            // payment data are dropped here.
            return new RideDetailsState.Ready(s.getItems(), s.isCancellable());
        }
        // Any other subtype throws NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }

    private static final PaymentSelectionState.Ready mapModel(RideDetailsData data) {
        // Arguments follow the Ready constructor's order: cancellable, version, items, fare
        // breakdown, payment method data.
        return new PaymentSelectionState.Ready(
                data.isCancellable(),
                data.getRideVersion(),
                data.getItems(),
                data.getFareBreakdown(),
                data.getPaymentMethodData());
    }
}
