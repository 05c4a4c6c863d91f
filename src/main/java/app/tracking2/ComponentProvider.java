/*
 * Contract that yields a StateViewModel, with viewModel as a default alias that calls get.
 */
package app.tracking2;

public interface ComponentProvider {
    StateViewModel get();

    default StateViewModel viewModel() {
        return get();
    }
}
