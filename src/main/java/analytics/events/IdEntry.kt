/*
 * Keyed value always stored under the "id" key, holding any id.
 */
package analytics.events

data class IdEntry(val id: Any) : KeyedValue("id", id) {
    override fun toString(): String = "Id(id=$id)"
}
