/*
 * Keeps only label events from an event stream as strings, and pushes a shuttle-click action into
 * a consumer.
 */
package app.di5

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

internal fun Consumer<Any>.emitPlaceholder() {
    accept(ShuttleReducerFeature.ShuttleAction.ShuttleClicked)
}

internal fun Observable<*>.textStream(): Observable<String> {
  return ofType(LabelEvent::class.java).map { it.label }
}
