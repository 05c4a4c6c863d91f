/*
 * Keeps only Scene.Event items and maps each to Unit, discarding its contents.
 */
package app.di5

import app.model.Scene
import io.reactivex.rxjava3.core.Observable

fun Observable<Scene>.filterEvents(): Observable<Unit> =
    ofType(Scene.Event::class.java).map<Unit>(::ignoreEvent)

private fun ignoreEvent(event: Scene.Event) = Unit
