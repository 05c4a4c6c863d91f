package app.ticketing2;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import app.voucher.UserTicketingVoucher;

/**
 * AndroidX ViewModel contract for the tickets screen. Subclasses supply the state holders and the
 * action handlers.
 */
public abstract class TicketViewModel extends ViewModel {
    public abstract void cancelVoucher(String str);

    public abstract Flow getPaymentState();

    public abstract StateFlow getScope();

    public abstract Flow getStatusState();

    public abstract Flow getTicketsState();

    public abstract Flow getVouchersState();

    public abstract void loadPaymentMethods(String str);

    public abstract void onDismissed();

    public abstract void onRefreshed();

    public abstract void onRetry();

    public abstract void onVoucherUpdated(UserTicketingVoucher userTicketingVoucher);
}
