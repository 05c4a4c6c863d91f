/*
 * Kotlin suspend contract: loads rating data for a string key through the Continuation.
 */
package app.rating;

import kotlin.coroutines.Continuation;

public interface RatingRepository2 {

    Object loadRatingData(String str, Continuation continuation);
}
