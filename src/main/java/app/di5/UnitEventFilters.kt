package app.di5

import app.model.Scene
import f30.o_2

fun o_2<Scene>.filterEvents(): o_2<Unit> =
    W(Scene.Event::class.java).Q<Unit>(::ignoreEvent)

/**
 * The event's content is discarded; each event becomes a bare Unit.
 */
private fun ignoreEvent(event: Scene.Event) = Unit
