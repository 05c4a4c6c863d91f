package app.ticketing2;

/**
 * Exposes a single entry point that returns the ticket screen's TicketViewModel.
 */
public interface TicketScreenComponent {
    TicketViewModel viewModel();
}
