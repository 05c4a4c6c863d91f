/*
 * Yields the first Rating scene's arguments and errors if none arrives before completion.
 */
package app.di5

import app.display.RatingArgs
import app.model.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

fun Observable<Scene>.firstStation(): Single<RatingArgs> = ofType(
    Scene.Rating::class.java
).map {
    it.ratingArgs
}.firstOrError()
