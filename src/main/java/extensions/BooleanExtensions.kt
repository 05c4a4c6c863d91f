/*
 * Returns true only for false; null and true both give false.
 */
package extensions

internal fun Boolean?.isNotTrue(): Boolean {
    return this != null && this != true
}
