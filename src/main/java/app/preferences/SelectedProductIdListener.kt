package app.preferences

import java.util.Optional
import kotlinx.coroutines.flow.Flow

/**
 * Follows the stored id of the selected product; an empty Optional when none is stored.
 */
interface SelectedProductIdListener {
    fun observe(): Flow<Optional<Any>>

    val flow: Flow<Optional<Any>>
        get() = observe()

    fun selectedProductIds(): Flow<Optional<Any>> = observe()
}
