/*
 * Maps rating API data into app models. toRatingSummary turns an API error into a Result failure
 * and falls back to a generic failure when the error cannot be classified. toRatingCriteria keeps
 * only the criterion items and converts each into a RatingBarData with a score of zero.
 */
package app.rating;

import api.models.ApiRatingItem;
import api.models.RatingCriterion;
import app.status.Status.ErrorModelHolder;
import app.net.ApiResults;
import api.response.RequestError;
import app.result.Result;
import app.text.TextRef;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RatingMapper {
    public static final Result toRatingSummary(RequestError.ApiError apiError) {
        return toRatingSummaryModel(apiError);
    }

    public static final List toRatingCriteria(List list) {
        return filterRatingCriteria(list);
    }

    private static final Result toRatingSummaryModel(RequestError.ApiError apiError) {
        Result.Failure failure;
        TextRef parseErrorCode = ApiResults.parseErrorCode(apiError);
        // Falls back to unknownFailure in two cases: parseErrorCode finds no code, or toFailure
        // has no mapping for the code it found. Otherwise it returns the mapped failure.
        return (parseErrorCode == null || (failure = ErrorModelHolder.INSTANCE.toFailure(parseErrorCode)) == null) ? ErrorModelHolder.INSTANCE.unknownFailure() : failure;
    }

    private static final List filterRatingCriteria(List list) {
        // First pass keeps only items whose type is RATING_CRITERION and preserves input order.
        // Items of any other type are dropped.
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((ApiRatingItem) next).getType() == RatingCriterion.RATING_CRITERION) {
                arrayList.add(next);
            }
        }
        // Second pass converts the kept items one to one. Three criterion items out of five inputs
        // give three bars.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(toCriterionModel((ApiRatingItem) it2.next()));
        }
        return arrayList2;
    }

    private static final RatingBarData toCriterionModel(ApiRatingItem apiRatingItem) {
        // Copies criteria, name and description as they are and starts the fourth field at 0, the
        // same value copyCriteria resets it to.
        return new RatingBarData(apiRatingItem.getCriteria(), apiRatingItem.getName(), apiRatingItem.getDescription(), 0);
    }
}
