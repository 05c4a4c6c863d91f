/*
 * Supplies the session ViewModel; viewModel only delegates to getViewModel.
 */
package app.auth.di;

public interface SessionViewModelProvider {
    SessionViewModel getViewModel();

    default SessionViewModel viewModel() {
        return getViewModel();
    }
}
