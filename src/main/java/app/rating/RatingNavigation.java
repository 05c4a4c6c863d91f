/*
 * Provides the RatingArgs held in ReviewArgs. checkNotNullFromProvides throws if they are null.
 */
package app.rating;

import app.display.RatingArgs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RatingNavigation implements Factory {
    public static final RatingArgs provideNavigation(ReviewArgs reviewArgs) {
        return (RatingArgs) Preconditions.checkNotNullFromProvides(reviewArgs.getArgs());
    }
}
