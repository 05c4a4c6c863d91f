/*
 * Keyed value named "value"; equal values give equal data-class instances.
 */
package analytics.events

data class ValueRecord(override val value: Any) : KeyedValue("value", value) {
    override fun toString(): String = "Value(value=$value)"
}
