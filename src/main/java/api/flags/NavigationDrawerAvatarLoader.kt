/*
 * Produces a stream of navigation drawer avatars from the selected product, falling back to the
 * session's provider. Each emission of the selected-product flow is mapped to that product's small
 * avatar. A failed result or a missing avatar becomes null, which then falls back to the
 * provider's small avatar read from the session repository. The provider is read again on every
 * emission. Null is emitted when neither source has a small light-mode URL.
 */
package api.flags

import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.result.getOrNull
import app.result.map
import app.selectedproduct.GetSelectedProductAction
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.ApiProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class NavigationDrawerAvatarLoader(
    private val bootstrapRepository: SessionRepository,
    private val getSelectedProductAction: GetSelectedProductAction,
) : ProviderInvoker {

    // Dark mode falls back to the light mode URL when no dark avatar is present.
    private fun ApiProduct.mapProduct(): Avatar? =
        avatar?.versions?.small?.url?.let { light ->
            Avatar(
                lightModeUrl = light,
                darkModeUrl =
                    avatarDarkmode?.versions?.small?.url ?: light,
            )
        }

    /**
     * Works the same way as the product mapping: a provider with no small light-mode URL yields
     * null, even when a dark-mode one exists.
     */
    private fun ApiProvider.mapProvider(): Avatar? =
        avatar?.versions?.small?.url?.let { light ->
            Avatar(
                lightModeUrl = light,
                darkModeUrl =
                    avatarDarkmode?.versions?.small?.url ?: light,
            )
        }

    // Uses the selected product's avatar, otherwise the provider avatar from the bootstrap data.
    override operator fun invoke(): Flow<Avatar?> =
        getSelectedProductAction()
            .map { result ->
                result.map {
                    it.mapProduct()
                }.getOrNull()
            }
            .map { productAvatar ->
                productAvatar ?: bootstrapRepository.fetchSessionValue()?.provider?.mapProvider()
            }
}
