package app.ticketing2;

import androidx.lifecycle.ViewModel;

import u50.g_2;
import u50.p0_2;

import app.voucher.UserTicketingVoucher;

/**
 * Abstract AndroidX ViewModel for tickets. Callers read payment, status, ticket and voucher state
 * holders and a scope from it. They drive it through voucher cancellation, payment method loading,
 * dismiss, refresh, retry and voucher-update calls, each of which a subclass must implement.
 */
public abstract class TicketViewModel extends ViewModel {
    public abstract void cancelVoucher(String str);

    public abstract g_2 getPaymentState();

    public abstract p0_2 getScope();

    public abstract g_2 getStatusState();

    public abstract g_2 getTicketsState();

    public abstract g_2 getVouchersState();

    public abstract void loadPaymentMethods(String str);

    public abstract void onDismissed();

    public abstract void onRefreshed();

    public abstract void onRetry();

    public abstract void onVoucherUpdated(UserTicketingVoucher userTicketingVoucher);
}
