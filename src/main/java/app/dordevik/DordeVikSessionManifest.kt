/*
 * Serializable session manifest with three optional URLs under snake_case serial names; any URL
 * missing from the input stays null.
 */
package app.dordevik

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.stripe.android.dordevik.lite.repository.model.DordeVikSessionManifest")
data class DordeVikSessionManifest(

    @SerialName("cancel_url")
    val cancelUrl: String? = null,

    @SerialName("hosted_auth_url")
    val hostedAuthUrl: String? = null,

    @SerialName("success_url")
    val successUrl: String? = null
)
