/*
 * A one-method hook whose signal call takes and returns nothing.
 */
package app.tos

interface TosNotAcceptedSignaler {
    fun signal()
}
