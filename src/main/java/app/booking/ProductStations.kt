package app.booking

import com.dormeria.lib.api.v1.models.ApiProduct

/** Whether the product books at stations (it requires fixed stations), so its stations are loaded. */
internal val ApiProduct.stationsEnabled: Boolean
    get() = requiresFixedStation
