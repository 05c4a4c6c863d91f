/*
 * Exposes createViewModel, with editNameViewModel as a default alias that only delegates to it.
 */
package app.editname;

public interface ViewModelFactory {
    ScreenViewModel createViewModel();

    default ScreenViewModel editNameViewModel() {
        return createViewModel();
    }
}
