package app.contract

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * The loaders' values; each loader is loaded (the next event released) once its value has been
 * handled downstream, as [collectWith] does.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<Loader>.values(): Flow<T> = transform {
    emit(it.value as T)
    it.load()
}
