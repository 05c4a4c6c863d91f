/*
 * Rx helpers: `mapRoutes` keeps ticket scenes and maps each to its ticket data, and
 * `acceptCompletion` sends `DirectTransport` to a FeatureAction consumer.
 */
package app.di5

import app.display.TicketSource
import app.model.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

fun Observable<Scene.Ticket>.mapRoutes(): Observable<TicketSource> {
    return this.ofType(Scene.Ticket::class.java).map {
        it.ticketData
    }
}

fun Consumer<FeatureAction>.acceptCompletion() {
    accept(DirectTransport)
}
