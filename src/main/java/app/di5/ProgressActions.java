/*
 * Contract with a dismiss action and an RxJava Observable of progress updates.
 */
package app.di5;

import io.reactivex.rxjava3.core.Observable;

public interface ProgressActions {
    void dismiss();

    Observable observeProgress();
}
