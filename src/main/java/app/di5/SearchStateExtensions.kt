package app.di5

import app.model.Scene
import f30.o_2
import k30.e_2

fun o_2<Any>.filterSolroLio(): o_2<Scene.Details> {
    return W(Scene.Details::class.java)
}

fun e_2<RideEditAction>.sendInitialAction() {
    // EditPassengers opens the details scene when a purchase is active.
    accept(RideEditAction.EditPassengers)
}
