/*
 * Declares how the navigation drawer's startup data is loaded: as a flow of results, each holding
 * either the data or the failure.
 */
package api.flags

import app.result.Result
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlinx.coroutines.flow.Flow

internal interface NavigationDrawerLoader {
    data class LoadNavigationDrawerInitialData(
        val username: Username,
        val features: NavigationDrawerFeatures,
        val selectedProduct: ApiProduct,
        val products: List<ApiProduct>,
        val imprintUrl: String,
        val avatar: Avatar?,
    )

    suspend fun load(): Flow<Result<LoadNavigationDrawerInitialData, Throwable>>

    /**
     * The factory fills imprintUrl from paymentUrl and avatar from providerLogo, so its argument
     * names differ from the fields they set.
     */
    companion object {
        /** [LoadNavigationDrawerInitialData] under the names ProductStateRepositoryImpl passes. */
        fun InitialData(
            username: Username,
            features: NavigationDrawerFeatures,
            selectedProduct: ApiProduct,
            allProducts: List<ApiProduct>,
            paymentUrl: String,
            providerLogo: Avatar?,
        ) = LoadNavigationDrawerInitialData(username, features, selectedProduct, allProducts, paymentUrl, providerLogo)
    }
}
