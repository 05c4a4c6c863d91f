package products

import com.dormeria.lib.api.v1.models.ApiProduct

/** Two products are the same when their ids match, whatever their versions. */
fun isSameProduct(first: ApiProduct, second: ApiProduct): Boolean = first.id == second.id
