package legal

typealias LegalState = State

fun State.isLoading(): Boolean = isLoading
