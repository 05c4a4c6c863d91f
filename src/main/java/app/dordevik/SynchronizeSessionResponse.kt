/*
 * Internal serializable response with one required manifest, keyed by its property name; decoding
 * fails without it.
 */
package app.dordevik

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.stripe.android.dordevik.lite.repository.model.SynchronizeSessionResponse")
internal data class SynchronizeSessionResponse(
    val manifest: DordeVikSessionManifest,
)
