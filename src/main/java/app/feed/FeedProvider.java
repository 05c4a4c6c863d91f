/*
 * Supplies the feed's view model; viewModel() simply forwards to createViewModel.
 */
package app.feed;

public interface FeedProvider {
    FeedViewModel createViewModel();

    default FeedViewModel viewModel() {
        return createViewModel();
    }
}
