/*
 * Keyed value under "value", overriding value with its own property.
 */
package analytics.events

data class ValueEntry(override val value: Any) : KeyedValue("value", value) {
    override fun toString(): String = "Value(value=$value)"
}
