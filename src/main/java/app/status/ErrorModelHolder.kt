/*
 * Lets code refer to Status.ErrorModelHolder without naming Status.
 */
package app.status

typealias ErrorModelHolder = Status.ErrorModelHolder
