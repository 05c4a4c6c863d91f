/*
 * Supplies RatingViewModel2 instances; RatingComponent builds a new one per call.
 */
package app.rating;

public interface RatingViewModelProvider {

    RatingViewModel2 provideViewModel();
}
