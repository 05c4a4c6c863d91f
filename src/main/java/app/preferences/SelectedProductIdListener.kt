package app.preferences

import java.util.Optional
import kotlinx.coroutines.flow.Flow

/**
 * The stored value under one preference key (the selected product's id), now and on each change;
 * an empty Optional while nothing is stored.
 */
interface SelectedProductIdListener {
    fun observe(): Flow<Optional<Any>>

    val flow: Flow<Optional<Any>> get() = observe()

    fun selectedProductIds(): Flow<Optional<Any>> = observe()
}
