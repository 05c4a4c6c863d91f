package app.selvatec.support;

/**
 * Hands out the route's view model; an implementation may create a new one per call.
 */
public interface RouteViewModelProvider {
    RouteViewModel getViewModel();

    /** getViewModel under the name ContactSelvaTecSupportViewModelFactory calls it by. */
    default RouteViewModel viewModel() {
        return getViewModel();
    }
}
