/*
 * Keeps only Scene.Details items from a stream, and sends EditPassengers to an action consumer.
 */
package app.di5

import app.model.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

fun Observable<Any>.filterSolroLio(): Observable<Scene.Details> {
    return ofType(Scene.Details::class.java)
}

fun Consumer<RideEditAction>.sendInitialAction() {
    accept(RideEditAction.EditPassengers)
}
