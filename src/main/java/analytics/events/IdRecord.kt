/*
 * Keyed value named "id"; equal ids give equal data-class instances.
 */
package analytics.events

data class IdRecord(val id: Any) : KeyedValue("id", id) {
    override fun toString(): String = "Id(id=$id)"
}
