/*
 * Declares a screen view model whose state arrives as ten Flow streams, from header and items to
 * loading and errors. It takes three commands, dismiss, showMessage and retry, which subclasses
 * implement.
 */
package referrals;

import app.ui.BaseViewModel;

import kotlinx.coroutines.flow.Flow;

public abstract class ScreenViewModel extends BaseViewModel {
    /**
     * Copies BaseViewModel's value so that it can be reached through this type.
     */
    public static final int DEFAULT_FLAGS = BaseViewModel.DEFAULT_FLAGS;

    public abstract Flow observeHeader();

    public abstract Flow observeSelection();

    public abstract Flow observeStatus();

    public abstract Flow observeLoading();

    public abstract void dismiss();

    public abstract void showMessage(String message);

    public abstract Flow observeBadge();

    public abstract Flow observeTotals();

    public abstract Flow observeHints();

    public abstract Flow observeFooter();

    public abstract Flow observeItems();

    public abstract void retry();

    public abstract Flow observeErrors();
}
