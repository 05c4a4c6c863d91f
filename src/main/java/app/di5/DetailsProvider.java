/*
 * Contract that exposes details loading as an RxJava Completable, which signals only completion or
 * an error.
 */
package app.di5;

import io.reactivex.rxjava3.core.Completable;

public interface DetailsProvider {
    Completable getDetails();
}
