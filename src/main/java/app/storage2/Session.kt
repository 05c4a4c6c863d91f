package app.storage2

import i50.h_2

internal data class Session(val id: String, val validUntil: h_2) {
    override fun toString(): String {
        return "Session(id=$id, validUntil=$validUntil)"
    }
}
