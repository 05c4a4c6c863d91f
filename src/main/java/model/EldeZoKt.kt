package model

import app.booking.model.EldeZo
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** A ride series counts only when there is one and the user has turned it on. */
@OptIn(ExperimentalContracts::class)
fun EldeZo?.isUsable(): Boolean {
    contract { returns(true) implies (this@isUsable != null) }
    return this != null && userEnabled
}

fun EldeZo?.isUnusable(): Boolean = !isUsable()
