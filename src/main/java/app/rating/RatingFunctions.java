/*
 * Pure helpers for the rating screen. They decide whether a score counts as high, reset rating
 * bars to zero, and turn the ReviewState sealed hierarchy into the RatingViewState the UI renders.
 * None of them hold state.
 */
package app.rating;

import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RatingFunctions {
    public static final boolean isHighRating(double d) {
        return isAboveThreshold(d);
    }

    public static final List mapRatingItems(List list) {
        return copyCriteria(list);
    }

    public static final RatingViewState toRatingUiModel(ReviewState ratingViewModel) {
        return buildUiModel(ratingViewModel);
    }

    /**
     * Returns its argument unchanged.
     */
    public static final boolean keepFlag(boolean z) {
        return z;
    }

    private static final boolean isAboveThreshold(double d) {
        // NaN is rejected explicitly. 4.0 and 5.0 count as high, while 3.99 does not.
        return !Double.isNaN(d) && d >= 4.0d;
    }

    private static final List copyCriteria(List list) {
        // Builds a new list in the same order; the input list and its bars are left untouched.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Keeps the first three fields from the original bar, so only the fourth field
            // is replaced with 0.
            RatingBarData bar = (RatingBarData) it.next();
            arrayList.add(bar.copy(bar.getCriteria(), bar.getName(), bar.getDescription(), 0));
        }
        return arrayList;
    }

    private static final RatingViewState buildUiModel(ReviewState ratingViewModel) {
        // Maps each state to (ratings, comment, third flag, fourth flag). The third flag is set
        // only while Initialising and the fourth only while Submitting. Initialising has no data
        // yet, so it gets an empty list and an empty comment.
        if (ratingViewModel instanceof ReviewState.Initialising) {
            List emptyList = CollectionsKt.emptyList();
            return new RatingViewState(emptyList, "", true, false);
        } else if (ratingViewModel instanceof ReviewState.Rating) {
            ReviewState.Rating rating = (ReviewState.Rating) ratingViewModel;
            List ratings = rating.getRatings();
            String comment = rating.getComment();
            // A missing comment becomes an empty string, so the view state never carries a null
            // comment.
            if (comment == null) {
                comment = "";
            }
            return new RatingViewState(ratings, comment, false, false);
        } else if (ratingViewModel instanceof ReviewState.Submitting) {
            ReviewState.Submitting submitting = (ReviewState.Submitting) ratingViewModel;
            List ratings2 = submitting.getRatings();
            String comment2 = submitting.getComment();
            if (comment2 == null) {
                comment2 = "";
            }
            return new RatingViewState(ratings2, comment2, false, true);
        } else {
            // Any ReviewState subtype not handled above throws NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }
}
