package app.selvatec

/** The SelvaTec payment screen's state under the name its knot and view model use. */
internal typealias SelvaTecState = State
