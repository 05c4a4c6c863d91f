package referrals;

import base.BaseViewModel;

import u50.g_2;

public abstract class ScreenViewModel extends BaseViewModel {
    /**
     * Copied once when the class initializes. Being final, it does not track later changes to the
     * base value.
     */
    public static final int DEFAULT_FLAGS = BaseViewModel.defaultFlags;

    public abstract g_2 observeHeader();

    public abstract g_2 observeSelection();

    public abstract g_2 observeStatus();

    public abstract g_2 observeLoading();

    public abstract void dismiss();

    public abstract void showMessage(String message);

    public abstract g_2 observeBadge();

    public abstract g_2 observeTotals();

    public abstract g_2 observeHints();

    public abstract g_2 observeFooter();

    public abstract g_2 observeItems();

    public abstract void retry();

    public abstract g_2 observeErrors();
}
