package api.models

import kotlinx.serialization.Serializable

/**
 * A passenger or ride option by its slug, with the value chosen for it.
 */
@Serializable
data class ItemRef(
    val slug: String,
    val value: AnyValue,
)
