/*
 * Holds the data the drawer starts from: Init before anything is known, then StartReady with the
 * user's names, drawer feature flags, the selected product, all products, an optional logo, the
 * imprint URL and an optional environment label.
 */
package navigation.drawer

import api.flags.Avatar
import api.flags.NavigationDrawerFeatures
import com.dormeria.lib.api.v1.models.ApiProduct

internal sealed interface DrawerStartState {

    public data object Init : DrawerStartState

    /**
     * The secondary constructor takes the environment first and passes it as the last primary
     * argument, so positional callers must follow its order.
     */
    public data class StartReady(
        public val firstName: String,
        public val lastName: String,
        public val features: NavigationDrawerFeatures,
        public val selectedProduct: ApiProduct,
        public val products: List<ApiProduct>,
        public val logo: Avatar?,
        public val imprintUrl: String,
        public val environment: String?,
    ) : DrawerStartState {

        /**
         * The same fields under the names the view model gives them.
         */
        public constructor(
            environmentText: String?,
            firstName: String,
            lastName: String,
            menuItem: NavigationDrawerFeatures,
            locationInfo: ApiProduct,
            selectProductAction: List<ApiProduct>,
            avatar: Avatar?,
            imprintUrl: String,
        ) : this(firstName, lastName, menuItem, locationInfo, selectProductAction, avatar, imprintUrl, environmentText)
    }
}
