package app.failure

import app.status.Status

/**
 * The failure factories under the name the ride inquiry uses.
 */
typealias FailureFactory = Status.ErrorModelHolder
